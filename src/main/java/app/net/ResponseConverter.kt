/*
 * Converts every Retrofit response body into its target type after reshaping the server's various
 * response formats into one small JSON envelope. convert reads the body once and tests field
 * combinations in a fixed order. It then decrypts or unwraps the payload when needed and passes
 * the rewritten text to the Gson adapter that JsonConverterFactory supplied. Auth failures found
 * along the way are kept in a local flag and acted on only after parsing, by logging the user out
 * on the main thread.
 */
package app.net

import android.os.Handler
import android.os.Looper
import app.sp.ConfigStore
import config.DefaultConfigUrls
import cn.misatix.libcommon.utils.AesCipher
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.UserManager
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter
import java.io.StringReader

/**
 * json转换器，继承了Converter接口
 */
class ResponseConverter<T>(private var gson: Gson?, private var adapter: TypeAdapter<T>?) :
    Converter<ResponseBody, T> {

    /**
     * Returns null when the body, or a payload nested inside it, is not valid JSON. Branches are
     * checked top to bottom and only the first match applies. So a response with both code and val
     * is treated as the encrypted envelope even if it also has log_id or message. A response that
     * matches no branch reaches the adapter as the original text.
     */
    override fun convert(responseBody: ResponseBody): T? {

        // string() consumes the body, so the body can be read only once here.
        var jsonValue: String? = responseBody.string()
        LogUtils.d("下面是原始json数据：")
        var logout = false
        try {
            val response = JSONObject(jsonValue)
            val hasCode = response.has("code")
            val hasVal = response.has("val")
            // optInt gives 0 when type is absent or not a number, and that case falls to the else
            // branch below.
            val type = response.optInt("type")

            // 第三层：错误码（下划线命名）
            val hasErrorCode = response.has("error_code")
            val hasErrorMsg = response.has("error_msg")

            // 第四层：日志字段（含拼写变体）
            val hasLogId = response.has("log_id")      // 下划线格式
            val hasLogid = response.has("logid")       // 连写格式

            // 第五层：OAuth错误
            val hasError = response.has("error")       // OAuth错误码
            val hasErrorDesc = response.has("error_description") // OAuth错误描述

            // 第六层：OAuth成功响应
            val hasAccessToken = response.has("access_token") // OAuth访问令牌
            val hasExpiresIn = response.has("expires_in")     // 令牌过期时间

            // 第七层：通用数据响应
            val hasMessage = response.has("message")        // 通用消息字段
            // The encrypted and plain envelopes both produce {status, msg, data}, where status 1
            // means success.
            if (hasCode && hasVal) {
                when (type) {
                    1 -> {
                        val key=ConfigStore.getAesKey()
                        var iv=ConfigStore.getAesIv()
                        val data: String = response.optString("code")
                        // Decrypts code with the same ConfigStore key and IV that
                        // EncryptInterceptor uses for requests. A decrypted result that is not a
                        // JSON object throws JSONException, and convert then returns null.
                        val decrypt = AesCipher.decrypt(data, key, iv)
                        val realValue = JSONObject(decrypt.toString())
                        realValue.toString()
                        val status =realValue.optInt("status")
                        val msg = realValue.optString("msg")
                        val serverTime = realValue.optLong("server_time")
                        // Server time is stored before the status check, so failed responses
                        // update it too. A missing server_time stores 0.
                        DefaultConfigUrls.setServerTime(serverTime)
                        if (status == 1) {
                            //成功返回data
                            val data = realValue.optJSONObject("data")
                            val packageResponseData = JSONObject().apply {
                                put("status", status)
                                put("msg", msg)
                                put("data", data)
                            }
                            jsonValue = packageResponseData.toString()
                        } else {
                            //code先判断是否是过期
                            logout = isAuthError(status)
                            val packageResponseData = JSONObject().apply {
                                put("status", status)
                                put("msg", msg)
                            }
                            jsonValue = packageResponseData.toString()
                        }
                    }
                    2 -> {
                        // Type 2 carries the same payload as type 1, but as unencrypted JSON text
                        // in val.
                        val data: String = response.optString("val")
                        val realValue = JSONObject(data)
                        val status =realValue.optInt("status")
                        val msg = realValue.optString("msg")
                        val serverTime = realValue.optLong("server_time")
                        DefaultConfigUrls.setServerTime(serverTime)
                        if (status == 1) {
                            //成功返回data，是个json，需要建立对象
                            val data = realValue.optJSONObject("data")
                            val packageResponseData = JSONObject().apply {
                                put("status", status)
                                put("msg", msg)
                                put("data", data)
                            }
                            jsonValue = packageResponseData.toString()
                        } else {
                            //code先判断是否是过期
                            logout = isAuthError(status)
                            val packageResponseData = JSONObject().apply {
                                put("status", status)
                                put("msg", msg)
                            }
                            jsonValue = packageResponseData.toString()
                        }
                    }
                    else -> {
                        jsonValue = null
                    }
                }
            } else if (hasErrorCode && hasErrorMsg) {
                // getInt and getString throw JSONException when these fields have the wrong type,
                // for example a non-numeric error_code, and that also ends in null.
                val code = response.getInt("error_code")
                val msg = response.getString("error_msg")
                val packageResponseData = JSONObject().apply {
                    put("status", code)
                    put("msg", msg)

                }
                jsonValue = packageResponseData.toString()

            } else if (hasLogId || hasLogid) {
                val packageResponseData = JSONObject().apply {
                    put("status", 0)
                    put("msg", "请求成功")
                    put("data", response)
                }
                jsonValue = packageResponseData.toString()

            } else if (hasError && hasErrorDesc) {
                response.getString("error")
                // The OAuth error code itself is dropped, so every such response gets status -1
                // with the description as msg.
                val code = -1
                val msg = response.getString("error_description")
                val packageResponseData = JSONObject().apply {
                    put("status", code)
                    put("msg", msg)

                }
                jsonValue = packageResponseData.toString()

            } else if (hasAccessToken && hasExpiresIn) {
                // OAuth token responses are wrapped whole under data with status 0, so the adapter
                // finds access_token and expires_in inside data.
                val packageResponseData = JSONObject().apply {
                    put("status", 0)
                    put("msg", "请求成功")
                    put("data", response)

                }
                jsonValue = packageResponseData.toString()
            } else if (hasMessage && hasCode) {
                // This branch keeps the server's own key names code and message instead of status
                // and msg, and it treats code 0 as success.
                val packageResponseData = JSONObject()
                val code = response.optInt("code")
                val msg = response.optString("message")
                if (code == 0) {
                    //成功返回data
                    val data = response.optJSONObject("data")
                    packageResponseData.put("code", code)
                    packageResponseData.put("message", msg)
                    packageResponseData.put("data", data)
                    jsonValue = packageResponseData.toString()
                } else {
                    //失败
                    packageResponseData.put("code", code)
                    packageResponseData.put("message", msg)
                    jsonValue = packageResponseData.toString()
                }

            }
        } catch (e: JSONException) {
            // 解析失败处理
             e.printStackTrace()
            // A parse failure gives a null result instead of an exception, so callers must be
            // ready for null.
            return null
        }
        LogUtils.json(jsonValue)
        val reader = StringReader(jsonValue)
        // newJsonReader applies this Gson instance's reader settings, such as leniency, to the
        // rewritten text.
        val jsonReader = gson!!.newJsonReader(reader)
        try {
            // The adapter binds the reshaped JSON, so target types must declare status, msg and
            // data, or code, message and data, instead of the server's raw fields.
            return this.adapter!!.read(jsonReader)
        } finally {
            // 主动释放资源（即使adapter.read()抛出异常）
            reader.close() // 关闭字符串流
            jsonReader.close() // 关闭JsonReader（内部可能持有缓冲区）
            // The user state lives on the main thread; this runs on OkHttp's.
            if (logout) Handler(Looper.getMainLooper()).post {
                if (UserManager.getInstance().isLoggedIn()) {
                    UserManager.getInstance().logout(2)
                    OtherUtils.navigateToLogin(true)
                }
            }

        }

    }

    /**
     * Its result only sets the logout flag. The status value reaches the adapter unchanged either
     * way.
     */
    private fun isAuthError(code: Int): Boolean {
        return when (code) {
            -10023, -10022, -10021 -> true
            else -> false
        }
    }
}
