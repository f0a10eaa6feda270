/*
 * Rewrites each outgoing OkHttp request so that its parameters travel as one AES-encrypted JSON
 * string named code. intercept chooses the path by HTTP method: GET sends the URL through
 * encryptQuery, POST sends the body through encryptBody, and any other method only gets the
 * Content-Type default. Both paths use matchPaths to split parameters into encrypted and plain
 * sets. They then merge the shared device and user fields from CommonParams.build into the
 * encrypted set and encrypt it with the key and IV read from ConfigStore on every call.
 */
package app.net

import android.text.TextUtils
import appcontext.AppContextHolder
import app.sp.ConfigStore
import app.sp.SpCommonUtil
import cn.misatix.libcommon.utils.AesCipher
import cn.misatix.libcommon.utils.ChannelUtils
import cn.misatix.libcommon.utils.business.BusinessConfig
import cn.misatix.libcommon.utils.business.DeviceInfoCollect
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.util.TreeMap

//加密参数
class EncryptInterceptor : Interceptor {
    val tag = "HttpUtil"

    // 按请求路径配置不参与加密的参数名
    private val excludedPaths = mapOf<String,List<String>>(
        "api/login/login" to listOf( "")

    )


    /**
     * Finds the first entry whose key appears anywhere in the full URL string, including host and
     * query. It returns that entry's plain parameter names. mapOf keeps insertion order, so when
     * keys overlap the earlier entry wins. A URL that matches no key gets an empty list, so every
     * parameter is encrypted.
     */
    private fun matchPaths(path: String): List<String> {
        return excludedPaths.entries.find { path.contains(it.key) }?.value ?: emptyList()
    }

    /**
     * Sorts every query parameter of request into the encrypted or plain map and writes the
     * encrypted result as the code parameter on urlBuilder. The caller built urlBuilder from the
     * same URL. A query parameter with no value is treated as an empty string.
     */
    private fun encryptQuery(request: HttpUrl, urlBuilder: HttpUrl.Builder) {
        val needEncrypt: MutableMap<String, String> = mutableMapOf<String, String>()
        val dontNeedEncrypt: MutableMap<String, String> = mutableMapOf<String, String>()
        val plainKeys=matchPaths(request.toString())
        for (i in 0 until request.querySize) {
            val key = request.queryParameterName(i)
            val value: String = request.queryParameterValue(i)?:""
            var isPlain = false
            // The comparison is exact and case-sensitive, so a name that differs from an excluded
            // name only in case is encrypted.
            for (plainKey in plainKeys) {
                if (key == plainKey) {
                    isPlain = true
                }
            }
            if (isPlain) {
                dontNeedEncrypt.put(key, value)
            } else {
                // Repeated query names collapse into one map entry and the last value read wins.
                // For example, ?id=1&id=2 encrypts id as 2.
                needEncrypt.put(key, value)
            }
        }
        // The shared fields are merged after the request's own, so a request parameter with the
        // same name, such as token, is overwritten by the CommonParams value. build always returns
        // entries, so the isNotEmpty check below always passes.
        needEncrypt.putAll(CommonParams.build())
        if (needEncrypt.isNotEmpty()) {
            // Gson writes the map as one flat JSON object, such as
            // {"page":"2",...,"platform":"android"}, and AesCipher encrypts that whole string.
            val jsonStr = Gson().toJson(needEncrypt)
            val encrypt = AesCipher.encrypt(jsonStr, ConfigStore.getAesKey(), ConfigStore.getAesIv())
            // setQueryParameter replaces any existing code parameter instead of adding a second
            // one.
            urlBuilder.setQueryParameter("code", encrypt)
        }
    }

    /**
     * Returns the replacement POST body. A FormBody is rebuilt as a form. Any other non-null body
     * is read as a JSON object and rebuilt as JSON with the same content type. A null body is
     * returned unchanged. Both rebuilt forms hold code plus the plain fields, copied without
     * change.
     */
    private fun encryptBody(request: HttpUrl, originalBody: RequestBody?): RequestBody? {
        var originalBody = originalBody
        val plainKeys=matchPaths(request.toString())
        if (originalBody is FormBody) {

            val needEncrypt: MutableMap<String, Any> = mutableMapOf<String, Any>()
            val noNeedEncrypt = mutableMapOf<String, Any>()
            // value(i) gives the decoded form value. As in encryptQuery, repeated names collapse
            // to the last value.
            for (i in 0 until originalBody.size) {
                val key = originalBody.name(i)
                val value = originalBody.value(i)
                var isPlain = false
                for (plainKey in plainKeys) {
                    if (key == plainKey) {
                        isPlain = true
                    }
                }
                if (isPlain) {
                    noNeedEncrypt.put(key, value)
                } else {
                    needEncrypt.put(key, value)
                }
            }
            //重新生成新body
            val builder = FormBody.Builder()
            needEncrypt.putAll(CommonParams.build())
            if (needEncrypt.isNotEmpty()) {
                val jsonStr = Gson().toJson(needEncrypt)
                val encrypt = AesCipher.encrypt(jsonStr, ConfigStore.getAesKey(), ConfigStore.getAesIv())
                builder.add("code", encrypt.toString())
            }
            // Plain fields are added after code, so the new form starts with code and then lists
            // the excluded names.
            noNeedEncrypt.forEach {
                builder.add(it.key, it.value.toString())
            }
            return builder.build()
        } else {
            if (originalBody != null) {
                try {
                    val buffer: Buffer
                    var contentType: MediaType? = null
                    contentType = originalBody.contentType()
                    contentType?.charset()
                    buffer = Buffer()
                    // writeTo copies the whole body into memory, and readUtf8 decodes it as UTF-8
                    // whatever charset the content type declares.
                    originalBody.writeTo(buffer)
                    val respStr: String = buffer.readUtf8()
                    val needEncrypt: MutableMap<String, Any> = mutableMapOf<String, Any>()
                    val noNeedEncrypt = mutableMapOf<String, Any>()
                    // An empty body skips parsing, so the result holds only code wrapping the
                    // shared fields. A non-empty body that is not a JSON object throws
                    // JSONException, which the catch below handles.
                    if(!TextUtils.isEmpty(respStr)){
                        val elements = JSONObject(respStr)
                        val keys: Iterator<String> = elements.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // Values keep their JSON types, such as numbers, booleans and nested
                            // objects, instead of being turned into strings.
                            val value = elements[key]
                            var isPlain = false
                            for (plainKey in plainKeys) {
                                if (key == plainKey) {
                                    isPlain = true
                                }
                            }
                            if (isPlain) {
                                noNeedEncrypt.put(key, value)
                            } else {
                                needEncrypt.put(key, value)
                            }
                        }
                    }
                    //重新生成新body
                    val jsonObject = JSONObject()
                    // There is no isNotEmpty check here as in the form path, but the shared fields
                    // always make the map non-empty.
                    needEncrypt.putAll(CommonParams.build())
                    val jsonStr = Gson().toJson(needEncrypt)
                    val encrypt = AesCipher.encrypt(jsonStr, ConfigStore.getAesKey(), ConfigStore.getAesIv())
                    jsonObject.put("code", encrypt)
                    noNeedEncrypt.forEach {
                        jsonObject.put(it.key, it.value)
                    }
                    val strEntity = jsonObject.toString()
                    // toRequestBody keeps the original content type, and a null contentType leaves
                    // the new body without one.
                    return strEntity.toRequestBody(contentType)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while reading, parsing or encrypting returns the original body
                    // object, so the request still goes out without the code field.
                    return originalBody
                }
            } else {
                return originalBody
            }
        }
    }

    /**
     * Builds the new request from a copy of the original. Content-Type defaults to
     * application/json only when the request set none. GET gets a rewritten URL. POST gets a new
     * body unless encryptBody returns null, which happens only when the original body was null.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalHttpUrl = originalRequest.url
        val originalBody = originalRequest.body
        val builder = originalRequest.newBuilder()
        // 添加Content-Type
        if (originalRequest.header("Content-Type") == null) {
            builder.header("Content-Type", "application/json")
        }
        //获取原始的url
        //获取请求方式
        val urlBuilder = originalHttpUrl.newBuilder()
        val method = originalRequest.method
        // Method names are compared exactly, so PUT, DELETE and other methods keep their URL and
        // body untouched.
        if ("GET" == method) {
            encryptQuery(originalHttpUrl,urlBuilder)
            builder.url(urlBuilder.build())
        } else if ("POST" == method) {
            val newBody: RequestBody? = encryptBody(originalHttpUrl, originalBody)
            if (newBody != null) {
                builder.post(newBody)
            }
        }

        return chain.proceed(builder.build())
    }

    /**
     * Builds the shared fields for every encrypted payload and reads them fresh on each call, so a
     * new token or user id applies to the next request. The TreeMap keeps keys sorted, so these
     * entries are appended to the caller's map in alphabetical key order.
     */
    companion object CommonParams {
        fun build(): Map<String, String> {

            val requestPublicParams = TreeMap<String, String>()
            requestPublicParams["package_name"] = AppContextHolder.getContext().packageName
            requestPublicParams["platform"] = "android"
            requestPublicParams["channel"] = ChannelUtils.readChannel(AppContextHolder.getContext())
            // When SpCommonUtil.isPlaceholder() is true and no channel could be read, a fixed
            // channel value is used instead.
            if (SpCommonUtil.isPlaceholder() && requestPublicParams["channel"].isNullOrEmpty()) {
                requestPublicParams["channel"] = "huawei"
            }
            requestPublicParams["version"] = AppUtils.getAppVersionName()
            // A stored user id that begins with the configured server URL is sent as an empty
            // user_id. Otherwise the id is sent as stored.
            if (BusinessConfig.getUserId().startsWith(ConfigStore.getServerUrl())) {
                requestPublicParams["user_id"] = ""
            } else {
                requestPublicParams["user_id"] = BusinessConfig.getUserId().toString()
            }
            requestPublicParams["token"] = BusinessConfig.getToken().toString()
            requestPublicParams["equipment_id"] = DeviceInfoCollect.getDeviceId()
            requestPublicParams["oaid"] = DeviceInfoCollect.getOaid()
            requestPublicParams["android_id"] = DeviceInfoCollect.getAndroidId()
            requestPublicParams["mac"] = DeviceInfoCollect.getMacAddress()
            requestPublicParams["idfa"] = ""
            requestPublicParams["caid"] = ""
            requestPublicParams["model"] = DeviceInfoCollect.getModel()
            requestPublicParams["ua"] = DeviceInfoCollect.getUserAgent()
            requestPublicParams["is_cleartext"] = "1"
            requestPublicParams["language"] = "zh-cn"
            // This is read from shared preferences on each call, and a missing entry gives an
            // empty string through the default.
            requestPublicParams["writing_preference"] = SpCommonUtil.getSharedPref("guide_value_content_category", "").toString()
            requestPublicParams.toString()
            return requestPublicParams
        }
    }

}
