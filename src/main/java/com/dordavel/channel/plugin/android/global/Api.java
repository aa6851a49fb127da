/*
 * Holds one lazily built Retrofit `RestApi` and wraps each of its endpoints in an `ApiCall`, the
 * object callers chain `onError`, `call` and `bind` on. Several methods reshape the raw response
 * first, picking a single field out of the JSON body. One method writes the lounge bundle into its
 * stores on the main thread before passing it on. Every request runs through the same OkHttp
 * client and Gson setup, so headers and parsing are shared by all endpoints.
 */
package com.dordavel.channel.plugin.android.global;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState;
import com.dordavel.channel.plugin.android.model.entity.LoungeMedia;
import com.dordavel.channel.plugin.android.model.repo.BaseRepo;
import com.dordavel.channel.plugin.android.model.repo.BootRepo;
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.network.RestApi;
import com.dordavel.channel.plugin.android.util.ParseUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.channel.plugin.android.network.BaseRepoConverterFactory;
import io.channel.plugin.android.network.interceptor.LanguageInterceptor;
import io.channel.plugin.android.network.interceptor.RetrofitInterceptor;
import io.channel.plugin.android.network.interceptor.ServerTimeInterceptor;
import io.channel.plugin.android.network.interceptor.UserAgentInterceptor;
import io.channel.plugin.android.store.AppMessengerStore;
import io.channel.plugin.android.store.WorkflowEntryStore;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.schedulers.Schedulers;

public class Api {

    /**
     * Null until the first `getApi` call builds it, and reused after that.
     */
    @Nullable
    private static RestApi api;

    /**
     * Synchronized, so concurrent first calls still build a single client.
     */
    public static synchronized RestApi getApi() {
        if (api == null) {
            // OkHttp runs application interceptors in the order they are added, so each request
            // passes the four in this order.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new LanguageInterceptor())
                    .addInterceptor(new RetrofitInterceptor())
                    .addInterceptor(new UserAgentInterceptor())
                    .addInterceptor(new ServerTimeInterceptor())
                    .build();

            // Subscriptions are made on the io scheduler. Parsed bodies pass through
            // `BaseRepoConverterFactory`, which wraps the Gson converter built from the custom
            // Gson.
            api = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(new BaseRepoConverterFactory(GsonConverterFactory.create(ParseUtils.getCustomGson())))
                    .build()
                    .create(RestApi.class);
        }
        return api;
    }

    private static String getBaseUrl() {
        Context context = ChannelIO.getAppContext();
        // Without an app context, the built-in production endpoint is used.
        return context != null ? context.getString(R.string.api_endpoint) : "https://api.channel.io";
    }

    public static ApiCall<Response<BootRepo>> boot(@NonNull String pluginKey) {
        return new ApiCall<>(getApi().boot(pluginKey));
    }

    public static ApiCall<Void> registerPushToken(@NonNull String token) {
        return new ApiCall<>(getApi().registerPushToken(Collections.singletonMap("token", token)));
    }

    // both responses go into their stores as they arrive
    public static ApiCall<BaseRepo> getOperationsAndOperators(@NonNull String channelId) {
        // `merge` emits each response as it arrives, in no fixed order, and an error from either
        // request fails the whole call.
        return new ApiCall<>(Observable.merge(
                getApi().getChannelOperations(channelId),
                getApi().getOperators(channelId)
        ));
    }

    public static ApiCall<LoungeBundleState> getLoungeBundle(
            @NonNull String channelId,
            @NonNull String page,
            @Nullable String mainChatId
    ) {
        // `observeOn` comes before `map`, so the store writes happen on `ApiCall.MAIN_THREAD`
        // before the bundle reaches the caller.
        return new ApiCall<>(
                getApi().getLoungeBundle(channelId, page, mainChatId)
                        .observeOn(ApiCall.MAIN_THREAD)
                        .<LoungeBundleState>map(bundle -> {
                            AppMessengerStore.get().getAppMessengers().set(bundle.getAppMessengers());
                            WorkflowEntryStore.get().getWorkflowEntry().set(bundle.getWorkflowEntry());
                            return bundle;
                        })
        );
    }

    public static ApiCall<List<LoungeMedia>> getLoungeMedia(@NonNull String channelId, @NonNull String type) {
        return new ApiCall<>(getApi().getLoungeMedia(channelId, type));
    }

    public static ApiCall<String> getAppMessengerConnectUrl(@NonNull String name) {
        // Only the body's "url" entry is passed on, and it is null if the key is absent.
        return new ApiCall<>(getApi().getAppMessengerConnect(name).map(body -> body.get("url")));
    }

    public static ApiCall<UserChatsRepo> getUserChats(@NonNull String order, @Nullable String since, int limit) {
        return new ApiCall<>(getApi().getUserChats(order, since, limit));
    }

    public static ApiCall<Void> readAll() {
        return new ApiCall<>(getApi().readAll());
    }

    public static ApiCall<Void> read(@NonNull String chatId) {
        return new ApiCall<>(getApi().read(chatId));
    }

    public static ApiCall<Void> leaveUserChat(@NonNull String chatId) {
        return new ApiCall<>(getApi().leaveUserChat(chatId));
    }

    public static ApiCall<UserChatsRepo> getUserChat(@NonNull String chatId) {
        return new ApiCall<>(getApi().getUserChat(chatId));
    }

    public static ApiCall<UserChatsRepo> createUserChat(@Nullable String workflowId) {
        // Without a workflow, an empty body is sent.
        return new ApiCall<>(getApi().createUserChat(
                workflowId == null ? Collections.emptyMap() : Collections.singletonMap("workflowId", workflowId)));
    }

    public static ApiCall<List<Message>> getMessages(@NonNull String chatId) {
        // Only the "messages" entry of the body is passed on.
        return new ApiCall<>(getApi().getMessages(chatId).map(body -> body.get("messages")));
    }

    // a text message of one block
    public static ApiCall<Message> sendMessage(@NonNull String chatId, @NonNull String text) {
        // The body sent is {"blocks": [{"type": "text", "value": text}]}.
        Map<String, Object> block = new HashMap<>();
        block.put("type", "text");
        block.put("value", text);
        return new ApiCall<>(getApi().sendMessage(chatId, Collections.singletonMap("blocks", Collections.singletonList(block)))
                .map(body -> body.get("message")));
    }

    public static ApiCall<UserChatsRepo> clickWorkflowButton(@NonNull String chatId, @NonNull String buttonId) {
        return new ApiCall<>(getApi().clickWorkflowButton(chatId, buttonId));
    }

    /**
     * The given fields are sent as they are, and the updated user comes back.
     */
    public static ApiCall<User> updateUser(@NonNull Map<String, Object> fields) {
        return new ApiCall<>(getApi().updateUser(fields));
    }

    public static ApiCall<Void> sendMarketingViewEvent(
            @NonNull String type,
            @NonNull String id,
            @Nullable String chatId
    ) {
        // The chat id is optional and is passed to the endpoint even when null.
        return new ApiCall<>(getApi().sendMarketingViewEvent(type, id, chatId));
    }

    public static ApiCall<Void> sendMarketingClickEvent(
            @NonNull String type,
            @NonNull String id,
            @Nullable String chatId,
            @Nullable String url
    ) {
        // Both the chat id and the url are optional, and both are passed to the endpoint even when
        // null.
        return new ApiCall<>(getApi().sendMarketingClickEvent(type, id, chatId, url));
    }
}
