/*
 * Shows one message content item as a full-screen popup. The popup has a media pager for
 * previewable files or a web page preview, a sender and time row, message blocks or a web page
 * link, a row of link buttons and a file-count label. setItem calls reset first, then each setter
 * shows or hides its own section using the same item fields. A page-change callback keeps the
 * "n/size" counter, the volume button and the adapter position in step with the pager. Clicks on
 * media, links, buttons and the volume toggle are all reported through one listener as ContentItem
 * values.
 */
package io.channel.plugin.android.presentation.common.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewFullScreenPopupContentBinding
import com.dordavel.channel.plugin.android.enumerate.LinkButtonColor
import com.dordavel.channel.plugin.android.enumerate.LinkType
import com.dordavel.channel.plugin.android.model.entity.Previewable
import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage
import com.dordavel.channel.plugin.android.util.Executor
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.popup.PopupLinkButtonView
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.Button
import io.channel.plugin.android.presentation.common.message.adapter.FullScreenPopupContentMediaListAdapter
import io.channel.plugin.android.presentation.common.message.model.BaseMessageContentItem
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.util.TimeUtils
import io.channel.plugin.android.util.UrlUtils
import io.channel.plugin.android.util.fileComparator
import java.util.Locale

internal class FullScreenPopupContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewFullScreenPopupContentBinding>(context, attrs, defStyleAttr) {
    /**
     * Holds the sorted previewable files only when the web page has no preview URL, an empty list
     * when it has one, and null after reset; onPageChanged uses it for the counter and the video
     * check.
     */
    private var previewableFiles: List<File>? = null
    /**
     * Kept so that onPageChanged can check whether the web page URL is a YouTube video.
     */
    private var webPage: WebPage? = null
    /**
     * Starts false, matching the muted icon that reset sets.
     */
    private var volumeOn = false
    private var onContentItemClickListener: ((ContentItem) -> Unit)? = null

    /**
     * Posting to the pager defers onPageChanged to a later pass of the UI thread instead of
     * running it inside the selection callback.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.chViewFullScreenPopupContentMedia.post {
                onPageChanged(position)
            }
        }
    }

    /**
     * One adapter instance is reused across items; reset and setPreviewables clear or refill it
     * rather than replacing it.
     */
    private val viewPagerAdapter =
        FullScreenPopupContentMediaListAdapter {
            onContentItemClickListener?.invoke(ContentItem.Media)
        }

    init {
        binding.chViewFullScreenPopupContentMedia.apply {
            // Keeps up to three pages on each side of the current one built, so nearby media stays
            // loaded.
            offscreenPageLimit = 3
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            (getChildAt(0) as? RecyclerView)?.apply {
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                itemAnimator = null
            }
        }

        binding.chButtonFullScreenPopupContentVolume.setOnClickListener {
            onClickVolumeButton()
        }
    }

    override fun initBinding(): ChViewFullScreenPopupContentBinding {
        return ChViewFullScreenPopupContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setItem(item: BaseMessageContentItem) {
        // Must run first: setLinkButtons only adds views and setPreviewables registers the page
        // callback, so without reset the buttons and callbacks from the previous item would pile
        // up.
        reset()
        // Stored before setPreviewables, because its call to onPageChanged(0) reads this field.
        this.webPage = item.webPage
        setContentLayout(
            blocks = item.blocks.orEmpty(),
            webPage = item.webPage,
            files = item.files.orEmpty(),
            buttons = item.buttons.orEmpty(),
        )
        setProfile(
            item.name, item.timestamp, item.buttons, item.blocks, item.files, item.webPage,
        )
        setPreviewables(item.messageId.orEmpty(), item.files, item.webPage)
        setScreenMessage(item.blocks, item.webPage)
        setLinkButtons(item.buttons)
        setFileRow(item.files, item.blocks)
    }

    fun setOnContentItemClickListener(listener: (ContentItem) -> Unit) {
        onContentItemClickListener = listener
    }

    private fun setProfile(
        name: String?,
        timestamp: Long,
        linkButtons: List<Button>?,
        blocks: List<Block>?,
        files: List<File>?,
        webPage: WebPage?,
    ) {
        val language = SettingsStore.get().language.get()
        // The profile row is hidden when there are buttons, no blocks, and either a previewable
        // file or a web page URL. For example, one image with one button and no text hides it.
        // This check uses url, not previewUrl.
        val existOnlyFromButtons: Boolean =
            linkButtons?.isNotEmpty() == true &&
                blocks.isNullOrEmpty() &&
                (files?.any { it.isPreviewable() } == true || webPage?.url != null)

        binding.chLayoutFullScreenPopupContentProfile.isVisible = !existOnlyFromButtons
        if (!existOnlyFromButtons) {
            binding.chTextFullScreenPopupContentName.text = name ?: ResUtils.getUnknown(context)
            binding.chTextFullScreenPopupContentTime.text = TimeUtils.formatRelativeDatetime(
                context, timestamp, language
            )
        }
    }

    private fun setPreviewables(
        messageId: String,
        files: List<File>?,
        webPage: WebPage?
    ) {
        val previewableFileList = files?.filter { file -> file.isPreviewable() }
            ?.sortedWith(fileComparator) ?: emptyList()

        // A web page preview takes precedence, so files are left out of the counter and the video
        // check.
        previewableFiles = if (webPage?.previewUrl.isNullOrEmpty()) previewableFileList else emptyList()

        // webPage!! cannot fail here, because a non-empty previewUrl implies webPage is non-null.
        // The web page becomes the only page, otherwise the sorted files are used.
        val previewables: List<Previewable> = when {
            webPage?.previewUrl.isNullOrEmpty().not() -> listOf(webPage!!)
            previewableFileList.isNotEmpty() -> previewableFileList
            else -> emptyList() // nothing previewable
        }

        // Returns before the adapter is attached and the callback is registered, so an item with
        // no media leaves the pager detached.
        if (previewables.isEmpty()) {
            viewPagerAdapter.clear()
            binding.chViewFullScreenPopupContentMedia.isGone = true
            return
        } else {
            binding.chViewFullScreenPopupContentMedia.isGone = false
        }

        // Reattached on every call because reset sets the adapter to null.
        binding.chViewFullScreenPopupContentMedia.adapter = viewPagerAdapter
        (binding.chViewFullScreenPopupContentMedia.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            this.dimensionRatio = getPreviewableRatio(
                previewables.firstOrNull()?.width,
                previewables.firstOrNull()?.height
            )
        }
        binding.chViewFullScreenPopupContentMedia.registerOnPageChangeCallback(
            onPageChangeCallback
        )
        viewPagerAdapter.setPreviewables(messageId, previewables)
        // With three files the label starts as "1/3"; a single page hides the counter.
        if (previewables.size > 1) {
            binding.chLayoutFullScreenPopupContentImageMultiple.isGone = false
            binding.chTextFullScreenPopupContentImageMultiple.text = "1/${previewables.size}"
        } else {
            binding.chLayoutFullScreenPopupContentImageMultiple.isGone = true
        }
        // Sets the volume button and the adapter position for the first page without waiting for
        // the callback.
        onPageChanged(0) // call initially
    }

    private fun setScreenMessage(blocks: List<Block>?, webPage: WebPage?) {
        // Blocks win over the web page; the link text shows only when there are no blocks.
        if (!blocks.isNullOrEmpty()) {
            binding.chViewFullScreenPopupContentMessage.isGone = false
            binding.chTextFullScreenPopupContentWebPageLink.isGone = true
            binding.chViewFullScreenPopupContentMessage.setBlocks(blocks)
        } else {
            webPage?.let { notNullWebPage ->
                binding.chViewFullScreenPopupContentMessage.isGone = true
                binding.chTextFullScreenPopupContentWebPageLink.isGone = false
                binding.chTextFullScreenPopupContentWebPageLink.text =
                    notNullWebPage.title.orElse(notNullWebPage.url).orEmpty()
                // The click does nothing without a URL; otherwise it opens the link through
                // Executor and then reports it as a Link.
                binding.chTextFullScreenPopupContentWebPageLink.setOnClickListener {
                    notNullWebPage.url?.let { link ->
                        Executor.executeLinkAction(context, link, LinkType.URL)
                        onContentItemClickListener?.invoke(ContentItem.Link(link))
                    }
                }
            } ?: run {
                // With neither blocks nor a web page, both texts are cleared so the previous
                // item's content does not remain.
                binding.chViewFullScreenPopupContentMessage.isGone = true
                binding.chViewFullScreenPopupContentMessage.setText("")
                binding.chTextFullScreenPopupContentWebPageLink.isGone = true
                binding.chTextFullScreenPopupContentWebPageLink.text = ""
            }
        }
    }

    private fun setLinkButtons(linkButtons: List<Button>?) {
        val hasLinkButton = linkButtons?.isNotEmpty() == true
        binding.chLayoutFullScreenPopupContentLinkButtons.isVisible = hasLinkButton

        // Each button becomes a PopupLinkButtonView added with weight 1f in the linear container.
        linkButtons?.forEach { button ->
            PopupLinkButtonView(context).apply {
                setText(button.title)
                setPopupButtonColor(LinkButtonColor.fromString(button.colorVariant))
                setOnClickListener {
                    // Only reports the button's action; this view does not execute it.
                    onContentItemClickListener?.invoke(ContentItem.ActionButton(button.action))
                }
            }.also {
                binding.chLayoutFullScreenPopupContentLinkButtons.addView(
                    it,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f,
                    )
                )
            }
        }
    }

    private fun setFileRow(files: List<File>?, blocks: List<Block>?) {
        // Non-null only when there are no blocks and every file is non-previewable. For example,
        // three PDFs give the plural text formatted with 3, and one file gives the singular text
        // with no format call.
        val onlyFiles = files
            ?.takeIf {
                blocks.isNullOrEmpty() && it.isNotEmpty() && it.all { file -> file.isPreviewable().not() }
            }

        binding.chTextFullScreenPopupContentFileName.isVisible = onlyFiles != null
        if (onlyFiles != null) {
            binding.chTextFullScreenPopupContentFileName.text = if (onlyFiles.size == 1) {
                translate("ch.popup.alt_text.file", context)
            } else {
                translate("ch.popup.alt_text.files", context).format(onlyFiles.size)
            }
        }
    }

    private fun setContentLayout(
        blocks: List<Block>,
        webPage: WebPage?,
        files: List<File>,
        buttons: List<Button>,
    ) {
        // The message area shows for blocks, for files that are all non-previewable, or for a web
        // page with no preview. This uses previewUrl != null, while setPreviewables also treats an
        // empty previewUrl as absent.
        val existNonPreviewableFiles = files.any { !it.isPreviewable() }
        val existPreviewableThings =
            files.any { it.isPreviewable() } || webPage?.previewUrl != null
        val existMessageContent = blocks.isNotEmpty() ||
            (existNonPreviewableFiles && !existPreviewableThings) ||
            (webPage != null && !existPreviewableThings)
        binding.chLayoutFullScreenPopupContentMessage.isVisible = existMessageContent
        // The body stays visible for buttons alone, even when the message area is hidden.
        binding.chLayoutFullScreenPopupContentBody.isVisible =
            existMessageContent || buttons.isNotEmpty()
    }

    private fun onPageChanged(position: Int) {
        // -1 after reset and 0 for a web page preview, so in both cases the counter text is left
        // unchanged.
        val size = previewableFiles?.size ?: -1

        if (size > 1) {
            binding.chTextFullScreenPopupContentImageMultiple.text = "${position + 1}/$size"
        }

        // Shown when the current file is a video or the web page URL gives a YouTube video id.
        binding.chButtonFullScreenPopupContentVolume.isVisible =
            previewableFiles?.getOrNull(position)?.isVideo() == true ||
                UrlUtils.getYouTubeVideoId(webPage?.url) != null

        viewPagerAdapter.changePosition(position)
    }

    private fun onClickVolumeButton() {
        // Toggles the icon and the adapter's sound together, then reports a Volume event.
        volumeOn = !volumeOn
        binding.chImageFullScreenPopupContentVolume.setImageResource(
            ifTrue(
                volumeOn,
                R.drawable.ch_icon_volume_up_filled,
                R.drawable.ch_icon_volume_off_filled,
            )
        )
        viewPagerAdapter.changeVolume(volumeOn)
        onContentItemClickListener?.invoke(ContentItem.Volume)
    }

    /**
     * Also called by setItem. It returns the pager to page 0 before detaching the adapter and
     * removes the callback so that the next setPreviewables registers it only once.
     */
    fun reset() {
        previewableFiles = null
        webPage = null
        volumeOn = false
        binding.chButtonFullScreenPopupContentVolume.isGone = true
        binding.chViewFullScreenPopupContentMedia.isGone = true
        binding.chLayoutFullScreenPopupContentImageMultiple.isGone = true
        binding.chViewFullScreenPopupContentMedia.setCurrentItem(0)
        binding.chViewFullScreenPopupContentMedia.adapter = null
        binding.chViewFullScreenPopupContentMedia.unregisterOnPageChangeCallback(
            onPageChangeCallback
        )
        binding.chImageFullScreenPopupContentVolume.setImageResource(R.drawable.ch_icon_volume_off_filled)
        binding.chLayoutFullScreenPopupContentLinkButtons.removeAllViews()
        viewPagerAdapter.clear()
    }

    /**
     * Returns a ConstraintLayout ratio string. Missing sizes or a height of 0 or less give "1:1",
     * as do portrait sizes such as 600x800. Sizes wider than 16:9, such as 3000x1000 with a ratio
     * of 3, give "16:9". Sizes in between keep their own values: 1920x1080 equals 16/9 exactly and
     * gives "1920:1080".
     */
    private fun getPreviewableRatio(width: Int?, height: Int?): String {
        if (width == null || height == null || height <= 0) return "1:1"
        val ratio = width.toFloat() / height.toFloat()
        // some video / image are too tall or too wide image
        if (ratio < 1.0f) return "1:1"
        if (ratio > 16.0f / 9.0f) return "16:9"
        // Locale.ENGLISH keeps ASCII digits in the ratio string whatever the device locale is.
        return String.format(Locale.ENGLISH, "%d:%d", width, height)
    }

    /**
     * Events sent to the content item listener: Media and Volume carry nothing, while ActionButton
     * and Link carry the button action or URL that was tapped.
     */
    sealed interface ContentItem {
        object Media : ContentItem
        object Volume : ContentItem
        data class ActionButton(val action: Action) : ContentItem
        data class Link(val link: String) : ContentItem
    }
}
