/*
 * Drives showDialogByJs on a fresh host activity and inspects the CommonDialog it shows. One test
 * checks that the title, icon and confirm styling reach the views, and that confirm dismisses the
 * dialog and reports "confirm". The other checks the defaults when nothing is set, and then the
 * cancel path.
 */
package uts.sdk.modules.uqstDialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UniActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CommonDialogTest {
	/**
	 * Holds the first argument of each success call and is shared by every dialog in a test, so
	 * single() asserts that exactly one button was pressed.
	 */
	private val events = ArrayList<Any?>()

	private fun show(options: InputOptionsJSONObject.() -> Unit): CommonDialog {
		// A new activity is set up before each dialog so the module has a current host activity to
		// show on.
		Robolectric.buildActivity(UniActivity::class.java).setup()
		showDialogByJs(InputOptionsJSONObject().apply {
			message = "内容"
			success = UTSCallback { events.add(it[0]) }
			options()
		})
		// The cast fails if the most recently shown dialog is not a CommonDialog.
		return ShadowDialog.getLatestDialog() as CommonDialog
	}

	@Test
	fun confirmDismissesAndReportsConfirm() {
		val dialog = show {
			title = "标题"
			icon = "success"
			confirmText = "好"
			confirmColor = "#FF0000"
			confirmBg = "#00FF00"
		}
		assertEquals("标题", dialog.titleTv.text.toString())
		assertEquals("内容", dialog.messageTv.text.toString())
		assertEquals(View.VISIBLE, dialog.imageIv.visibility)
		assertEquals("好", dialog.positiveBn.text.toString())
		// "#FF0000" parses to Color.RED.
		assertEquals(Color.RED, dialog.positiveBn.currentTextColor)
		dialog.positiveBn.performClick()
		assertFalse(dialog.isShowing)
		assertEquals("""{"errCode":0,"errMsg":"showModal:ok","type":"confirm"}""", JSON.stringify(events.single()))
	}

	@Test
	fun withoutTitleOrCancelOnlyMessageAndConfirmShow() {
		val hidden = show { cancelShow = false }
		assertEquals(View.GONE, hidden.titleTv.visibility)
		assertEquals(View.GONE, hidden.imageIv.visibility)
		assertEquals(View.GONE, hidden.negtiveBn.visibility)
		val shown = show { cancelText = "否"; cancelRounded = 10 }
		assertEquals("否", shown.negtiveBn.text.toString())
		// Only the radius was passed, so the fill keeps the layout's default colour, which this
		// test expects to be 0xFFF2F2F2.
		assertEquals(0xFFF2F2F2.toInt(), (shown.negtiveBn.background as GradientDrawable).color!!.defaultColor)
		shown.negtiveBn.performClick()
		assertFalse(shown.isShowing)
		// single() holds because the first dialog was never pressed.
		assertEquals("""{"errCode":0,"errMsg":"showModal:ok","type":"cancel"}""", JSON.stringify(events.single()))
	}
}
