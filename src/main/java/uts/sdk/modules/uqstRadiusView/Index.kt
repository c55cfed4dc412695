/*
 * Multiplies dp by the screen density and rounds up, so 3 dp at 2.75 gives 9 px.
 */
package uts.sdk.modules.uqstRadiusView

import android.content.Context

import io.dcloud.uts.Math
import io.dcloud.uts.times

fun dp2px(context : Context, dpValue : Number) : Number {
	val scale : Number = context.getResources().getDisplayMetrics().density
    return Math.ceil(dpValue * scale)
}
