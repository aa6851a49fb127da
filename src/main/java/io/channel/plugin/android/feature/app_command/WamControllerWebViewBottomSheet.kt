/*
 * Shows a bottom sheet that cannot be dragged, holding a WebView that loads the controller page
 * with the request body serialized as JSON into its query. The page reports events through a
 * JavaScript bridge, and each event is forwarded with the app id. A custom client keeps only
 * reloads of the current network URL inside the view and sends other links to external activities.
 * For file picks, the chrome client builds a chooser intent and gives it to the host, which must
 * later pass the activity result to handleFileUploadIntent.
 */
package io.channel.plugin.android.feature.app_command

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomsheetWamControllerWebViewBinding
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.dordavel.channel.plugin.android.util.draw.Display
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog
import io.channel.plugin.android.feature.chat.model.WamDataRequestBody
import io.channel.plugin.android.feature.web_view.WebViewAttachmentModule
import io.channel.plugin.android.feature.web_view.WebViewDownloadListener
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.util.UrlUtils
import java.net.URI

/**
 * This is the JavaScript object name under which the bridge is registered in the page.
 */
private const val ChannelMobileWamController = "channelMobileWamController"
/**
 * It is appended to the endpoint string resource, and the encoded JSON follows the trailing equals
 * sign directly, giving endpoint, then this path, then the encoded body.
 */
private const val WamControllerPathAndQueryParam = "/public/wam-controller/v1/?wam_data="
@SuppressLint("SetJavaScriptEnabled")
private fun WebSettings.initializeWebViewSetting() {
    javaScriptEnabled = true
    loadWithOverviewMode = true
    useWideViewPort = true

    setSupportZoom(false)
    allowFileAccess = true
    builtInZoomControls = true
    displayZoomControls = false
    // Every load goes to the network, so the controller page is never served from cache.
    cacheMode = WebSettings.LOAD_NO_CACHE
    domStorageEnabled = true
    // Removing the "; wv" token means the page receives the default user agent without the WebView
    // marker.
    userAgentString = userAgentString.replace("; wv", "")
}


class WamControllerWebViewBottomSheet(
    context: Context,
    private val appId: String,
    private val wamDataRequestBody: WamDataRequestBody,
    private val onFileChooserShow: (Intent) -> Unit,
    private val onWamEventReceive: (WamEvent, String) -> Unit
) : BaseBottomSheetDialog(context) {
    /**
     * The same instance must serve both getIntentChooser and handleResult, because the file
     * callback goes to the first and the picked result to the second.
     */
    private val webViewAttachmentModule: WebViewAttachmentModule = WebViewAttachmentModule()

    private lateinit var binding : ChDialogBottomsheetWamControllerWebViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChDialogBottomsheetWamControllerWebViewBinding.inflate(LayoutInflater.from(context))
        setWamControllerBottomSheetBehavior()
        val baseUrl = "${context.getString(R.string.app_store_api_endpoint)}$WamControllerPathAndQueryParam"
        val wamDataQuery = ParseUtils.getCustomGson().toJson(wamDataRequestBody)
        // Uri.encode escapes the braces, quotes and separators in the JSON, so the whole body
        // stays a single wam_data value.
        val url = "$baseUrl${Uri.encode(wamDataQuery)}"

        val wamControllerWebView = binding.chWebViewWamControllerWebView
        wamControllerWebView.settings.initializeWebViewSetting()
        wamControllerWebView.setDownloadListener(WebViewDownloadListener(wamControllerWebView.context))

        val wamControllerBridge = ChannelMobileWamControllerBridge { wamEvent ->
            onWamEventReceive(wamEvent, appId)
        }
        // Bridge calls arrive on a WebView background thread and are tagged with this sheet's
        // appId before they reach the host callback.
        wamControllerWebView.addJavascriptInterface(wamControllerBridge, ChannelMobileWamController)

        wamControllerWebView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                binding.chProgressWamControllerWebView.isVisible = true
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.chProgressWamControllerWebView.isVisible = false
            }

            // Returning false lets the WebView load the URL itself, and returning true cancels the
            // load.
            override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                // about:blank, and any URL that is neither a network URL nor an intent URL, falls
                // through to the final return true and is not loaded.
                if (request.url.toString() != "about:blank") {
                    if (URLUtil.isNetworkUrl(request.url.toString())) {
                        // The two URLs are compared as java.net.URI values, so only the exact
                        // current URL stays in the view, while any other network link opens
                        // outside it.
                        if (URI(wamControllerWebView.url) == URI(request.url.toString())) {
                            return false
                        }
                        // Network Url 을 이동할 때 WebView 로 이동하지 않도록 설정.
                        IntentUtils
                            .setUrl(wamControllerWebView.context, request.url.toString())
                            .startActivity()

                        return true
                    } else if (UrlUtils.isIntentUrl(request.url.toString())) {
                        // A flags value of 0 parses the intent URI with default handling, and the
                        // intent is started from the WebView's context before the load is
                        // cancelled.
                        val intent = Intent.parseUri(request.url.toString(), 0)
                        wamControllerWebView.context.startActivity(intent)
                    }
                }

                return true
            }
        }

        wamControllerWebView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                // The chooser is built from the page's accept types and handed to the host to
                // launch. Returning true tells the WebView the callback will be answered later.
                webViewAttachmentModule.getIntentChooser(filePathCallback, fileChooserParams.acceptTypes)
                    .also(onFileChooserShow)

                return true
            }
        }

        wamControllerWebView.loadUrl(url)
        addContentView(binding.root)
    }

    /**
     * The host calls this with the result of the chooser launched through onFileChooserShow,
     * passing resultCode and data unchanged.
     */
    fun handleFileUploadIntent(resultCode: Int, intent: Intent?) {
        webViewAttachmentModule.handleResult(resultCode, intent)
    }

    private fun setWamControllerBottomSheetBehavior() {
        // This stops the sheet from being dragged down or dismissed by a drag.
        this.behavior.isDraggable = false

        val bottomSheet = this.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet)
            // The height is fixed at 90% of the display height, so a 2000 px display gives 1800.
            // If the container is not found, the sheet keeps its default height.
            bottomSheet.layoutParams.height = (Display.getHeight(context) * 0.9).toInt()
            bottomSheet.requestLayout()
        }
    }
}
