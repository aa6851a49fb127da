/*
 * Exposes a postMessage that page JavaScript can call; it parses the JSON string into a WamEvent
 * and passes it to the constructor's callback.
 */
package io.channel.plugin.android.feature.app_command

import android.webkit.JavascriptInterface
import com.dordavel.channel.plugin.android.util.ParseUtils
import io.channel.plugin.android.model.web_view.WamEvent

class ChannelMobileWamControllerBridge(
    private val onEventReceive: (WamEvent) -> Unit
) {
    @JavascriptInterface
    fun postMessage(event: String) {
        // A null parse result is dropped without calling back.
        ParseUtils.parseJson(event, WamEvent::class.java)?.let { wamEvent ->
            onEventReceive(wamEvent)
        }
    }
}
