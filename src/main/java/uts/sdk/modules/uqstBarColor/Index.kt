/*
 * Sets the host activity window's navigation bar colour, then runs the optional callback if one
 * was given.
 */
package uts.sdk.modules.uqstBarColor

import io.dcloud.uts.UTSAndroid

/**
 * 设置导航栏颜色，完成后回调
 */
fun setColor(color: Int, callback: (() -> Unit)?) {
	UTSAndroid.getUniActivity()!!.getWindow().setNavigationBarColor(color)
	callback?.invoke()
}
