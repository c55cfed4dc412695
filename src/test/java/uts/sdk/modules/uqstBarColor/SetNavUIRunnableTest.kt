/*
 * Checks that SetNavUIRunnable applies its colour to the window's navigation bar and calls its
 * callback once per run, over repeated runs and with a null callback.
 */
package uts.sdk.modules.uqstBarColor

import io.dcloud.uts.UniActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SetNavUIRunnableTest {
	@Test
	fun setsTheNavigationBarColourThenCallsBack() {
		val activity = Robolectric.buildActivity(UniActivity::class.java).setup().get()
		var calls = 0
		// runOnUiThread runs immediately on the test's main thread, so the asserts below already
		// see its effect.
		activity.runOnUiThread(SetNavUIRunnable(0xFF336699.toInt()) { calls++ })
		assertEquals(0xFF336699.toInt(), activity.window.navigationBarColor)
		assertEquals(1, calls)
		activity.runOnUiThread(SetNavUIRunnable(0xFF112233.toInt()) { calls++ })
		assertEquals(0xFF112233.toInt(), activity.window.navigationBarColor)
		assertEquals(2, calls)
		activity.runOnUiThread(SetNavUIRunnable(0xFF445566.toInt(), null))
		assertEquals(0xFF445566.toInt(), activity.window.navigationBarColor)
	}
}
