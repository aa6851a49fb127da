/*
 * Keeps at most one OkHttp WebSocket in a static field: connect closes any previous one, then
 * opens a new one with the JWT in the x-session header. Listener callbacks arrive on OkHttp's
 * threads and are posted to the main thread. There each callback first checks that its socket is
 * still the current one before touching the stores or RxBus. Late events from a replaced socket
 * are therefore dropped.
 */
package com.dordavel.channel.plugin.android.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.enumerate.SocketStatus;
import com.dordavel.channel.plugin.android.global.RxBus;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.util.ParseUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import io.channel.plugin.android.model.response.ChatSessionBus;
import io.channel.plugin.android.model.socket.UserChatSocketData;
import io.channel.plugin.android.model.socket.UserSocketData;
import io.channel.plugin.android.store.SocketStore;
import io.channel.plugin.android.store.UserStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

// the chat service's socket, opened after boot with the session it issued: each event {"type", "data"} is parsed with
// the SDK's Gson and posted on RxBus on the main thread (a user event also updates the user's store);
// SocketStore follows it: CONNECTING, READY once the service accepted the session, DISCONNECTED
public class SocketManager {

    /**
     * Maps a frame's type to the class its data is parsed into; a type not listed here yields null
     * and the frame is ignored.
     */
    private static final Map<String, Class<?>> EVENTS = Map.of(
            "user", UserSocketData.class,
            "userChat", UserChatSocketData.class,
            "session", ChatSessionBus.class,
            "message", Message.class
    );

    /**
     * One client serves every connection, so reconnects share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainThread = new Handler(Looper.getMainLooper());

    @Nullable
    private static WebSocket socket;

    public static void connect(@NonNull Context context, @NonNull String jwt) {
        // Closing first keeps the field pointing at one connection; the old socket's later
        // callbacks then fail the identity check.
        disconnect();
        SocketStore.get().getSocketState().set(SocketStatus.CONNECTING);
        // The endpoint string is joined to socket with no separator, so it has to end with a slash
        // for the path to end in /socket.
        Request request = new Request.Builder()
                .url(context.getString(R.string.api_endpoint) + "socket")
                .header("x-session", jwt)
                .build();
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                onState(webSocket, SocketStatus.READY);
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                // Parsing runs on OkHttp's thread; a frame of unlisted type gives null and nothing
                // is posted.
                Object event = parse(text);
                if (event != null) {
                    mainThread.post(() -> {
                        if (webSocket == socket) {
                            if (event instanceof UserSocketData) {
                                // The user store is updated before RxBus.send, so subscribers that
                                // read UserStore see the new user.
                                UserStore.get().getUser().set(((UserSocketData) event).getUser());
                            }
                            RxBus.send(event);
                        }
                    });
                }
            }

            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                onState(webSocket, SocketStatus.DISCONNECTED);
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
                onState(webSocket, SocketStatus.DISCONNECTED);
            }
        });
    }

    // a new boot's socket replaces the last one
    private static void disconnect() {
        if (socket != null) {
            // 1000 is the normal-closure code; the old listener's onClosed then finds socket
            // changed and leaves the state alone.
            socket.close(1000, null);
            socket = null;
            // Set directly here because the closed socket's own callbacks no longer match socket
            // and will not move the state.
            SocketStore.get().getSocketState().set(SocketStatus.DISCONNECTED);
        }
    }

    // only the socket now open moves the state
    private static void onState(WebSocket webSocket, SocketStatus status) {
        mainThread.post(() -> {
            if (webSocket == socket) {
                SocketStore.get().getSocketState().set(status);
            }
        });
    }

    @Nullable
    private static Object parse(String text) {
        // Text that is not a JSON object, or a frame without a type field, throws here inside
        // onMessage.
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        Class<?> type = EVENTS.get(frame.get("type").getAsString());
        // data is parsed into the mapped class; for example, a frame with type message gives a
        // Message.
        return type == null ? null : ParseUtils.getCustomGson().fromJson(frame.get("data"), type);
    }
}
