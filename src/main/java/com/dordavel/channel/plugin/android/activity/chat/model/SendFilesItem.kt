/*
 * Pending chat entry for outgoing files. Its type and primary key switch on the sending state, so
 * a failed send shows as a failed file and any other state shows as a sending file. A state change
 * builds a new item that keeps createdAt and requestId, while recreate starts over with fresh
 * values.
 */
package com.dordavel.channel.plugin.android.activity.chat.model

import android.net.Uri
import com.dordavel.channel.plugin.android.activity.chat.type.ContentType
import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.enumerate.SendingState
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem
import com.dordavel.channel.plugin.android.util.Utils

internal class SendFilesItem(
    chatId: String?,
    page: String?,
    files: List<FileItem>,
    createdAt: Long = System.currentTimeMillis(),
    requestId: String = Utils.generateRequestId(createdAt),
    sendingState: SendingState = SendingState.WAITING,
): SendItem(
    chatId = chatId,
    page = page,
    createdAt = createdAt,
    requestId = requestId,
    state = sendingState) {
    override val type: MessageType
        get() = if (state == SendingState.FAIL)
            MessageType.FAILED_FILE
        else
            MessageType.SENDING_FILE

    override val contentType: ContentType
        get() = ContentType.FILE

    /**
     * A failed send takes Long.MAX_VALUE - 1 and any other state takes Long.MAX_VALUE.
     */
    override val primaryKey: Long
        get() = if (state == SendingState.FAIL) Long.MAX_VALUE - 1 else Long.MAX_VALUE

    val files = files
    val firstFileName: String = files.firstOrNull()?.name.orEmpty()
    /**
     * first() throws NoSuchElementException on an empty list, so construction needs at least one
     * file.
     */
    val firstFileUri: Uri = files.first().uri
    val filesCount: Int = files.size

    fun hasSingleFile(): Boolean = filesCount == 1

    fun hasMultipleFiles(): Boolean = !hasSingleFile()

    override fun shouldShowTempMessage(): Boolean = false

    /**
     * Index of the first file with this name, or -1 when none matches; with duplicate names the
     * earliest one wins.
     */
    fun getIndexOfFileName(name: String): Int {
        return files.indexOfFirst {
            it.name == name
        }
    }

    /**
     * Keeps chatId, page, createdAt, requestId and files, and changes only the sending state.
     */
    override fun recreateWithSendingStateOf(newState: SendingState): SendItem {
        return SendFilesItem(
            chatId = chatId,
            page = page,
            createdAt = createdAt,
            requestId = requestId,
            sendingState = newState,
            files = files
        )
    }

    /**
     * Leaves out createdAt, requestId and state, so the defaults supply the current time, a new
     * request id built from it, and WAITING.
     */
    override fun recreate(): SendItem {
        return SendFilesItem(
            chatId = chatId,
            page = page,
            files = files
        )
    }
}
