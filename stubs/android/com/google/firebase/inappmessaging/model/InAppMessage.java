// Stand-in for the Firebase In-App Messaging message model (not served by the Maven registry): just its data map.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public class InAppMessage {
    private final Map<String, String> mData;

    public InAppMessage(Map<String, String> data) {
        mData = data;
    }

    public Map<String, String> getData() {
        return mData;
    }
}
