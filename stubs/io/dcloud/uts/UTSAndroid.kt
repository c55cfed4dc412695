// Stand-in for the uni-app runtime's host bridge (io.dcloud.uts.UTSAndroid) and its host activity,
// the app's launcher: it computes from the Android platform, with only the members the modules call.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

object UTSAndroid {
	internal var uniActivity: Activity? = null
	internal val activityResultCallbacks = ArrayList<(Int, Int, Intent?) -> Unit>()
	internal val permissionRequests = HashMap<Int, () -> Unit>()
	private var nextRequestCode = 1

	fun getUniActivity(): Activity? = uniActivity
	fun getAppContext(): Context? = uniActivity?.applicationContext
	fun getAppName(): String = getAppContext()!!.let { it.applicationInfo.loadLabel(it.packageManager).toString() }
	fun getAppId(): String = getAppContext()!!.packageName

	fun checkSystemPermissionGranted(activity: Activity, perms: UTSArray<String>): Boolean =
		getSystemPermissionDenied(activity, perms).isEmpty()

	fun getSystemPermissionDenied(activity: Activity, perms: UTSArray<String>): UTSArray<String> =
		perms.filterTo(UTSArray()) { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }

	/** success(true, perms) once all are granted; else fail(whether any is granted, the denied ones). */
	fun requestSystemPermission(activity: Activity, perms: UTSArray<String>,
			success: (Boolean, UTSArray<String>) -> Unit, fail: (Boolean, UTSArray<String>) -> Unit) {
		val denied = getSystemPermissionDenied(activity, perms)
		if (denied.isEmpty()) {
			return success(true, perms)
		}
		val requestCode = nextRequestCode++
		permissionRequests[requestCode] = {
			val stillDenied = getSystemPermissionDenied(activity, perms)
			if (stillDenied.isEmpty()) success(true, perms) else fail(stillDenied.size < perms.size, stillDenied)
		}
		activity.requestPermissions(denied.toTypedArray(), requestCode)
	}

	/** Opens this app's system settings screen; its result comes back with request code 1025. */
	@Suppress("UNUSED_PARAMETER")
	fun gotoSystemPermissionActivity(activity: Activity, perms: UTSArray<String>) {
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
		activity.startActivityForResult(intent, 1025)
	}

	fun onAppActivityResult(callback: (Int, Int, Intent?) -> Unit) {
		activityResultCallbacks.add(callback)
	}

	fun offAppActivityResult(callback: (Int, Int, Intent?) -> Unit) {
		activityResultCallbacks.remove(callback)
	}
}

/** The host activity: while it runs it is the uni activity, and it hands results on to UTSAndroid. */
open class UniActivity : Activity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		UTSAndroid.uniActivity = this
	}

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		UTSAndroid.activityResultCallbacks.toList().forEach { it(requestCode, resultCode, data) }
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		UTSAndroid.permissionRequests.remove(requestCode)?.invoke()
	}
}
