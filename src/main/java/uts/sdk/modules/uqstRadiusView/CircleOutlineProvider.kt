/*
 * Clips a view to a rounded rectangle. The constructor stores the corner values and calls init,
 * which turns them into one pixel radius and, for four values, one corner name. The view system
 * then calls getOutline, which stretches the rectangle past the view edges so that only the named
 * corner shows as rounded.
 */
package uts.sdk.modules.uqstRadiusView

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

open class CircleOutlineProvider : ViewOutlineProvider
{
	open var context : Context? = null
	open var radiusSide : String = ""
	open var radiusPx : UTSArray<Number> = UTSArray()
	open var radius : Number = 0
	open var dpval2 : Number = 0
	// Null arguments keep the defaults. The context must be non-null whenever radiusVal has 1 to 4
	// entries, because init dereferences it.
	constructor(ct : Context?, radiusVal : UTSArray<Number>?, dpval : Number?) : super() {
		if (radiusVal != null)
		{
			this.radiusPx = radiusVal
		}
		if (dpval != null) {
			this.dpval2 = dpval
		}
		this.context = ct
		this.init()
	}
	open fun init()
	{
		// 1 到 3 个值时统一取第一个值作为半径
		if (numberEquals(this.radiusPx.length, 1) || numberEquals(this.radiusPx.length, 2) || numberEquals(this.radiusPx.length, 3))
		{
			this.radius = dp2px(this.context!!, this.radiusPx[0])
		} else if (numberEquals(this.radiusPx.length, 4))
		{
			// 4 个值时取最后一个大于 0 的角
			var radiusSidepx : Number = 0
			// Later checks overwrite earlier ones, so [6, 0, 8, 0] picks bottm_left with 8. All
			// zeros leave radiusSide empty and radius at 0.
			if (this.radiusPx[0] > 0)
			{
				this.radiusSide = "top_left"
				radiusSidepx = this.radiusPx[0]
			}
			if (this.radiusPx[1] > 0)
			{
				this.radiusSide = "top_right"
				radiusSidepx = this.radiusPx[1]
			}
			if (this.radiusPx[2] > 0)
			{
				this.radiusSide = "bottm_left"
				radiusSidepx = this.radiusPx[2]
			}
			if (this.radiusPx[3] > 0)
			{
				this.radiusSide = "bottm_right"
				radiusSidepx = this.radiusPx[3]
			}
			this.radius = dp2px(this.context!!, radiusSidepx)
		}
	}
	override fun getOutline(view : View, outline : Outline) {
		var w = view.width
		var h = view.height
		if (w == 0 || h == 0) {
			return
		}
		// Names that match no branch, including the empty name left by 1 to 3 values, keep the
		// view bounds, so all four corners round. With density 2 and top_right at 8 dp (radius 16)
		// on a 100x50 view, the rectangle becomes l=-16, t=0, r=100, b=66, which pushes the other
		// three corners outside the view.
		var t : Number = 0
		var l : Number = 0
		var r : Number = w
		var b : Number = h
		when (this.radiusSide)
		{
			"left" -> {
				r += this.radius
			}
			"top" -> {
				b += this.radius
			}
			"top_left" -> {
				b += this.radius
				r += this.radius
			}
			"top_right" -> {
				b += this.radius
				l -= this.radius
			}
			"right" -> {
				l -= this.radius
			}
			"bottm" -> {
				t -= this.radius
			}
			"bottm_left" -> {
				t -= this.radius
				r += this.radius
			}
			"bottm_right" -> {
				t -= this.radius
				l -= this.radius
			}
		}
		outline.setRoundRect(l.toInt(), t.toInt(), r.toInt(), b.toInt(), this.radius.toFloat())
	}
}
