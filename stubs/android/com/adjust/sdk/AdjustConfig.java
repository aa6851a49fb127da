// Stand-in for the Adjust SDK v4 AdjustConfig (not served by the Maven registry).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public AdjustConfig(Context context, String appToken, String environment) {
    }
}
