/*
 * Checks that WXEntryActivity, created with an intent carrying a WeChat command-type extra, is
 * finishing as soon as onCreate returns.
 */
package net.dravotor.www.wxapi

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
	@Test
	fun startedByWeChatItFinishes() {
		val intent = Intent().putExtra("_wxapi_command_type", 1)
		val activity = Robolectric.buildActivity(WXEntryActivity::class.java, intent).create().get()
		assertTrue(activity.isFinishing)
	}
}
