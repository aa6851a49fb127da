package io.channel.plugin.android.feature.web_view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

internal class WebViewAttachmentModule {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    fun getIntentChooser(filePathCallback: ValueCallback<Array<Uri>>, acceptTypes: Array<String>): Intent {
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback

        val mimeTypes = acceptTypes.filter { it.isNotBlank() }
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = if (mimeTypes.size == 1) mimeTypes.first() else "*/*"
            if (mimeTypes.size > 1) {
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            }
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        return Intent.createChooser(intent, null)
    }

    fun handleResult(resultCode: Int, intent: Intent?) {
        val uris: Array<Uri>? = if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.clipData?.let { clipData ->
                Array(clipData.itemCount) { clipData.getItemAt(it).uri }
            } ?: intent.data?.let { arrayOf(it) }
        } else {
            null
        }
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
    }
}
