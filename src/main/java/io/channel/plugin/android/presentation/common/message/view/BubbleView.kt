/*
 * Renders one message content item as a chat bubble: avatar, sender name, relative time, AI
 * marker, a single media preview, text or web page link, action buttons, a file summary row and a
 * badge. setItem is the entry point; it empties the button container and then runs the private
 * setters in a fixed order, each deciding the visibility of its own views from the item's blocks,
 * files, web page, buttons and meet data. The two listener fields are assigned from outside and
 * read only when the link text or an action button is tapped, so they may be set before or after
 * setItem. A top-level property reports whether an item has none of these contents.
 */
package io.channel.plugin.android.presentation.common.message.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.dordavel.channel.plugin.android.databinding.ChViewBubbleBinding
import com.dordavel.channel.plugin.android.enumerate.LinkButtonColor
import com.dordavel.channel.plugin.android.enumerate.LinkType
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage
import com.dordavel.channel.plugin.android.util.Executor
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.view.popup.PopupLinkButtonView

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.Button
import io.channel.plugin.android.model.api.MessageMeet
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.presentation.common.message.model.BadgeItem
import io.channel.plugin.android.presentation.common.message.model.BaseMessageContentItem
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.util.fileComparator
import io.channel.plugin.android.util.FileTextFormatUtils
import io.channel.plugin.android.util.TimeUtils

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
internal class BubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewBubbleBinding>(context, attrs, defStyleAttr) {

    /**
     * Receives the web page URL after the link action has run; while it is null a tap on the link
     * only runs the link action.
     */
    private var onLinkClickListener: ((String?) -> Unit)? = null

    /**
     * Receives the tapped button's action, which may be null; while unset, button taps do nothing.
     */
    private var onActionButtonClickListener: ((Action?) -> Unit)? = null

    override fun initBinding(): ChViewBubbleBinding =
        ChViewBubbleBinding.inflate(LayoutInflater.from(context), this, true)

    override val bindingLifecycle: BindingLifecycle get() = BindingLifecycle.VIEW

    /**
     * Can be called again on the same view for another item: the button container is emptied
     * first, and every setter sets visibility in each of its branches.
     */
    fun setItem(
        item: BaseMessageContentItem
    ) {
        // Needed because setLinkButtons only appends views, so buttons of the previous item would
        // otherwise stay.
        binding.chLayoutBubbleLinkButtons.removeAllViews()
        binding.chLayoutBubbleContent.apply {
            // Shown when there is at least one block, one file or a web page; an item with only
            // buttons leaves this area hidden.
            visibilityOf(
                item.blocks.isNullOrEmpty().not() ||
                        item.files.isNullOrEmpty().not() ||
                        item.webPage != null
            )
        }
        // The item itself is passed as the profile, so it must be a ProfileEntity.
        setProfile(item, item.timestamp, item.files, item.webPage, item.buttons, item.blocks)
        setPreviewables(item.files, item.webPage)
        setBubbleText(item.blocks, item.webPage, item.messageMeet)
        setLinkButtons(item.buttons)
        setFileRow(item.files, item.blocks)
        setBadge(item.badgeItem)
    }

    fun setOnLinkClickListener(listener: (String?) -> Unit) {
        onLinkClickListener = listener
    }

    fun setOnActionButtonClickListener(listener: (Action?) -> Unit) {
        onActionButtonClickListener = listener
    }

    private fun setProfile(
        profile: ProfileEntity,
        timestamp: Long?,
        files: List<File>?,
        webPage: WebPage?,
        linkButtons: List<Button>?,
        blocks: List<Block>?
    ) {
        val hasPreview = files?.any { it.isPreviewable() } == true || (webPage?.previewUrl != null)
        // Example: two buttons, no blocks and no files gives true; adding one block makes it
        // false.
        val hasLinks = linkButtons.isNullOrEmpty().not() && blocks.isNullOrEmpty() && files.isNullOrEmpty()
        // The avatar is hidden when the bubble shows a media preview or only link buttons
        val hideAvatar = hasPreview || hasLinks

        binding.chAvatarBubble.apply {
            visibilityOf(hideAvatar.not())
            if (hideAvatar.not()) {
                set(profile)
            }
        }

        // Falls back to a generic unknown label when the name is null.
        binding.chTextBubbleName.text = profile.name ?: ResUtils.getUnknown(context)
        // Formatted in the language currently held by SettingsStore.
        binding.chTextBubbleTime.text = TimeUtils.formatRelativeDatetime(
            context,
            timestamp,
            SettingsStore.get().language.get()
        )
        binding.chImageBubbleAi.apply {
            // Only chat message items carry isAi; any other item hides the marker.
            if (profile is ChatMessageContentItem) {
                visibilityOf(profile.isAi)
            } else {
                visibilityOf(false)
            }
        }
    }

    private fun setPreviewables(files: List<File>?, webPage: WebPage?) {
        // Previewable files are sorted with fileComparator, but a web page with a non-empty
        // previewUrl replaces them all; for example, two previewable images plus such a web page
        // yield only the web page. Only the first element is used below.
        val previewables = files
            ?.filter { it.isPreviewable() }
            ?.sortedWith(fileComparator)
            .orEmpty()
            .run {
                if (webPage != null && !webPage.previewUrl.isNullOrEmpty()) {
                    return@run listOf(webPage)
                }

                if (this.isEmpty()) {
                    return@run listOf<Any>()
                }

                this
            }

        // The layout width and height become the thumbnail target size; without FrameLayout params
        // nothing below runs.
        val params = (binding.chImageBubbleMedia.layoutParams as? FrameLayout.LayoutParams)
            ?: return

        val targetSize = Point(params.width, params.height)
        val firstPreviewable = previewables.firstOrNull()
        val previewUrl = when (firstPreviewable) {
            is File -> firstPreviewable.getThumbnailURL(targetSize)
            is WebPage -> firstPreviewable.previewUrl
            else -> null
        }

        val isVideo = firstPreviewable is File &&
                firstPreviewable.isVideo()

        // Matches only a publisher equal to "YouTube" exactly, case included.
        val isYouTube = firstPreviewable is WebPage &&
                firstPreviewable.publisher == "YouTube"

        binding.chIconBubbleMediaVideo.visibilityOf(isVideo)
        binding.chIconBubbleMediaYoutube.visibilityOf(isYouTube)
        binding.chViewBubbleMedia.apply {
            // No URL hides the whole media container.
            if (previewUrl == null) {
                visibilityOf(false)
                return
            }

            visibilityOf(true)

            // Loads the preview URL into the media image with the bubble's context.
            GlideManager.with(this@BubbleView.context)
                .load(previewUrl)
                .into(binding.chImageBubbleMedia)
        }
    }

    private fun setBubbleText(blocks: List<Block>?, webPage: WebPage?, messageMeet: MessageMeet?) {
        // Priority is meet, then blocks, then web page; an item with both blocks and a web page
        // shows the blocks here, and the web page appears only as a preview.
        when {
            messageMeet != null -> {
                binding.chViewBubbleMessage.visibilityOf(true)
                binding.chTextBubbleWebPageLink.visibilityOf(false)
                // Outbound and not engaged gives invited while live and missed otherwise; any
                // other case gives meeting while live and ended otherwise. With no front the key
                // is empty.
                val textKey = messageMeet.front?.let {
                    if (it.direction.isOutbound && it.engagedAt == null) {
                        if (messageMeet.state.isLive) "ch.message_meet.state.invited"
                        else "ch.message_meet.state.missed"
                    } else {
                        if (messageMeet.state.isLive) "ch.message_meet.state.meeting"
                        else "ch.message_meet.state.ended"
                    }
                }.orEmpty()
                binding.chViewBubbleMessage.text = ResUtils.getString(context, textKey)
            }
            !blocks.isNullOrEmpty() -> {
                binding.chViewBubbleMessage.visibilityOf(true)
                binding.chTextBubbleWebPageLink.visibilityOf(false)
                binding.chViewBubbleMessage.setBlocks(blocks)
            }
            webPage != null -> {
                binding.chViewBubbleMessage.visibilityOf(false)
                binding.chTextBubbleWebPageLink.apply {
                    visibilityOf(true)
                    // Shows the title, falling back to the URL.
                    setText(webPage.title.orElse(webPage.url).orEmpty())
                    setOnClickListener {
                        // A tap with a null URL does nothing; otherwise the link action runs
                        // before the listener is told.
                        webPage.url?.let { url ->
                            Executor.executeLinkAction(this@BubbleView.context, url, LinkType.URL)
                            onLinkClickListener?.invoke(url)
                        }
                    }
                }
            }
            else -> {
                // Clearing the text keeps a reused view from holding the previous item's message.
                binding.chViewBubbleMessage.apply {
                    visibilityOf(false)
                    text = ""
                }
                binding.chTextBubbleWebPageLink.apply {
                    visibilityOf(false)
                    setText("")
                }
            }
        }
    }

    private fun setLinkButtons(linkButtons: List<Button>?) {
        binding.chLayoutBubbleLinkButtons.apply {
            visibilityOf(linkButtons.isNullOrEmpty().not())
        }

        // Each title becomes a new popup-styled button coloured from its variant and added with
        // weight 1f.
        linkButtons?.forEach { btn ->
            val button = PopupLinkButtonView(context).apply {
                setText(btn.title)
                setPopupButtonColor(LinkButtonColor.fromString(btn.colorVariant))
                setOnClickListener {
                    onActionButtonClickListener?.invoke(btn.action)
                }
            }
            binding.chLayoutBubbleLinkButtons.addView(button, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            ))
        }
    }

    private fun setFileRow(files: List<File>?, blocks: List<Block>?) {
        binding.chTextBubbleFileName.apply {
            // The file row appears only when there are files and no blocks, since blocks take the
            // text position.
            val showFileName = files.isNullOrEmpty().not() && blocks.isNullOrEmpty()
            visibilityOf(showFileName)

            if (showFileName) {
                text = FileTextFormatUtils.formatPlainTextMessage(this@BubbleView.context, files.orEmpty())
            }
        }
    }

    private fun setBadge(badgeItem: BadgeItem?) {
        binding.chLayoutBubbleBadge.apply {
            // The badge container is shown only when a badge exists; the branches below pick which
            // badge view is visible.
            visibilityOf(badgeItem != null)
        }

        when (badgeItem) {
            is BadgeItem.Alert -> {
                binding.chBadgeBubbleUnread.visibilityOf(false)
                binding.chBadgeBubbleAlert.apply {
                    visibilityOf(true)

                    // The alert count is formatted through Utils.getCount.
                    text = Utils.getCount(badgeItem.alert, true)
                }
            }
            is BadgeItem.Unread -> {
                binding.chBadgeBubbleUnread.visibilityOf(true)
                binding.chBadgeBubbleAlert.visibilityOf(false)
            }
            null -> {
                binding.chBadgeBubbleUnread.visibilityOf(false)
                binding.chBadgeBubbleAlert.visibilityOf(false)
            }
        }
    }
}

/**
 * Checks only for null: an item whose lists are empty returns false, while setItem treats empty
 * lists as absent.
 */
internal val BaseMessageContentItem.hasNoPopUpContents: Boolean
    get() = blocks == null &&
            files == null &&
            webPage == null &&
            buttons == null
