/*
 * A Dialog wraps an inflated binding, and the class holds no login logic of its own. It reads the
 * two fields and forwards events to the one listener set through setOnLoginListener. Every call
 * goes through a nullable listener, so events before one is set are dropped. The agreement box
 * starts from the constructor's value and can be set again from outside.
 */
package cn.misatix.module.user.ui.login

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.module.user.databinding.DialogLoginAccountLoginBinding

/**
 * The account form of the login page: user name and password, login and register buttons and its own
 * agreement box, whose changes and submits go to the LoginListener.
 */
class LoginFormView(context: Context, agreed: Boolean) {

    interface LoginListener {
        fun onRegisterSuccess(username: String, password: String)
        fun onAgreementChanged(isChecked: Boolean)
        fun onAccountLogin(username: String, password: String)
    }

    private val binding = DialogLoginAccountLoginBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context).apply { setContentView(binding.root) }
    private var listener: LoginListener? = null

    init {
        binding.cbAgree.isChecked = agreed
        // Registered after the initial value is set, so that value is not reported, but later
        // setAgreementChecked calls are.
        binding.cbAgree.setOnCheckedChangeListener { _, checked -> listener?.onAgreementChanged(checked) }
        binding.btnLogin.setOnClickListener { submitLogin() }
        binding.btnRegister.setOnClickListener { listener?.onRegisterSuccess(userName(), password()) }
        binding.tvAgreement.setOnClickListener { OtherUtils.openUserAgreement(context) }
        binding.tvPrivacyPolicy.setOnClickListener { OtherUtils.openPrivacyPolicy(context) }
        binding.ivBtnClose.setOnClickListener { dismissDialog() }
    }

    /**
     * The user name is trimmed; the password is taken as typed, spaces included.
     */
    private fun userName() = binding.edUserName.text.toString().trim()

    private fun password() = binding.edPwd.text.toString()

    fun setAgreementChecked(checked: Boolean) {
        binding.cbAgree.isChecked = checked
    }

    fun submitLogin() {
        listener?.onAccountLogin(userName(), password())
    }

    fun setLastLoginTagVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the tag's space, so the layout does not shift.
        binding.icTagLastway.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setOnLoginListener(listener: LoginListener) {
        this.listener = listener
    }

    fun showDialog() = dialog.show()

    fun dismissDialog() = dialog.dismiss()
}
