/*
 * OkHttp callback that turns each outcome into onError or onSuccess with the body text, handing
 * both to the main thread through a Handler bound to the main looper. Subclasses implement only
 * those two methods and can touch views from them.
 */
package it.teltarex;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class MainThreadCallback implements Callback {

    /**
     * Bound to the main looper, so the callback can be built on any thread and every post still
     * runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract void onError(Exception e);

    public abstract void onSuccess(String body);

    @Override
    public void onFailure(Call call, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(e);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            // Any status outside 200 to 299 becomes an IOException naming the code, e.g. "HTTP
            // 404"; the response is closed here because its body is never read.
            final IOException e = new IOException("HTTP " + response.code());
            response.close();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError(e);
                }
            });
            return;
        }

        final String body;
        try {
            // string() reads the whole body on the OkHttp thread and closes it, so only the
            // finished text is handed to the main thread.
            body = response.body().string();
        } catch (final IOException e) {
            // A read failure is routed through onFailure, so it reaches onError on the main thread
            // like a network failure.
            onFailure(call, e);
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(body);
            }
        });
    }
}
