/*
 * Gson model holding one string read from instance_uid, null when that key is missing.
 */
package it.teltarex.common.model.api.instances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Instance {

    @SerializedName("instance_uid")
    @Expose
    private String instanceUid;

    public String getInstanceUid() {
        return instanceUid;
    }

    public void setInstanceUid(String instanceUid) {
        this.instanceUid = instanceUid;
    }

}
