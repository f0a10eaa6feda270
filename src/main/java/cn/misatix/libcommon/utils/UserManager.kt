/*
 * Keeps the current user in one process-wide instance: a StateFlow for coroutine readers and a
 * LiveData login flag for observers, both changed together through setUserDetail and logout. The
 * user is also saved as Gson JSON in the user_info SharedPreferences. init must run first, since
 * the methods reading or changing the user go through checkInitialized and otherwise throw
 * IllegalStateException; init also restores the saved user. login converts a LoginBean, stores the
 * login way and posts EventBus and analytics events, and the clickPos logout overload reverses
 * this.
 */
package cn.misatix.libcommon.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.auth.LoginBean
import cn.misatix.libcommon.http.entity.auth.UseNumBean
import cn.misatix.libcommon.http.entity.auth.UserDetailBean
import cn.misatix.libcommon.http.extend.launchInLifecycleScope
import cn.misatix.libcommon.utils.sp.LoginWayType
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import event.LoginStateEvent
import event.UserInfoUpdatedEvent
import event.UpdateUserInfoEvent as UserStateChangedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.greenrobot.eventbus.EventBus
import app.sp.ConfigStore
import app.sp.SpCommonUtil

// 一方面提供 Flow 供挂起函数（suspend）使用
// 另一方面也提供 LiveData 供传统监听使用
class UserManager private constructor() {
    private val userDetailState = MutableStateFlow<UserDetailBean?>(null)
    val userDetailFlow: StateFlow<UserDetailBean?> = userDetailState.asStateFlow()

    private val useNumState = MutableStateFlow<UseNumBean?>(null)
    /**
     * Exposed as the mutable flow itself, so callers can write use counts directly, besides
     * updateUseNum and setUseNumFromJson.
     */
    val useNumFlow: MutableStateFlow<UseNumBean?> get() = useNumState

    private val loggedInState = MutableLiveData(false)
    val loginStateLiveData: LiveData<Boolean> get() = loggedInState

    private var initialized = false
    /**
     * Holds only the application context set by init. It is null until then, so nothing is saved
     * to or restored from preferences before init.
     */
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    // 注册单例（双重校验锁）
    companion object {
        @Volatile
        private var instance: UserManager? = null

        fun getInstance(): UserManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second null check inside the lock keeps two racing threads from building two
            // instances.
            return instance ?: synchronized(this) {
                instance ?: UserManager().also { instance = it }
            }
        }
    }

    // 初始化检查
    private fun checkInitialized() {
        check(initialized) { "UserManager must be initialized before use" }
    }

    // 设置用户信息
    fun setUserDetail(userDetailBean: UserDetailBean?) {
        checkInitialized()
        userDetailState.value = userDetailBean
        // The login flag follows non-null detail. Setting a LiveData value this way must happen on
        // the main thread.
        loggedInState.value = userDetailBean != null

        // 同时保存到SharedPreferences
        saveUserInfoToPrefs(userDetailBean)
    }

    // 更新用户信息
    suspend fun updateUserInfoFromServer() {
        try {
            // Before init this check throws, and the catch below swallows it, so the call only
            // prints a stack trace. UserInfoUpdatedEvent is posted only after a successful fetch.
            if (!isLoggedIn()) return

            val info = CommonNetWork.getInstance().getUserDetail()
            setUserDetail(info)
            EventBus.getDefault().post(UserInfoUpdatedEvent())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 保存到SharedPreferences
    private fun saveUserInfoToPrefs(userDetail: UserDetailBean?) {
        context?.let { ctx ->
            try {
                val prefs =
                    ctx.getSharedPreferences("user_info", Context.MODE_PRIVATE)
                if (userDetail == null) {
                    prefs.edit().remove("user_info").apply()
                } else {
                    val json = Gson().toJson(userDetail)
                    prefs.edit().putString("user_info", json).apply()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 登出
    fun logout() {
        checkInitialized()
        userDetailState.value = null
        loggedInState.value = false
        // 同时清除SharedPreferences
        clear()
        saveUserInfoToPrefs(null)
    }

    // 清除SP数据
    private fun clear() {
        ConfigStore.clear()
    }

    // 获取显示用户ID，使用安全调用
    fun getShowUserId(): String {
        checkInitialized()
        // Logged out gives an empty string, whereas getUserIdOrDefault falls back to ConfigStore's
        // default id.
        return if (!isLoggedIn()) {
            ""
        } else {
            userDetailState.value?.showUserId().toString()
        }
    }

    fun getUserIdOrDefault(): String {
        checkInitialized()
        return if (!isLoggedIn()) {
            ConfigStore.getDefaultUserId()
        } else {
            userDetailState.value?.id.toString()
        }
    }

    fun getUserDetail(): UserDetailBean? {
        checkInitialized()
        return userDetailState.value
    }

    // 判断是否VIP，使用安全调用
    fun isVip(): Boolean {
        checkInitialized()
        return userDetailState.value?.isVip ?: false
    }

    fun isEverVip(): Boolean {
        checkInitialized()
        return userDetailState.value?.isEverVip ?: false
    }

    // 判断是否已登录，使用安全调用
    fun isLoggedIn(): Boolean {
        checkInitialized()
        return loggedInState.value == true && userDetailState.value != null
    }

    fun getVipEndTime(): Long {
        return if (isLoggedIn()) {
            // Reached only when isLoggedIn saw non-null detail; vip_end_time is then read with !!
            // and converted to Long.
            return userDetailState.value!!.vip_end_time!!.toLong()
        } else {
            0
        }
    }

    fun init(context: Context, restoreInfo: Boolean = true) {
        if (!initialized) {
            // initialized is set before restoreUserInfo because restoring goes through
            // setUserDetail, which would throw otherwise. Later init calls are ignored, keeping
            // the first context.
            this.context = context.applicationContext
            initialized = true

            if (restoreInfo) {
                restoreUserInfo()
            }
        }
    }

    // 恢复用户信息
    fun restoreUserInfo() {
        context?.let { ctx ->
            try {
                val prefs =
                    ctx.getSharedPreferences("user_info", Context.MODE_PRIVATE)
                val json = prefs.getString("user_info", null)
                if (json != null) {
                    val bean = Gson().fromJson(json, UserDetailBean::class.java)
                    // Writes the bean back to preferences through setUserDetail and marks the user
                    // logged in. Malformed JSON is caught and leaves state unchanged.
                    setUserDetail(bean) // 恢复用户状态
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 登录
    fun login(
        loginWayType: LoginWayType,
        loginUserinfo: LoginBean,
        clickPos: Int = 0
    ) {
        checkInitialized()
        ConfigStore.setLoginWay(ConfigStore.loginWayKey(), loginWayType.value)
        // 统一保存完整用户数据
        ConfigStore.saveLoginBean(loginUserinfo)

        // 构建 UserDetailBean
        val userDetail = Gson().run {
            // Serializing the LoginBean and parsing the result as UserDetailBean copies only the
            // fields whose JSON names match.
            fromJson(toJson(loginUserinfo), UserDetailBean::class.java)
        }

        // 统一设置到 UserManager
        setUserDetail(userDetail)

        // 统一发布事件
        EventBus.getDefault().post(UserStateChangedEvent())
        // Events go out only after setUserDetail, so subscribers that read this manager see the
        // new user.
        EventBus.getDefault().post(LoginStateEvent(true, clickPos))

        // 友盟统计
        MobclickAgent.onProfileSignIn(loginUserinfo.id.toString())
    }

    // 登出并发布事件
    fun logout(clickPos: Int = 0) {
        // Kotlin resolves this call to the parameterless logout, not to this overload, because
        // that candidate needs no default argument.
        logout()
        EventBus.getDefault().post(UserStateChangedEvent())
        EventBus.getDefault().post(LoginStateEvent(false, clickPos))
        MobclickAgent.onProfileSignOff()
    }


    // 获取上次登录方式
    fun getLastLoginWayHint(): String {
        // -1 means no login way is stored and maps to no hint. Phone one-click and SMS code share
        // the same hint.
        val lastWay = ConfigStore.getValue(ConfigStore.loginWayKey(), -1)
        return when (lastWay) {
            LoginWayType.QQ.value -> "（上次登录：QQ）"
            LoginWayType.WeiXin.value -> "（上次登录：微信）"
            LoginWayType.PhoneOneClick.value -> "（上次登录：手机号）"
            LoginWayType.SmsCode.value -> "（上次登录：手机号）"
            LoginWayType.AccountPassword.value -> "（上次登录：账号密码）"
            else -> ""
        }
    }

    // 检查是否为上次登录方式
    fun isLastLoginWay(wayType: LoginWayType): Boolean {
        val savedValue = ConfigStore.getValue(ConfigStore.loginWayKey(), -1)
        // The stored value is cast with as? Int, so a value of another type never matches.
        return savedValue != -1 &&
                wayType.value == savedValue as? Int
    }

    //使用次数和剩余时间相关查询
    fun updateUseNum(activity: BaseActivity<*>) {
        // Runs in the activity's lifecycle scope. The stored flag records whether the last fetch
        // succeeded, and a failure leaves the previous use count in place.
        activity.launchInLifecycleScope {
            try {
                val useNum = CommonNetWork.getInstance().getUseNum()
                useNumState.value = useNum
                SpCommonUtil.putSharedPref(SpCommonUtil.getUseNumSuccess(), true)
            } catch (e: Exception) {
                e.printStackTrace()
                SpCommonUtil.putSharedPref(SpCommonUtil.getUseNumSuccess(), false)
            }
        }
    }

    // 从JSON设置使用次数
    fun setUseNumFromJson(json: String) {
        try {
            // A parse failure is caught and keeps the previous value. This method needs no init.
            useNumState.value = Gson().fromJson(json, UseNumBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
