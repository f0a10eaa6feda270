/*
 * Gives Retrofit a ResponseConverter for every response type. Each converter pairs the shared Gson
 * with that type's adapter, so responses are reshaped before they are bound.
 */
package app.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * json转换器工厂，继承了Converter.Factory类
 */
class JsonConverterFactory(private var gson: Gson?) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody, *> {
        // The !! throws NullPointerException if the factory was built with a null Gson.
        val adapter = gson!!.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        return ResponseConverter(gson, adapter)
    }
}
