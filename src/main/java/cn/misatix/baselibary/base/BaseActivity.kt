/*
 * Each screen subclasses with its binding type, for example BaseActivity<ActivityMainBinding>.
 * onCreate finds that class by reflection, calls its static inflate(LayoutInflater) and sets the
 * root as the content. The loading dialog is built on first use and reused after that. Its text
 * line is hidden when the text is empty, and onDestroy dismisses the dialog. Fragments reach the
 * same dialog through LoadingController.
 */
package cn.misatix.baselibary.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import app.res.AppResources
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's screens: inflates the screen's ViewBinding (mBinding) from its type argument,
 * then runs initView, initObserve and initData; offers toasts, a loading dialog and the keyboard.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), LoadingController {

    /**
     * Assigned in onCreate before initView, so it may be read from initView onward but not before.
     */
    lateinit var mBinding: VB
    private var loadingDialog: Dialog? = null
    private var loadingText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag is applied before the content view is set.
        if (isFullScreen()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        mBinding = inflateBinding(layoutInflater)
        setContentView(mBinding.root)
        // The three hooks run in this fixed order on every creation, including recreation with
        // saved state.
        initView(savedInstanceState)
        initObserve()
        initData()
        // A title bar's back arrow closes the page unless the page gave it a listener of its own.
        findViewById<View>(AppResources.ViewIds.iv_navigation_bar_left)?.let { back ->
            if (!back.hasOnClickListeners()) back.setOnClickListener { finish() }
        }
    }

    /**
     * The binding class must keep its generated static inflate(LayoutInflater); without it
     * onCreate throws NoSuchMethodException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater): VB =
        bindingClass(javaClass).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB

    open fun isFullScreen(): Boolean = false

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initObserve() {}

    open fun initData() {}

    fun showToast(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading(text: String) {
        // Once finish has been called, no dialog is built or shown.
        if (isFinishing) return
        // Built only on the first call; loadingText is assigned while the box is built, so both
        // fields are set together.
        val dialog = loadingDialog ?: Dialog(this).also { dialog ->
            val box = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                // The padding is in raw pixels, not dp.
                setPadding(48, 36, 48, 36)
                addView(ProgressBar(context))
                loadingText = TextView(context).apply { gravity = Gravity.CENTER }
                addView(loadingText)
            }
            dialog.setContentView(box)
            // Not cancelable, so the back key cannot close it; only dismissLoading or hideLoading
            // does.
            dialog.setCancelable(false)
            loadingDialog = dialog
        }
        // Runs even when the dialog is already showing, so a second showLoading changes the
        // message in place.
        loadingText?.text = text
        loadingText?.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Empty text shows the spinner alone.
     */
    fun showLoading() = showLoading("")

    override fun dismissLoading() {
        // Only hides the dialog and keeps it for the next showLoading.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun hideLoading() = dismissLoading()

    fun changStatusDark(dark: Boolean) {
        // true asks for dark status-bar icons, which suit a light bar.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = dark
    }

    fun showSoftInput(view: View) {
        view.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftInput(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun baseFinish() = finish()

    /**
     * Extras are added only when a bundle is given.
     */
    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(this, cls)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it closes with the activity.
        dismissLoading()
        super.onDestroy()
    }
}

/** The ViewBinding class a screen names as its type argument. */
internal fun bindingClass(screen: Class<*>): Class<*> {
    // Walks up from the screen's class and takes the first type argument that is a concrete
    // ViewBinding class. A type variable such as VB is not a Class, so a generic base in between
    // is skipped. MainActivity : BaseActivity<ActivityMainBinding> yields ActivityMainBinding on
    // the first step.
    var type: Class<*>? = screen
    while (type != null) {
        val superType = type.genericSuperclass
        if (superType is ParameterizedType) {
            superType.actualTypeArguments.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
                ?.let { return it as Class<*> }
        }
        type = type.superclass
    }
    // Reached only when no class in the chain names a concrete binding, for example a screen that
    // is still generic.
    throw IllegalStateException("${screen.name} names no ViewBinding type")
}
