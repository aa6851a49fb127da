// Replacement for BlurView's RenderScriptBlur (BlurView isn't served by the Maven registry): names the blur ChBlurView is set up with.
package io.channel.libs.blurview;

import android.content.Context;

public class RenderScriptBlur {

    public RenderScriptBlur(Context context) {
    }
}
