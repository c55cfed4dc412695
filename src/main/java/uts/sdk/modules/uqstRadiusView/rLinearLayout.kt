/*
 * A LinearLayout that clips its children to a rounded outline once setRadius receives a non-empty
 * array. Call setDpval before setRadius so the provider gets the current value, and pass a
 * non-null context.
 */
package uts.sdk.modules.uqstRadiusView

import android.content.Context
import android.os.Build
import android.widget.LinearLayout

import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo

open class rLinearLayout : LinearLayout
{
	open var contextv : Context? = null
    open var dpval2 : Number = 0
	constructor(context : Context?) : super(context!!) {
        this.contextv = context
	}
    open fun setDpval(param : Number) {
        this.dpval2 = param
    }
	open fun setRadius(radiusPx : UTSArray<Number>?)
	{
		if (radiusPx != null && radiusPx.length > 0)
		{
			this.setClipToOutline(true)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				this.setOutlineProvider(CircleOutlineProvider(this.contextv!!, radiusPx, this.dpval2))
			}
		}
	}
}
