/*
 * Builds the contact-customer-service screen from two stored preference values and one network
 * call. initData reads a JSON string for the mailbox row and a serialized CustomerServiceBean,
 * whose way entries are matched by position to show or hide the feedback, online and tips rows and
 * to fill the contact-way list. setupContactWays reads the customerService field, so it must run
 * after that field is parsed. initView sets the title and click handlers that lead to email, the
 * online page, login or the feedback dialog. Feedback text is checked locally, then posted in a
 * lifecycle-bound coroutine that closes the dialog on success.
 */
package cn.misatix.module.user.ui.service.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import app.res.AppResources
import app.sp.SpCommonUtil

import ext.singleClick as setOnClick
import ext.singleClick as setOnClickOnce

import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.dataOrThrow
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.other.CustomerServiceBean
import cn.misatix.libcommon.http.entity.other.HelpListPageBean
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.business.BusinessConfig
import cn.misatix.module.user.databinding.ActivityCustomerserviceBinding
import cn.misatix.module.user.ui.feedback.FeedbackDialog
import cn.misatix.module.user.ui.service.adapter.CustomerServiceContactWayAdapter
import cn.misatix.module.user.ui.service.adapter.CustomerServiceProblemAdapter
import cn.misatix.module.user.ui.service.adapter.CustomerServiceTypeAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import popup.CopyPopup

import appcontext.AppContextHolder

import org.json.JSONObject

/**
 * 在线客服 / 联系客服页
 */
@Route(path = "/user/customerService")
class CustomerServiceActivity : BaseActivity<ActivityCustomerserviceBinding>() {
    /**
     * Parsed from the "customer_service" preference in initData; stays null when nothing is stored
     * or parsing fails, and then no way entries are shown.
     */
    var customerService: CustomerServiceBean? = null
    var typeAdapter: CustomerServiceTypeAdapter? = null
    var problemAdapter: CustomerServiceProblemAdapter? = null
    var contactWayAdapter: CustomerServiceContactWayAdapter? = null
    private var feedbackDialog: FeedbackDialog? = null
    var copyPopup: CopyPopup? = null
    var pageTitle = "联系客服"
    /**
     * Starts empty and is only filled when the stored JSON has a non-empty kf_title or cannot be
     * parsed; while it is blank, tapping the mailbox row does nothing.
     */
    var email = ""

    /**
     * Replaced as a whole by each loadHelpPage result, not appended to.
     */
    var helpPages: ArrayList<HelpListPageBean> = ArrayList()

    override fun initData() {
        try {
            val sharedPref =
                SpCommonUtil.getSharedPref(SpCommonUtil.getContactUsEmail(), "service@support.example")

            // A non-String stored value throws here and goes to the outer catch, which also skips
            // the customer-service parsing below.
            val json = sharedPref as String

            try {
                val `object` = JSONObject(json)
                val title = `object`.optString("kf_title")
                // An empty kf_title hides the row and leaves email unchanged, so the mailbox click
                // handler's isNotBlank check stops it from sending.
                if (title.isEmpty()) {
                    mBinding.tvMailbox.setVisibility(View.GONE)
                } else {
                    mBinding.tvMailbox.setVisibility(View.VISIBLE)
                    mBinding.tvMailbox.setText(title)
                    email = `object`.optString("email")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mBinding.tvMailbox.setVisibility(View.VISIBLE)
                email =
                    "service@support.example"
                mBinding.tvMailbox.setText("客服邮箱：" + "service@support.example")
            }

            val customerServiceStr =
                SpCommonUtil.getSharedPref("customer_service", "") as String
            LogUtils.d("customer_service:$customerServiceStr")
            if (customerServiceStr != "") {
                // Gson needs the full generic type, which the CustomerServiceBeanType subclass
                // supplies; a malformed string throws into the outer catch and the way rows keep
                // their layout defaults.
                customerService = Gson().fromJson(
                    customerServiceStr,
                    CustomerServiceBeanType().type
                );
                if (customerService != null) {
                    // Each position drives one fixed row: 4 is feedback, 1 is the online bot, 6 is
                    // tips; other positions are handled by setupContactWays.
                    for (i in customerService!!.way) {
                        if (i.position == 4) {
                            if (i.`is_show`) {
                                mBinding.llFeedback.setVisibility(View.VISIBLE)
                                mBinding.tvFeedbackName.setText(i.text)
                                mBinding.tvFeedbackMsg.setText(i.realize)
                            } else {
                                mBinding.llFeedback.setVisibility(View.GONE)
                            }
                        } else if (i.position == 1) {
                            if (i.`is_show`) {
                                mBinding.llBot.setVisibility(View.VISIBLE)
                                mBinding.tvOnline.setText(i.text)
                            } else {
                                mBinding.llBot.setVisibility(View.GONE)
                            }
                        } else if (i.position == 6) {
                            // The tips text is set before the is_show check, so it is written even
                            // when the row ends up hidden.
                            mBinding.tvTis.setText(i.realize)
                            if (i.`is_show`) {
                                mBinding.llTis.setVisibility(View.VISIBLE)
                                mBinding.tvTisName.setText(i.text)
                            } else {
                                mBinding.llTis.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // typeAdapter is created but not attached to any list here.
        typeAdapter = CustomerServiceTypeAdapter()
        problemAdapter = CustomerServiceProblemAdapter()
        // The adapter must be attached before loadHelpPage runs, because its coroutine uses
        // problemAdapter!!.
        mBinding.rvListProblem.adapter = problemAdapter
        // 从接口获取帮助问题：第 1 页，每页 3 条
        loadHelpPage("1", "3")
        // 联系方式数据：取 way 列表中显示的 position 2/3/5/7 项，无则隐藏该块
        setupContactWays()
    }

    private fun loadHelpPage(page: String?, page_size: String?) {
        launchInLifecycle {
            try {
            var data = CommonNetWork.getInstance()
                .getHelpListPage(page, page_size);
            // The returned rows replace helpPages entirely.
            helpPages = data.rows;
            // Any network or parsing failure is only logged, so the problem list keeps whatever it
            // showed before.
            problemAdapter!!.setNewInstance(helpPages)
            } catch (e: Exception) {
                LogUtils.e(e.message)
            }
        }
    }

    private fun setupContactWays() {
        contactWayAdapter = CustomerServiceContactWayAdapter()
        contactWayAdapter!!.setOnItemClickListener { _, _, position ->
            val way = contactWayAdapter?.data?.get(position) ?: return@setOnItemClickListener
            // 5 客服热线, 2 客服微信, 3 企业微信, 7 客服QQ
            when (way.position) {
                5 -> {
                    val intent = Intent(Intent.ACTION_DIAL)
                    // realize holds the number; ACTION_DIAL opens the dialer without placing the
                    // call.
                    intent.data = Uri.parse("tel:" + way.realize)
                    startActivity(intent)
                }

                2 -> {
                    showCopyPopup(way.realize)
                }

                7 -> OtherUtils.openQqCustomerService(this, way.realize)
                3 -> {
                    val api =
                        WXAPIFactory.createWXAPI(this, AppContextHolder.getWxAppId())
                    // The installed WeChat must report at least this API level for the
                    // customer-service request; older or missing support only shows a toast.
                    if (api.wxAppSupportAPI >= 671090490) {
                        val req = WXOpenCustomerServiceChat.Req()
                        //企业微信客服 id
                        req.corpId = AppContextHolder.getCorpId()
                        //企业微信客服链接
                        req.url =
                            way.realize + "?userid=" + UserManager.getInstance().getUserIdOrDefault()
                        api.sendReq(req)
                    } else {
                        showToast("暂时不支持企业微信客服!")
                    }
                }
            }
        }
        mBinding.rvContactWays.adapter = contactWayAdapter
        // Collects only visible entries with positions 2, 3, 5 or 7, keeping their stored order;
        // for example, ways at positions 1, 5 and 2, all visible, give a list of 5 then 2.
        val ways: MutableList<CustomerServiceBean.Way> = java.util.ArrayList()
        if (customerService != null) {
            for (target in customerService!!.way) {
                when (target.position) {
                    2, 3, 5, 7 -> {
                        if (target.`is_show`) {
                            ways.add(target)
                        }
                    }

                    else -> {}
                }
            }
        }
        if (ways.isEmpty()) {
            mBinding.rvContactWays.setVisibility(View.GONE)
        } else {
            // Flags the last shown item, so the adapter can tell which row ends the list.
            ways.last()!!.isEndIndex = true
            mBinding.rvContactWays.setVisibility(View.VISIBLE)
        }
        contactWayAdapter?.setNewInstance(ways)
    }

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarDarkIcon(true)
            .navigationBarColor(AppResources.ColorIds.bg_app)
            .statusBarColor(AppResources.ColorIds.bg_app).transparentNavigationBar()
            .keyboardEnable(false).init();

        try {
            // A missing extra makes !! throw, and the catch falls back to the default title; an
            // empty extra is caught by the check below.
            this.pageTitle = getIntent().getStringExtra("title")!!
        } catch (e: Exception) {
            this.pageTitle = "联系客服"
        }
        if (this.pageTitle.isEmpty()) {
            this.pageTitle = "联系客服"
        }
        mBinding.tvTitle.setText(this.pageTitle)

        mBinding.tvMailbox.setOnClick {
            if (email.isNotBlank()) {
                sendEmail(email)
            }
        }

        mBinding.tvOnline.setOnClick {
            OtherUtils.openNamedPage(this)
        }
        // Logged-out users are sent to login and never see the dialog.
        mBinding.llFeedback.setOnClickOnce {
            if (!UserManager.getInstance().isLoggedIn()) {
                OtherUtils.navigateToLogin()
                return@setOnClickOnce
            }
            showFeedbackDialog()
        }
        //帮助中心
        mBinding.tvMore.setOnClick {
            OtherUtils.openHelpCenter(this)
        }
        // The help-center link is shown or hidden from a stored flag, separately from the help
        // list loaded in initData.
        mBinding.tvMore.visibility =
            if (SpCommonUtil.isHelpEnabled()) View.VISIBLE else View.GONE
    }

    override fun isFullScreen(): Boolean = true

    /**
     * 问题反馈弹窗
     */

    private fun showFeedbackDialog() {
        // A new dialog replaces the field on every tap; submitFeedback closes whichever dialog the
        // field holds when its request succeeds.
        feedbackDialog = FeedbackDialog(this)
        feedbackDialog!!.setOnDialogListener { feedBackText, wcNumText ->
            submitFeedback(
                feedBackText,
                wcNumText
            )
        }
        feedbackDialog!!.show2()
    }

    /**
     * An anonymous-style subclass keeps the generic argument at runtime so Gson can read the
     * target type.
     */
    private class CustomerServiceBeanType : TypeToken<CustomerServiceBean?> ()

    /**
     * 提交意见
     *
     * @param content 反馈问题
     * @param way     联系方式
     */
    fun submitFeedback(content: String, way: String) {
        if (content.isEmpty()) {
            showToast("请输入反馈内容")
            return
        }

        /**
         * Content must be 1 to 500 characters; the contact text is sent without checks, even when
         * empty.
         */
        if (content.length > 500) {
            showToast("反馈内容太长")
            return;
        }

        val map: MutableMap<String, String> = java.util.LinkedHashMap<String, String>()
        map.put("feedback_content", content)
        map.put("user_contact", way)

        /**
         * The loading indicator is dismissed on both the success and the failure path, so it
         * cannot stay on screen after the request ends.
         */
        showLoading()
        launchInLifecycle {
            try {

                val it = CommonNetWork.getInstance().addFeedback2(map)
                // Throws when the response is not a success, so the dialog stays open and the
                // exception message is shown as a toast.
                it.dataOrThrow();
                dismissLoading()
                feedbackDialog!!.dismissDialog()
                showToast("反馈成功")
            } catch (e: Exception) {
                dismissLoading()
                showToast("${e.message}")
            }
        }
    }


    private fun sendEmail(email: String?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$email") // 只有邮件应用响应
        intent.putExtra(Intent.EXTRA_SUBJECT, "") // 邮件主题
        intent.putExtra(Intent.EXTRA_TEXT, "") // 邮件内容
        // With no app able to handle mailto, the address is copied to the clipboard instead, so
        // the user can still use it.
        if (intent.resolveActivity(this.packageManager) != null) {
            startActivity(intent)
        } else {
            val cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("", email))
            showToast("已复制邮箱地址")
        }
    }

    private fun showCopyPopup(text: String?) {
        // The popup is created for each text, so it shows the text it copies.
        copyPopup = CopyPopup(this, text)
        copyPopup!!.setOnCopyListener {
            val cm =
                this@CustomerServiceActivity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("", text))
            showToast("复制成功")
            // After copying the WeChat id, WeChat is opened so the user can paste it; the Boolean
            // result is not used here.
            openWeChat(this)
        }
        copyPopup!!.show()
    }

    fun openWeChat(context: Context): Boolean {
        // Scans the installed packages for WeChat's package name and, on the first match, starts
        // its launcher activity in a new task.
        val packages = context.packageManager.getInstalledPackages(0)
        for (i in packages.indices) {
            val packageInfo = packages[i]
            if (packageInfo.packageName == "com.tencent.mm") {
                val intent = Intent()
                val comp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                intent.setAction(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setComponent(comp)
                this.startActivity(intent)
                return true
            }
        }
        // Reached only when WeChat is not installed; nothing is launched in that case.
        return false
    }
}
