/*
 * A single Robolectric test walks through every module in turn: the dialog, notifications,
 * permissions, the navigation bar colour and the radius view. It prints each result instead of
 * asserting it. Every later step depends on the activity launched at the start. Where the platform
 * would answer, such as a dialog tap, a notification tap, the permission screen or the settings
 * screen, the test plays that part through Robolectric shadows right after the module call.
 */
package net.dravotor.www

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import io.dcloud.feature.uniapp.UniSDKInstance
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSCallback
import io.dcloud.uts._uA
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import uts.sdk.modules.uqstBarColor.SetNavUIRunnable
import uts.sdk.modules.uqstDialog.CommonDialog
import uts.sdk.modules.uqstDialog.showDialogByJs
import uts.sdk.modules.uqstNotification.MessageActivity
import uts.sdk.modules.uqstNotification.createNotificationByJs
import uts.sdk.modules.uqstNotification.isRunningForegroundByJs
import uts.sdk.modules.uqstNotification.listenNotificationClickByJs
import uts.sdk.modules.uqstPermission.PermissionOptionsJSONObject
import uts.sdk.modules.uqstPermission.checkSystemPermissionGrantedByJs
import uts.sdk.modules.uqstPermission.getSdkIntByJs
import uts.sdk.modules.uqstPermission.getSystemPermissionDeniedByJs
import uts.sdk.modules.uqstPermission.gotoSystemPermissionActivityByJs
import uts.sdk.modules.uqstPermission.requestSystemPermissionByJs
import uts.sdk.modules.uqstRadiusView.UqstRadiusViewComponent
import uts.sdk.modules.uqstDialog.InputOptionsJSONObject as DialogOptions
import uts.sdk.modules.uqstNotification.InputOptionsJSONObject as NotificationOptions

/**
 * The uni-app runtime's part, and no more: it launches the launcher activity of the manifest,
 * then calls each module's entry as a page would and prints what each returned.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
	/**
	 * Prints the label followed by the first argument the module hands back, serialized with
	 * JSON.stringify; any further arguments are ignored.
	 */
	private fun page(name: String) = UTSCallback { println("$name -> " + JSON.stringify(it[0])) }

	/**
	 * Builds options for the permission entries; only success and fail print, and complete is left
	 * unset.
	 */
	private fun perms(vararg perms: String) = PermissionOptionsJSONObject().also {
		it.perms = _uA(*perms)
		it.title = "需要权限"
		it.content = "用于拍照和录音"
		it.success = page("  success")
		it.fail = page("  fail")
	}

	@Test
	fun run() {
		val app = RuntimeEnvironment.getApplication()
		// The !! fails the test if the manifest declares no launcher activity.
		val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
		// Loads the launcher class by name and narrows it to Activity so Robolectric can build it;
		// asSubclass throws ClassCastException if the class is not an Activity.
		val host = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
		// setup() runs create, start, resume and visible, so the activity is fully running before
		// any module is called.
		val activity = Robolectric.buildActivity(host, launch).setup().get()
		println("launched " + activity.javaClass.name)

		println("showDialogByJs: confirm tapped")
		// The dialog just shown is fetched as the latest one Robolectric recorded, and its confirm
		// button is clicked, which makes success print.
		showDialogByJs(DialogOptions().also {
			it.title = "提示"
			it.message = "确定要提交吗？"
			it.icon = "success"
			it.confirmBg = "#FF6600"
			it.success = page("  success")
		})
		(ShadowDialog.getLatestDialog() as CommonDialog).positiveBn.performClick()

		// The default notification sound is registered before createNotificationByJs;
		// MediaInfo(500, 0) gives it a 500 ms duration and no prepare delay.
		val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, sound), ShadowMediaPlayer.MediaInfo(500, 0))
		// The click listener is registered before the notification exists, so the later tap
		// reaches it.
		listenNotificationClickByJs(page("listenNotificationClickByJs"))
		createNotificationByJs(NotificationOptions().also {
			it.title = "新消息"
			it.content = "您有一条新订单"
			it.payload = "order=42"
		})
		// single() fails unless exactly one notification is active at this point.
		val posted = activity.getSystemService(NotificationManager::class.java)!!.activeNotifications.single()
		println("createNotificationByJs -> posted #" + posted.id + " on " + posted.notification.channelId)
		// Simulates the tap by creating MessageActivity with the intent saved inside the
		// notification's content PendingIntent.
		Robolectric.buildActivity(MessageActivity::class.java, shadowOf(posted.notification.contentIntent).savedIntent).create()
		println("isRunningForegroundByJs -> " + isRunningForegroundByJs())

		// Only CAMERA is granted, so each permission call below sees RECORD_AUDIO as denied.
		shadowOf(app).grantPermissions(CAMERA)
		println("checkSystemPermissionGrantedByJs [CAMERA, RECORD_AUDIO]")
		checkSystemPermissionGrantedByJs(perms(CAMERA, RECORD_AUDIO))
		println("getSystemPermissionDeniedByJs [CAMERA, RECORD_AUDIO]")
		getSystemPermissionDeniedByJs(perms(CAMERA, RECORD_AUDIO))
		println("requestSystemPermissionByJs [CAMERA, RECORD_AUDIO]: the user grants RECORD_AUDIO")
		requestSystemPermissionByJs(perms(CAMERA, RECORD_AUDIO))
		// The shadow recorded the requestPermissions call the module made; the next lines grant
		// every permission in it and answer with the same request code.
		val asked = shadowOf(activity).lastRequestedPermission
		shadowOf(app).grantPermissions(*asked.requestedPermissions)
		// An all-zero IntArray marks each result PERMISSION_GRANTED.
		val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
			.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.requestedPermissions.size))
		// The "@android:requestPermissions:" who sends the result to onRequestPermissionsResult
		// instead of onActivityResult; the request code must match the recorded one so the waiting
		// request is found.
		shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer)
		println("gotoSystemPermissionActivityByJs [CAMERA]: back from settings")
		gotoSystemPermissionActivityByJs(perms(CAMERA))
		// The settings intent was started for a result; this takes it off the shadow's queue.
		val settings = shadowOf(activity).nextStartedActivityForResult
		println("  opened " + settings.intent.action + " " + settings.intent.data)
		// A RESULT_CANCELED with no data stands for the user coming back from settings, and the
		// module's answer then prints.
		shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
		println("getSdkIntByJs -> " + getSdkIntByJs())

		// runOnUiThread runs the runnable at once here because the test is already on the main
		// thread, so the print comes before the next step.
		activity.runOnUiThread(SetNavUIRunnable(0xFF336699.toInt()) {
			println("SetNavUIRunnable -> navigation bar #" + Integer.toHexString(activity.window.navigationBarColor))
		})

		// The page instance carries the activity as its context; the parent and component data are
		// null.
		val component = UqstRadiusViewComponent(UniSDKInstance(activity), null, null)
		// createView makes the view and starts the component before any prop is set.
		val view = component.createView()
		component.componentSetRadiusVal(_uA(12, 12, 12, 12))
		component.componentSetDpval(2)
		// Lays the view out at 200 x 100 so it has bounds before NVLayouted is called.
		view.layout(0, 0, 200, 100)
		component.NVLayouted()
		println("UqstRadiusViewComponent radiusVal [12,12,12,12] dpval 2 -> clipToOutline " + view.clipToOutline + ", dpval " + view.dpval2)
	}
}
