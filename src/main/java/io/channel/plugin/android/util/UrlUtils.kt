/*
 * Small URL checks used before opening links.
 */
package io.channel.plugin.android.util

internal object UrlUtils {
    private val youTubeVideoIdRegex =
        Regex("""^(?:https?://)?(?:www\.|m\.)?(?:youtube\.com/(?:watch\?(?:.*&)?v=|embed/|shorts/|v/)|youtu\.be/)([A-Za-z0-9_-]{11})""")

    fun isIntentUrl(url: String?): Boolean {
        return url?.startsWith("intent:") == true
    }

    fun getYouTubeVideoId(url: String?): String? {
        // A null URL, or a URL that does not match, gives null.
        return url?.let { youTubeVideoIdRegex.find(it)?.groupValues?.get(1) }
    }
}
