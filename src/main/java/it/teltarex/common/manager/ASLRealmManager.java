package it.teltarex.common.manager;

/**
 *  Realm Data Manager
 */

public class ASLRealmManager {

    /**
     * This log tag is the only member the class declares.
     */
    private static final String TAG = "_ASLRealmManager";

}
