/*
 * Declares the plugin's HTTP endpoints for Retrofit, which builds the implementation from the
 * annotations. Each method maps to one verb and path, with @Path values placed into the braces,
 * @Query values appended and @Body maps sent as the request body. Every call returns an RxJava 1
 * Observable, so each request runs only when subscribed.
 */
package com.dordavel.channel.plugin.android.network;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.annotation.Success;
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState;
import com.dordavel.channel.plugin.android.model.entity.LoungeMedia;
import com.dordavel.channel.plugin.android.model.repo.BootRepo;
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.Language;
import com.dordavel.channel.plugin.android.model.rest.User;

import java.util.List;
import java.util.Map;

import io.channel.plugin.android.model.response.ChannelOperationsResponse;
import io.channel.plugin.android.model.response.OperatorsResponse;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

// the chat service's REST calls, made through Api
public interface RestApi {

    // the session token comes in the x-session header
    @POST("/front/plugins/{pluginKey}/boot")
    Observable<Response<BootRepo>> boot(@Path("pluginKey") String pluginKey);

    // {"token": "..."}
    @Success
    @PUT("/front/users/me/push-token")
    Observable<Void> registerPushToken(@Body Map<String, String> body);

    /**
     * Channel-scoped reads take the channel id as a path segment and return only the decoded body,
     * unlike boot, whose Response wrapper also exposes headers and status.
     */
    @GET("/front/channels/{channelId}/operations")
    Observable<ChannelOperationsResponse> getChannelOperations(@Path("channelId") String channelId);

    @GET("/front/channels/{channelId}/operators")
    Observable<OperatorsResponse> getOperators(@Path("channelId") String channelId);

    @GET("/front/channels/{channelId}/lounge")
    Observable<LoungeBundleState.Idle> getLoungeBundle(
            @Path("channelId") String channelId,
            @Query("page") String page,
            @Nullable @Query("mainChatId") String mainChatId
    );

    @GET("/front/channels/{channelId}/lounge-media")
    Observable<List<LoungeMedia>> getLoungeMedia(@Path("channelId") String channelId, @Query("type") String type);

    // {"url": "..."}
    @GET("/front/app-messengers/{name}/connect")
    Observable<Map<String, String>> getAppMessengerConnect(@Path("name") String name);

    /**
     * since may be null, in which case Retrofit drops it from the query; order and limit are
     * always sent.
     */
    @GET("/front/user-chats")
    Observable<UserChatsRepo> getUserChats(
            @Query("order") String order,
            @Nullable @Query("since") String since,
            @Query("limit") int limit
    );

    @Success
    @PUT("/front/user-chats/read-all")
    Observable<Void> readAll();

    @Success
    @PUT("/front/user-chats/{chatId}/read")
    Observable<Void> read(@Path("chatId") String chatId);

    @Success
    @PUT("/front/user-chats/{chatId}/leave")
    Observable<Void> leaveUserChat(@Path("chatId") String chatId);

    // the chat in the shape of a page of chats
    @GET("/front/user-chats/{chatId}")
    Observable<UserChatsRepo> getUserChat(@Path("chatId") String chatId);

    // {"workflowId": "..." or absent}; answers like getUserChat
    @POST("/front/user-chats")
    Observable<UserChatsRepo> createUserChat(@Body Map<String, String> body);

    // {"messages": [...]}, oldest first
    @GET("/front/user-chats/{chatId}/messages")
    Observable<Map<String, List<Message>>> getMessages(@Path("chatId") String chatId);

    // {"blocks": [...]} -> {"message": {...}}
    @POST("/front/user-chats/{chatId}/messages")
    Observable<Map<String, Message>> sendMessage(@Path("chatId") String chatId, @Body Map<String, Object> body);

    // the user's choice among a workflow's buttons; answers like getUserChat
    @POST("/front/user-chats/{chatId}/workflow-buttons/{buttonId}")
    Observable<UserChatsRepo> clickWorkflowButton(@Path("chatId") String chatId, @Path("buttonId") String buttonId);

    /**
     * Language here is the rest model type, not the open.option enum of the same name.
     */
    @GET("/front/languages")
    Observable<List<Language>> getAvailableLanguages();

    /**
     * PATCH sends just the given map as the body, so only the listed fields are asked to change;
     * the answer is the whole User.
     */
    @PATCH("/front/users/me")
    Observable<User> updateUser(@Body Map<String, Object> fields);

    /**
     * The view and click events share the type/id path; chatId, and url for clicks, are nullable
     * and left out of the query when null.
     */
    @Success
    @POST("/front/marketings/{type}/{id}/view")
    Observable<Void> sendMarketingViewEvent(
            @Path("type") String type,
            @Path("id") String id,
            @Nullable @Query("chatId") String chatId
    );

    @Success
    @POST("/front/marketings/{type}/{id}/click")
    Observable<Void> sendMarketingClickEvent(
            @Path("type") String type,
            @Path("id") String id,
            @Nullable @Query("chatId") String chatId,
            @Nullable @Query("url") String url
    );
}
