/*
 * WebView that forwards each scroll-position change to one optional callback, after the WebView's
 * own handling. Only one callback is held: setting another replaces it, and setting null stops
 * forwarding.
 */
package it.teltarex;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the WebView has finished its own scroll handling before the
        // callback sees the new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        /**
         * l and t are the new horizontal and vertical scroll origins; oldl and oldt are the
         * previous ones.
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
