package io.channel.plugin.android.network

import android.os.Handler
import android.os.Looper
import com.dordavel.channel.plugin.android.model.repo.BaseRepo
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

// Parses with the given factory, then pushes each BaseRepo into the stores on the main thread
internal class BaseRepoConverterFactory(
    private val delegate: Converter.Factory
) : Converter.Factory() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val converter = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            converter.convert(body).also { result ->
                if (result is BaseRepo) {
                    mainHandler.post { result.update() }
                }
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }
}
