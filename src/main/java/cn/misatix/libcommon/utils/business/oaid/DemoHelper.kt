/*
 * Obtains device identifiers through MdidSdkHelper and reports them to a Callback. initWithPem
 * stores an asset name and calls initSdk, which loads the certificate once, sets a timeout and
 * starts the SDK with this object as listener. If the asset certificate fails, or InitSdk returns
 * 1008616, requestPemData fetches a certificate over the network on an IO coroutine and starts the
 * SDK again. The listed result codes lead to onSupport, which formats the identifiers as text for
 * the callback.
 */
package cn.misatix.libcommon.utils.business.oaid

import android.content.Context
import android.util.Log
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.other.PemDetailBean
import cn.misatix.libcommon.http.extend.requireData
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class DemoHelper(private var callback: Callback?) : IIdentifierListener {

    val TAG = "DemoHelper"
    val version = 20230202

    /**
     * Set by the first successful InitCert, from the asset or from the network; once true, initSdk
     * skips the certificate step on later calls. It is also written from the IO thread in
     * requestPemData.
     */
    private var certLoaded: Boolean = false

    var debugMode = true
    private var pemName = ""

    interface Callback {
        fun onInfo(info: String?, oaid: String?)
    }

    init {
        try {
            val sdkVersion = MdidSdkHelper.SDK_VERSION_CODE
        } catch (e: Exception) {
        }
    }

    fun initWithPem(cxt: Context, pemName: String) {
        this.pemName = pemName
        initSdk(cxt, true, true, true)
    }

    fun initSdk(cxt: Context, softClear: Boolean, skipFrequencyCheck: Boolean, callFromInit: Boolean) {
        if (!certLoaded) {
            try {
                // 初始化 cert
                certLoaded = MdidSdkHelper.InitCert(
                    cxt,
                    readAsset(cxt, pemName)
                )
            } catch (e: Error) {
                e.printStackTrace()
            }
            // A false result or a thrown Error leaves certLoaded false; initSdk then stops here,
            // and requestPemData starts the SDK itself after fetching a certificate.
            if (!certLoaded) {
                requestPemData(cxt)
                return
            }
        }
        try {
            // 设置超时时间
            MdidSdkHelper.setGlobalTimeout(5000)
        } catch (e: Error) {
            e.printStackTrace()
        }
        val res = try {
            // 初始化 sdk
            MdidSdkHelper.InitSdk(
                cxt,  // app context
                debugMode,  // log switch
                softClear,
                skipFrequencyCheck,
                callFromInit,
                this // callback
            )
        } catch (e: Error) {
            e.printStackTrace()
            // 0 matches no branch of the when below, so a failed start reports nothing.
            0
        }
        val idSupplier: IdSupplier = IdSupplierImpl()
        when (res) {
            1008611,
            1008612,
            1008613,
            1008615 -> {
                onSupport(idSupplier)
            }
            // Here 1008616 starts an online certificate fetch; in requestPemData the same code
            // goes to onSupport instead, so the fetch does not repeat.
            1008616 -> {
                requestPemData(cxt)
            }
        }
    }

    /**
     * 在线获取 pem 证书
     */
    fun requestPemData(context: Context?) {
        // The network call and the SDK init run on the IO pool, so the calling (main) thread does
        // not wait for them; a failure is only logged and no OAID is reported.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }).launch {
            val data: PemDetailBean = CommonNetWork().getCertificateInfo2().requireData()
            // InitSdk below runs whatever this returns.
            certLoaded = MdidSdkHelper.InitCert(context, data.oaid_pem)
            val res = try {
                // 初始化 sdk
                MdidSdkHelper.InitSdk(
                    context,  // app context
                    debugMode,  // log switch
                    true,
                    true,
                    true,
                    this@DemoHelper // callback
                )
            } catch (e: Error) {
                e.printStackTrace()
                0
            }
            val idSupplier: IdSupplier = IdSupplierImpl()
            // Any result outside the listed codes, including the 0 from a thrown Error, only
            // writes a warning log.
            when (res) {
                1008611,
                1008612,
                1008613,
                1008615,
                1008616 -> {
                    onSupport(idSupplier)
                }
                1008610 -> Log.i(TAG, "result ok (sync)")
                1008614 -> Log.i(TAG, "result delay (async)")
                else -> Log.w(TAG, "getDeviceIds: unknown code: $res")
            }
        }
    }

    /**
     * Each line gets a trailing newline, so asset lines a and b give "a\nb\n"; a missing or
     * unreadable asset gives an empty string.
     */
    fun readAsset(context: Context, assetFileName: String): String {
        return try {
            val inputStream = context.assets.open(assetFileName)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line).append('\n')
            }
            stringBuilder.toString()
        } catch (e: IOException) {
            ""
        }
    }

    /**
     * Returns quietly when there is no supplier or no callback. When reached through
     * requestPemData this runs on an IO pool thread, so onInfo may be called off the main thread.
     */
    override fun onSupport(_supplier: IdSupplier?) {
        var idSupplier = _supplier
        if (idSupplier == null) {
            return
        }
        if (callback == null) {
            return
        }
        val oaid = idSupplier!!.oaid
        val vaid = idSupplier.vaid
        val aaid = idSupplier.aaid
        val simulator = if (idSupplier.isSupported) "true" else "false"
        val limit = if (idSupplier.isLimited) "true" else "false"
        val sb =
            "support: $simulator\nlimit: $limit\nOAID: $oaid\nVAID: $vaid\nAAID: $aaid\n"
        callback?.onInfo(sb, oaid)
    }
}
