/*
 * Exercises the notification module against a running host activity: posting through
 * createNotificationByJs, reporting taps to the listener registered with
 * listenNotificationClickByJs, and isRunningForegroundByJs. Each test instance builds its own
 * activity and registers the default notification sound with ShadowMediaPlayer before any
 * notification is posted. A tap is simulated by creating MessageActivity from the intent saved
 * inside the notification's content PendingIntent.
 */
package uts.sdk.modules.uqstNotification

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Notification
import android.app.NotificationManager
import android.media.RingtoneManager
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UniActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
	/**
	 * JUnit creates a new instance for each test, so every test gets a fresh activity and its own
	 * notification manager.
	 */
	private val activity = Robolectric.buildActivity(UniActivity::class.java).setup().get()
	private val manager = activity.getSystemService(NotificationManager::class.java)!!

	init {
		// the device's notification sound, for the player that the ringtone opens
		val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
		// MediaInfo(500, 0) means 500 ms long with no prepare delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, sound), ShadowMediaPlayer.MediaInfo(500, 0))
	}

	private fun create(title: String, payload: String?) = createNotificationByJs(InputOptionsJSONObject().also {
		it.title = title
		it.content = "$title text"
		it.payload = payload
	})

	/**
	 * Fails unless exactly one active notification has this title.
	 */
	private fun posted(title: String) = manager.activeNotifications.single {
		it.notification.extras.getString(Notification.EXTRA_TITLE) == title
	}

	@Test
	fun createPostsOnTheAppChannel() {
		create("A", "p")
		create("B", null)
		assertEquals(2, manager.activeNotifications.size)
		for (title in listOf("A", "B")) {
			val notification = posted(title).notification
			assertEquals("$title text", notification.extras.getString(Notification.EXTRA_TEXT))
			// Both notifications, with or without a payload, share one channel whose id joins
			// "channelId" and the package name.
			assertEquals("channelIdnet.dravotor.www", notification.channelId)
		}
		assertEquals("Dravotor-P", manager.getNotificationChannel("channelIdnet.dravotor.www").name)
	}

	@Test
	fun tapRemovesTheNotificationAndReportsIt() {
		val received = ArrayList<outOptions>()
		// The listener is registered before posting so that both taps reach it.
		listenNotificationClickByJs(UTSCallback { received.add(it[0] as outOptions) })
		create("A", "p")
		create("B", null)
		for (title in listOf("A", "B")) {
			val posted = posted(title)
			Robolectric.buildActivity(MessageActivity::class.java, shadowOf(posted.notification.contentIntent).savedIntent).create()
			val options = received.last()
			assertEquals(title, options.title)
			assertEquals("$title text", options.content)
			// notify_id arrives as a Number, so it is converted to Int to compare with the posted
			// id; channel_id carries the notification's tag.
			assertEquals(posted.id, options.notify_id.toInt())
			assertEquals(posted.tag, options.channel_id)
		}
		// A null payload reaches the listener as an empty string.
		assertEquals(listOf("p", ""), received.map { it.payload })
		// Each tap removed its own notification, so none is left active.
		assertEquals(0, manager.activeNotifications.size)
	}

	@Test
	fun foregroundFollowsTheAppProcess() {
		val process = RunningAppProcessInfo(activity.applicationInfo.processName, 1, null)
		shadowOf(activity.getSystemService(ActivityManager::class.java)!!).setProcesses(listOf(process))
		// The shadow keeps this same process object, so changing its importance between calls
		// flips the answer.
		process.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND
		assertTrue(isRunningForegroundByJs())
		process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED
		assertFalse(isRunningForegroundByJs())
	}
}
