/*
 * Layers a ChImageView preview under a VideoView that stays hidden until a video plays. bind
 * identifies the media by message id and URL. A new identity calls reset, remembers a video URL
 * only for a File flagged as video, and loads the preview through Glide, while the same identity
 * keeps the current playback. Each bind then plays or pauses and reapplies the volume. The
 * MediaPlayer arrives only through the prepared listener, so volume chosen before preparation is
 * applied there, and the player loops.
 */
package io.channel.plugin.android.view.video

import android.content.Context
import android.graphics.Point
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.entity.Previewable
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage
import io.channel.plugin.android.view.base.ChImageView
import io.channel.plugin.android.view.base.ChannelThemedView

// Shows an image, or a video's preview image with the video playing over it while the page is active
internal class PopupMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChannelThemedView {

    private val imageView = ChImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private val videoView = VideoView(context).apply {
        visibility = View.GONE
    }

    /**
     * Identity of the bound media: message "m1" with URL u gives "m1:u", and a null message id
     * gives "null:u". It is null after reset, so the next bind always reloads.
     */
    private var mediaKey: String? = null
    private var videoUrl: String? = null
    private var mediaPlayer: MediaPlayer? = null
    private var volumeOn: Boolean = false

    init {
        overrideBackground(attrs)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // Fires once the video is prepared; until then mediaPlayer is null and applyVolume does
        // nothing.
        videoView.setOnPreparedListener { player ->
            mediaPlayer = player
            player.isLooping = true
            applyVolume()
        }
    }

    fun bind(
        messageId: String?,
        previewable: Previewable,
        activate: Boolean,
        volumeOn: Boolean,
        onClick: () -> Unit,
    ) {
        setOnClickListener { onClick() }
        this.volumeOn = volumeOn

        // Binding the same media again (page or volume change) keeps its playback
        val key = "$messageId:${previewable.url}"
        if (key != mediaKey) {
            reset()
            mediaKey = key
            // Web pages and non-video files leave this null, so they only ever show the preview.
            videoUrl = (previewable as? File)?.takeIf { it.isVideo }?.url
            loadPreview(previewable)
        }

        val url = videoUrl
        if (activate && url != null) {
            play(url)
        } else {
            pause()
        }
        applyVolume()
    }

    /**
     * Stops playback and drops the player and key. It also clears the image, so no old preview
     * shows while a new one loads.
     */
    fun reset() {
        videoView.stopPlayback()
        videoView.visibility = View.GONE
        mediaPlayer = null
        mediaKey = null
        videoUrl = null
        imageView.setImageDrawable(null)
    }

    private fun loadPreview(previewable: Previewable) {
        // A File asks for a thumbnail sized to the view's current size, which is 0×0 before the
        // first layout; a null URL leaves the image empty.
        val previewUrl = when (previewable) {
            is File -> previewable.getThumbnailURL(Point(width, height))
            is WebPage -> previewable.previewUrl
            else -> previewable.url
        } ?: return
        GlideManager.with(context).load(previewUrl).into(imageView)
    }

    private fun play(url: String) {
        // The URI is set only when the video view turns visible, which after reset happens once
        // per media; later plays resume the same video.
        if (videoView.visibility != View.VISIBLE) {
            videoView.visibility = View.VISIBLE
            videoView.setVideoURI(Uri.parse(url))
        }
        videoView.start()
    }

    private fun pause() {
        videoView.pause()
    }

    private fun applyVolume() {
        // Full volume or muted.
        val volume = if (volumeOn) 1f else 0f
        mediaPlayer?.setVolume(volume, volume)
    }
}
