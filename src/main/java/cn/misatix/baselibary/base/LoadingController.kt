/*
 * BaseActivity implements it, and BaseFragment forwards its loading calls to a host that does.
 */
package cn.misatix.baselibary.base

/**
 * What shows and hides a screen's loading indicator.
 */
interface LoadingController {
    fun showLoading(text: String = "")
    fun hideLoading()
    fun dismissLoading()
}
