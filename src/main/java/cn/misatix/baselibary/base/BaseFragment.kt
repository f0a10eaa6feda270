/*
 * Inflates through the binding class's static inflate(LayoutInflater, ViewGroup, boolean) with
 * attachToParent false, because the fragment manager attaches the root itself. The hooks run from
 * onViewCreated, after binding is set. When the view is recreated, the page gets a new binding and
 * runs the hooks again. Loading calls reach the host activity only when it is a LoadingController
 * and are dropped otherwise.
 */
package cn.misatix.baselibary.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's tab pages: inflates the page's ViewBinding from its type argument, then runs
 * initView, initObserve and initData once the view exists. isCovered tells the host that a popup of
 * the page is showing or about to show.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Boolean::class.javaPrimitiveType matches the generated method's primitive boolean
        // parameter; looking it up with the boxed class would throw NoSuchMethodException.
        binding = bindingClass(javaClass).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initObserve()
        initData()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initObserve() {}

    open fun initData() {}

    open fun isPopupShowing(): Boolean = false

    open fun isPopupPending(): Boolean = false

    /**
     * Both hooks default to false, so a page that overrides neither is never covered.
     */
    fun isCovered(): Boolean = isPopupShowing() || isPopupPending()

    fun showToast(msg: String?) {
        // requireContext throws when the fragment is not attached, so call this only while
        // attached.
        if (!msg.isNullOrEmpty()) Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    fun showLoading() = showLoadingText("")

    fun showLoadingText(text: String) {
        (activity as? LoadingController)?.showLoading(text)
    }

    fun dismissLoading() {
        (activity as? LoadingController)?.dismissLoading()
    }

    fun showSoftInput(view: View) {
        view.requestFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftInput(view: View) {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * launchActivity always adds the bundle, while startActivityFor sends no extras.
     */
    fun launchActivity(cls: Class<*>, bundle: Bundle) = startActivity(Intent(requireContext(), cls).putExtras(bundle))
    fun startActivityFor(cls: Class<*>) = startActivity(Intent(requireContext(), cls))
    /**
     * Same as showLoadingText: the host's showLoading replaces the text of a dialog that is
     * already showing.
     */
    fun updateLoadingText(text: String) = showLoadingText(text)
}
