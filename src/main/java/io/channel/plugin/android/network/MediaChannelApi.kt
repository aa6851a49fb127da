/*
 * Declares the file upload endpoint. It returns an Observable instead of suspending, which is why
 * ApiService builds mediaApi with the RxJava call adapter.
 */
package io.channel.plugin.android.network

import com.dordavel.channel.plugin.android.annotation.Success
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

internal interface MediaChannelApi {

    companion object {
        /**
         * Interpolated into the path annotation below, so it must remain const.
         */
        const val VERSION = "v1"
    }

    @Success
    @POST("/cht/$VERSION/pri-file/{channelId}/user-chats/{chatId}/message/{fileName}")
    fun uploadFile(
        @Path("channelId") channelId: String,
        @Path("chatId") chatId: String,
        @Path("fileName") fileName: String,
        @Body file: RequestBody
    ): Observable<Map<String, Any>>
}
