package io.channel.plugin.android.presentation.common.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewChatMessageBinding
import com.dordavel.channel.plugin.android.enumerate.LinkType
import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.util.Executor
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.presentation.common.message.model.BadgeItem
import io.channel.plugin.android.presentation.common.message.model.BaseMessageContentItem
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.util.FileTextFormatUtils
import io.channel.plugin.android.util.TimeUtils

internal class ChatView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewChatMessageBinding>(context, attributeSet, defStyleAttr) {
    companion object {
        private const val DefaultMaxLineMessageOnlyText = 2
        private const val IgnoreMaxNewLines = -1
    }

    override fun initBinding(): ChViewChatMessageBinding {
        return ChViewChatMessageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var maxLineMessageOnlyText = DefaultMaxLineMessageOnlyText
    private var maxNewLines = IgnoreMaxNewLines
    private var offRenderBlocks: Boolean = false

    init {
        attributeSet?.let { attrs ->
            with(context.obtainStyledAttributes(attrs, R.styleable.ChatView)) {
                this@ChatView.offRenderBlocks = getBoolean(
                    R.styleable.ChatView_ch_cv_offRenderBlocks,
                    false
                )
                this@ChatView.maxLineMessageOnlyText = getInt(
                    R.styleable.ChatView_ch_cv_maxLineMessageOnlyText,
                    DefaultMaxLineMessageOnlyText
                )
                this@ChatView.maxNewLines =
                    getInt(R.styleable.ChatView_ch_cv_maxNewLines, IgnoreMaxNewLines)
                if (maxNewLines != IgnoreMaxNewLines) {
                    binding.chTextChatItemMessageBlock.setMaxNewLines(maxNewLines)
                }

                recycle()
            }
        }
    }

    fun setChatItemContentAlpha(alpha: Float) {
        binding.chLayoutChatItemContent.alpha = alpha
    }

    fun setItem(item: BaseMessageContentItem) {
        binding.chTextChatItemMessageBlock.isVisible = false
        binding.chTextChatItemMessagePlainText.isVisible = false
        binding.chTextChatItemMessageOgWebPageLink.isVisible = false

        binding.chAvatarChatItem.set(item)
        binding.chTextChatItemName.text = item.name ?: ResUtils.getUnknown(context)
        binding.chTextChatItemTime.text = TimeUtils.formatRelativeDatetime(
            context,
            item.timestamp,
            SettingsStore.get().language.get()
        )
        val imageView = binding.chImageChatItemAi
        val isAI = (item as? ChatMessageContentItem)?.isAi == true
        if (isAI) {
            imageView.isVisible = true
        } else {
            imageView.isVisible = false
        }

        setText(item)
        setBadge(item.badgeItem)
    }

    private fun setText(item: BaseMessageContentItem) {
        run content@{
            if (item.isMessageDeleted) {
                val textView = binding.chTextChatItemMessagePlainText
                textView.isVisible = true
                textView.text = ResUtils.getString(
                    context,
                    "ch.message_stream.message.deleted_message"
                )
                return@content
            }

            val meet = item.messageMeet
            if (meet != null) {
                binding.chTextChatItemMessagePlainText.isVisible = true
                binding.chTextChatItemMessageBlock.isVisible = false

                var textKey = ""
                meet.front?.let { front ->
                    textKey = if (front.direction.isOutbound && front.engagedAt == null) {
                        if (meet.state.isLive) {
                            "ch.message_meet.state.invited"
                        } else {
                            "ch.message_meet.state.missed"
                        }
                    } else {
                        if (meet.state.isLive) {
                            "ch.message_meet.state.meeting"
                        } else {
                            "ch.message_meet.state.ended"
                        }
                    }
                }

                binding.chTextChatItemMessagePlainText.text = ResUtils.getString(context, textKey)
                return@content
            }

            item.blocks?.let { blocks ->
                if (blocks.isNotEmpty()) {
                    if (offRenderBlocks) {
                        binding.chTextChatItemMessagePlainText.isVisible = true
                        binding.chTextChatItemMessagePlainText.text = item.plainText
                    } else {
                        binding.chTextChatItemMessageBlock.isVisible = true
                        setTextBlocks(blocks, maxLineMessageOnlyText)
                    }
                    return@content
                }
            }

            item.buttons?.let { buttons ->
                if (buttons.isNotEmpty()) {
                    binding.chTextChatItemMessagePlainText.isVisible = true
                    binding.chTextChatItemMessagePlainText.text =
                        buttons.map { it.title }.joinToString(", ") { "[$it]" }
                    return@content
                }
            }

            item.files?.let { files ->
                if (files.isNotEmpty()) {
                    binding.chTextChatItemMessagePlainText.isVisible = true
                    binding.chTextChatItemMessagePlainText.text =
                        FileTextFormatUtils.formatPlainTextMessage(context, files)
                    return@content
                }
            }

            item.webPage?.let { webPage ->
                if (webPage.previewUrl != null) {
                    if (offRenderBlocks) {
                        binding.chTextChatItemMessagePlainText.isVisible = true
                        binding.chTextChatItemMessagePlainText.text = webPage.title
                    } else {
                        binding.chTextChatItemMessageOgWebPageLink.isVisible = true
                        binding.chTextChatItemMessageOgWebPageLink.text = webPage.title
                        binding.chTextChatItemMessageOgWebPageLink.setOnClickListener {
                            item.webPage?.url?.let {
                                Executor.executeLinkAction(context, it, LinkType.URL)
                            }
                        }
                    }
                    return@content
                }
            }

            item.form?.let { form ->
                binding.chTextChatItemMessagePlainText.isVisible = true
                binding.chTextChatItemMessagePlainText.text =
                    if (form.submitted) {
                        "[${"ch.chat.message.form.submitted".translate(context)}]"
                    } else {
                        val question = form.inputs
                            .firstOrNull()
                            ?.label
                            ?: ""

                        "[${
                            String.format(
                                "ch.chat.message.form.question".translate(context),
                                question
                            )
                        }]"
                    }
                return@content
            }

            binding.chTextChatItemMessagePlainText.isVisible = true
            binding.chTextChatItemMessagePlainText.text = item.plainText
        }

        // Dimmed messages use a lighter text color for the block view
        binding.chTextChatItemMessageBlock.setTextColor(
            if (item.shouldDim) {
                ColorSpec.Semantic(R.color.ch_txt_black_dark)
            } else {
                ColorSpec.Semantic(R.color.ch_txt_black_darkest)
            }
        )
    }

    private fun setBadge(badgeItem: BadgeItem?) {
        when (badgeItem) {
            is BadgeItem.Alert -> {
                binding.chViewChatItemUnread.isVisible = false
                binding.chTextChatItemAlert.isVisible = true
                binding.chTextChatItemAlert.text = Utils.getCount(badgeItem.alert, true)
            }

            is BadgeItem.Unread -> {
                binding.chViewChatItemUnread.isVisible = true
                binding.chTextChatItemAlert.isVisible = false
            }

            null -> {
                binding.chViewChatItemUnread.isVisible = false
                binding.chTextChatItemAlert.isVisible = false
            }
        }
    }

    private fun setTextBlocks(blocks: List<Block>, lineCount: Int) {
        binding.chTextChatItemMessageBlock.maxLines = lineCount
        binding.chTextChatItemMessageBlock.setBlocks(blocks)
    }
}
