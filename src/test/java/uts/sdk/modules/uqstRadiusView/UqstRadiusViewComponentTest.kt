/*
 * Checks the rounded-corner view component. Props set through its setters must reach the laid-out
 * rLinearLayout, and CircleOutlineProvider must build the outline from the view's bounds and the
 * given radii.
 */
package uts.sdk.modules.uqstRadiusView

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import io.dcloud.feature.uniapp.UniSDKInstance
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UniActivity
import io.dcloud.uts._uA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UqstRadiusViewComponentTest {
	private val activity = Robolectric.buildActivity(UniActivity::class.java).setup().get()

	/**
	 * Creates the view, sets both props, lays it out at 100 x 50, and only then calls NVLayouted.
	 */
	private fun laidOut(radiusVal: UTSArray<Any>, dpval: Number): Pair<UqstRadiusViewComponent, rLinearLayout> {
		val component = UqstRadiusViewComponent(UniSDKInstance(activity), null, null)
		val view = component.createView()
		component.componentSetRadiusVal(radiusVal)
		component.componentSetDpval(dpval)
		view.layout(0, 0, 100, 50)
		component.NVLayouted()
		return Pair(component, view)
	}

	@Test
	fun propsReachTheClippedView() {
		val (component, view) = laidOut(_uA(8), 2)
		assertTrue(view.clipToOutline)
		assertTrue(view.outlineProvider is CircleOutlineProvider)
		assertEquals(2.0, view.dpval2.toDouble(), 0.0)
		component.componentSetDpval(3)
		// A later dpval setter call updates the view again.
		assertEquals(3.0, view.dpval2.toDouble(), 0.0)
		// An empty radius array leaves clipping off.
		assertFalse(laidOut(UTSArray(), 2).second.clipToOutline)
	}

	private fun outline(vararg radii: Number): Pair<Rect, Float> {
		val view = View(activity)
		view.layout(0, 0, 100, 50)
		val outline = Outline()
		CircleOutlineProvider(activity, _uA(*radii), 0).getOutline(view, outline)
		val rect = Rect()
		outline.getRect(rect)
		return Pair(rect, outline.radius)
	}

	@Test
	fun outlineRoundsAllCornersOrOnlyTheLastOneAboveZero() {
		// A single radius rounds the full 100 x 50 rect. When only the second radius, 5, is above
		// zero, the rect is pushed 5 left and 5 down, so just one visible corner is rounded.
		assertEquals(Pair(Rect(0, 0, 100, 50), 4f), outline(4))
		assertEquals(Pair(Rect(-5, 0, 100, 55), 5f), outline(0, 5, 0, 0))
		// With 3 and 6, the last value above zero (6) wins, and the rect is pushed 6 right and 6
		// up.
		assertEquals(Pair(Rect(0, -6, 106, 50), 6f), outline(3, 0, 6, 0))
	}
}
