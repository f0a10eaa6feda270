/*
 * A bottom popup offering three ways to supply document content. The first opens the
 * "/doc/myDocSelect" route, or the login flow for users who are not logged in. The second opens a
 * system file chooser limited to document MIME types. The third opens PptContentInputPop for
 * pasted text. Each option dismisses the popup first. Typed text comes back through
 * PptContentEventSender, which Base64-encodes it and posts it on the default EventBus as a
 * PptFileEvent.
 */
package cn.misatix.libcommon.ui.pop

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.Gravity
import app.res.AppResources
import ext.singleClick
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.UserManager
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import com.alibaba.android.arouter.launcher.ARouter
import event.PptFileEvent
import viewbinding.databinding.PopPptContentSelectBinding

class PptContentSelectPop(context: Context) : BasePopupWindow(context) {
    var binding: PopPptContentSelectBinding? = null

    init {
        // The view binding and content view are set up before the gravity is set, so the popup has
        // its layout as soon as it is built.
        initViews()
        setPopupGravity(Gravity.BOTTOM)
    }

    private fun initViews() {
        binding = PopPptContentSelectBinding.bind(
            createPopupById(
                AppResources.LayoutIds.pop_ppt_content_select
            )
        )
        setContentView(binding?.root)
        // 关闭按钮
        binding?.ivClose?.singleClick {
            dismiss()
        }
        // 从我的文档选择
        binding?.llMyDoc?.singleClick {
            dismiss()
            // The popup is already dismissed when the login check runs, so a user who is not
            // logged in goes to the login screen and never reaches the document route.
            if (!UserManager.getInstance().isLoggedIn()) {
                OtherUtils.navigateToLogin()
                return@singleClick
            }
            ARouter.getInstance().build("/doc/myDocSelect").navigation()
        }
        // 从本地文件选择
        binding?.llLocalDoc?.singleClick {
            dismiss()
            // 创建选择文件的Intent
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                // 设置文件类型过滤
                putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf(
                        // Word 模块
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",

                        // PDF 模块
                        "application/pdf",

                        // PPT 模块
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",

                        // 其他文本、表格、网页及电子书格式
                        "text/plain",
                        "text/markdown",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "text/csv",
                        "text/html",
                        "application/epub+zip",
                        "application/x-mobipocket-ebook",
                        // 额外补充 ODP MIME
                        "application/vnd.oasis.opendocument.presentation"
                    )
                )
                // 设置默认为通用文件类型
                type = "*/*"
                // 添加临时读取权限
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // 启动文件选择器
            context.startActivityForResult(
                Intent.createChooser(
                    intent,
                    "选择文档"
                ), 1001
            )

        }
        // 复制文本内容
        binding?.llCopy?.singleClick {
            dismiss()
            // 弹出输入框
            showInputPop()
        }
    }

    fun showInputPop() {
        // 初始化输入弹窗
        val inputPop = PptContentInputPop()
        inputPop.listener = PptContentEventSender()
        // The popup's context is called as an Activity here, and the dialog is shown through its
        // platform FragmentManager under the tag "inputPop".
        inputPop.show(this@PptContentSelectPop.context.getFragmentManager(), "inputPop")
    }

    class PptContentEventSender : PptContentInputPop.InputListener {
        /**
         * The text is encoded as UTF-8 and then as Base64.DEFAULT, which adds line breaks. For
         * example, "ab" becomes "YWI=" plus a trailing newline. The result is sent as the third
         * argument, with 3 and an empty string before it.
         */
        override fun onSubmit(msg: String) {
            val bytes = msg.toByteArray(Charsets.UTF_8)
            val base64Str: String = Base64.encodeToString(bytes, Base64.DEFAULT)
            // 发布消息
            EventBus.getDefault().post(PptFileEvent(3, "", base64Str))
        }
    }
}
