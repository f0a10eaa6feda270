/*
 * Loads one library document's detail and its download info through the shared CommonRepository.
 * Each is published as a read-only StateFlow that starts from an empty bean and is replaced on
 * each successful response. A download failure first dismisses the activity's loading indicator,
 * then opens the VIP page, shows a dialog or shows a toast, chosen by the error's type and code.
 * The VIP page label reads the detail already in libraryDetailFlow, so the detail should have
 * loaded before a download is requested.
 */
package cn.misatix.module.libary.vm

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui.dialog.BaseHitHaveTitleDialog
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.baselibary.network.ResponseThrowable
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.library.LibraryDocDetailBean
import cn.misatix.libcommon.http.entity.main.DownloadInfoBean
import cn.misatix.libcommon.utils.OtherUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import toast.ToastHelper

class LibraryDetailViewModel : BaseViewModel() {

    private val repository: CommonRepository by lazy { CommonRepository.getInstance(CommonNetWork.getInstance()) }

    private val libraryDetailState: MutableStateFlow<LibraryDocDetailBean> = MutableStateFlow(
        LibraryDocDetailBean()
    )
    var libraryDetailFlow: StateFlow<LibraryDocDetailBean> = libraryDetailState.asStateFlow()

    private val downloadInfoState: MutableStateFlow<DownloadInfoBean> = MutableStateFlow(
        DownloadInfoBean()
    )
    var downloadInfoFlow: StateFlow<DownloadInfoBean> = downloadInfoState.asStateFlow()

    fun getLibraryDetail(id: Int) {
        launchRequest {
            var data = repository.getLibraryDocDetail(id)
            // The response replaces the whole bean; nothing is merged with the previous value.
            libraryDetailState.update { data }
        }
    }

    /**
     * Errors are caught inside the request block, so failures here are shown in a way matched to
     * their code.
     */
    fun getDownLoadUrl(context: Context, id: Int) {
        launchRequest {
            try {
                var data = repository.getDownloadInfo(2, id)
                downloadInfoState.update { data }
            }catch (e:Exception){
                if(context is BaseActivity<*>){
                    context.dismissLoading()
                }
                e.printStackTrace()
                if(e is ResponseThrowable){
                    // For code -10024 the label depends on the held detail's type: 2 picks the PPT
                    // label, and any other value picks the second label, including the default
                    // bean's type if the detail never loaded.
                    if(e.code == -10024){
                        //vipdown
                        OtherUtils.openVipPageWithBack(
                            true, if (libraryDetailFlow.value.type ==2) "主动触发_文库PPT_下载" else "主动触发_文库范文_下载"
                        )
                    }else if(e.code == -98){
                        showErrorDialog(context, "AI 系统繁忙", "请稍后再试，错误码：", e.code)
                    } else {
                        ToastHelper.showToast(e.message)
                    }
                }else{
                    ToastHelper.showToast(e.message)
                }
            }
        }
    }

    /**
     * The dialog body is msg followed by code, replaced by a spanned copy that recolours the code.
     * With msg "请稍后再试，错误码：" (10 characters) and code -98, the text has length 13 and the span runs
     * from index 9 to 13, covering the final colon and "-98".
     */
    fun showErrorDialog(context: Context, title: String, msg: String, code: Int) {
        val dialog = BaseHitHaveTitleDialog(context, title,msg+code,"我知道了","截图联系客服")

        val text = msg+code
        val spannableString = SpannableString(text)
        val startIndex = msg.length-1
        val endIndex = text.length

        spannableString.setSpan(ColoredClickSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialog.contentView!!.text = spannableString

        dialog.setOnDialogClickListener(object : BaseHitHaveTitleDialog.OnDialogClickListener{
            override fun onLeftClick() {
                dialog.dismiss()
            }

            override fun onRightClick() {
                dialog.dismiss()
                //联系客服
                OtherUtils.openCustomerService(context)
            }

            override fun onDismiss2() {
            }

        })
        dialog.show()
    }

    /**
     * onClick does nothing, and updateDrawState sets only the colour without calling super, so
     * ClickableSpan's default link styling is not applied.
     */
    class ColoredClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {}

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#FF631B") // Orange-red highlight for the error code
        }
    }
}
