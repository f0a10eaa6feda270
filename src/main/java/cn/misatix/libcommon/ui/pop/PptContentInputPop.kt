/*
 * A bottom text-input dialog built on the platform DialogFragment. onCreateDialog inflates the
 * layout, stores the binding and a second reference to the same EditText, then calls initViews to
 * wire the close, clear and confirm buttons and a live character counter. onStart styles the
 * window and asks for the soft keyboard, and onDismiss clears focus and hides the keyboard after a
 * delay. The text goes to the listener on confirm, and setContent and applyLengthLimit only act on
 * the view once onCreateDialog has set the binding.
 */
package cn.misatix.libcommon.ui.pop

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import app.res.AppResources
import ext.singleClick
import ext.singleClick as throttleClick
import cn.misatix.baselibary.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import androidx.annotation.RequiresApi
import viewbinding.databinding.PopPptContentInputBinding

class PptContentInputPop : DialogFragment() {

    // ViewBinding 实例
    var binding: PopPptContentInputBinding? = null
    /**
     * Receives the typed text once the confirm button is pressed.
     */
    interface InputListener {
        fun onSubmit(msg: String)
    }

    /**
     * Holds the same et_input view that the binding holds, looked up through findViewById, and is
     * used only for keyboard show, hide and focus calls.
     */
    var editText: EditText? = null

    /**
     * This value only feeds the counter text. The input is capped only after applyLengthLimit has
     * installed its filter.
     */
    var maxLength = 10000

    var listener: InputListener? = null

    // 初始化控件及点击事件
    fun initViews() {
        // 关闭按钮
        binding!!.ivClose.singleClick {
            // 关闭弹窗
            dismiss()
        }
        // 清空按钮
        binding!!.tvClear.throttleClick {
            binding!!.etInput.setText("")
        }

        // 输入框输入监听, 控制确定按钮的变更
        binding!!.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The length is read from the field, not from s. For example, typing "abc" shows
            // "3/10000" and makes the confirm button clickable at full opacity, and clearing back
            // to empty dims and disables it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 获取当前实时输入字符数
                val currentInputLength: Int = binding!!.etInput.text!!.length
                // 实时更新数字变化状态
                binding!!.tvNum.text = "$currentInputLength/$maxLength"
                if (currentInputLength > 0) {
                    binding!!.tvSure.alpha = 1f
                    binding!!.tvSure.isClickable = true
                } else {
                    binding!!.tvSure.alpha = 0.5f
                    binding!!.tvSure.isClickable = false
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 确定按钮
        binding!!.tvSure.throttleClick {
            // 关闭弹窗
            dismiss()
            // 隐藏键盘
            if (editText != null) {
                (activity as BaseActivity<*>).hideSoftInput(editText!!)
            }
            // The listener is called after dismiss. The binding field is still set, so the text
            // can still be read here.
            listener?.onSubmit(binding!!.etInput.text.toString())
        }
        // The watcher only fires on later edits, so the starting empty state is set to disabled
        // here.
        binding!!.tvSure.alpha = 0.5f
        binding!!.tvSure.isClickable = false
    }

    /**
     * 修改弹窗显示内容
     */
    fun setContent(content: String) {
        // The safe call means nothing happens if this runs before onCreateDialog has set the
        // binding.
        binding?.etInput?.setText(content)
    }

    /**
     * 修改限制展示字数
     */
    fun applyLengthLimit(limit: Int) {
        maxLength = limit
        // The binding is force-unwrapped here, so this must only be called after onCreateDialog
        // has run, or it throws.
        binding!!.etInput.filters = arrayOf(InputFilter.LengthFilter(limit))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LogUtils.d("onCreateDialog")
        // 构建弹窗
        val builder = AlertDialog.Builder(activity)
        // 获取布局 View
        val view: View = LayoutInflater.from(activity).inflate(AppResources.LayoutIds.pop_ppt_content_input, null, false)
        // 对根 View 进行 bind，ViewBinding 会将子 View 装配到 Binding 中
        binding = PopPptContentInputBinding.bind(view)
        // 同时通过 findViewById 获取输入框引用
        editText = view.findViewById(AppResources.ViewIds.et_input)
        // initViews dereferences the binding, so it has to come after the binding is assigned
        // above.
        initViews()
        builder.setView(view)
        setStyle(DialogFragment.STYLE_NORMAL, AppResources.StyleIds.DialogPanTheme)
        var dialog = builder.create()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        LogUtils.d("dialog onDismiss")
        // Focus is cleared at once, while hiding the keyboard is posted to run 2000 ms later on
        // the view.
        if (editText != null) {
            LogUtils.d("dialog onDismiss111")
            // 显式清除焦点
            editText!!.clearFocus()
            // 延迟一段时间，等弹窗退出后再隐藏键盘
            editText!!.postDelayed({
                // 再次强制隐藏键盘
                (activity as? BaseActivity<*>)?.hideSoftInput(editText!!)
            }, 2000)
        }

    }

    override fun onStart() {
        LogUtils.d("dialog onStart" + editText)
        super.onStart()
        // 设置弹窗样式
        val dialog = getDialog()
        if (dialog != null) {
            val window: Window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            // With this flag the window can be laid out past the screen bounds. The width is full
            // and the height wraps the content, and it is anchored to the bottom.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // 指定软键盘状态为可见
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            window.setGravity(Gravity.BOTTOM)

            // The activity cast here is unchecked, so the host must be a BaseActivity or this
            // throws ClassCastException.
            if (editText != null) {
                // 尝试唤醒键盘
                (activity as BaseActivity<*>).showSoftInput(editText!!)
            }
        }
    }
    /**
     * Callers must be on API 23 or higher to call this override, because of the RequiresApi
     * annotation.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun show(manager: FragmentManager?, tag: String?) {
        super.show(manager, tag)
        LogUtils.d("dialog show")
    }
}
