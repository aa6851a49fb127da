package io.channel.plugin.android.network

import com.dordavel.channel.plugin.android.annotation.Success
import com.dordavel.okhttp3.RequestBody
import com.dordavel.retrofit2.http.Body
import com.dordavel.retrofit2.http.POST
import com.dordavel.retrofit2.http.Path
import com.dordavel.rx.Observable

internal interface MediaChannelApi {

    companion object {
        const val VERSION = "v1"
    }

    @Success
    @POST("/cht/v1/pri-file/{channelId}/user-chats/{chatId}/message/{fileName}")
    fun uploadFile(
        @Path("channelId") channelId: String,
        @Path("chatId") chatId: String,
        @Path("fileName") fileName: String,
        @Body file: RequestBody
    ): Observable<Map<String, Any>>
}
