/*
 * Exercises the permission module's entries with CAMERA granted and RECORD_AUDIO denied. Each
 * callback is recorded in answers as a string: the callback name, errCode and data, for example
 * "success 0 []", followed by "complete". The helper answer plays the platform's permission
 * screen: it can grant what was asked and dispatches the result back to the activity under the
 * module's request code. The settings screen is answered with receiveResult and RESULT_CANCELED,
 * after which the module reports what is granted.
 */
package uts.sdk.modules.uqstPermission

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES
import android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS
import android.net.Uri
import android.provider.Settings
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UniActivity
import io.dcloud.uts._uA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PermissionTest {
	private val activity = Robolectric.buildActivity(UniActivity::class.java).setup().get()
	private val answers = ArrayList<String>()

	init {
		// Runs per test instance before any test body, leaving RECORD_AUDIO as the only denied
		// permission in the mixed lists.
		shadowOf(activity.application).grantPermissions(CAMERA)
	}

	private fun options(vararg perms: String, title: String? = null, content: String? = null) =
		PermissionOptionsJSONObject().also {
			it.perms = _uA(*perms)
			it.title = title
			it.content = content
			it.success = UTSCallback { args -> answers.add("success " + describe(args[0])) }
			it.fail = UTSCallback { args -> answers.add("fail " + describe(args[0])) }
			// complete ignores its arguments; every expectation below logs it after success or
			// fail.
			it.complete = UTSCallback { answers.add("complete") }
		}

	// the user answers the platform's permission screen, which hands the answer back to the activity
	private fun answer(grant: Boolean) {
		// Must follow a request; without one, lastRequestedPermission is null and the next line
		// throws.
		val asked = shadowOf(activity).lastRequestedPermission
		if (grant) {
			// Granting changes what checkSelfPermission reports, which a recheck after the result
			// would see.
			shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
		}
		// Each result is 0 (PERMISSION_GRANTED) or -1 (PERMISSION_DENIED), one per requested name.
		val data = Intent().putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
			.putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.requestedPermissions.size) { if (grant) 0 else -1 })
		// The who string sends the answer to onRequestPermissionsResult; the request code ties it
		// to the module's pending request.
		shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, data)
	}

	/**
	 * Renders errCode, then data; for example, errCode 2 with data [RECORD_AUDIO] gives "2
	 * [android.permission.RECORD_AUDIO]".
	 */
	private fun describe(result: Any?) = (result as PermissionResult).let { "${it.errCode} ${it.data}" }

	@Test
	fun requestAsksForTheDeniedOnesUnderTheRationale() {
		requestSystemPermissionByJs(options(CAMERA, RECORD_AUDIO, title = "t", content = "why"))
		// With a title and content set, a rationale alert is showing while the request is pending.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
		// Only the denied RECORD_AUDIO is requested, because CAMERA is already granted.
		assertEquals(listOf(RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
		answer(false)
		// A refusal gives fail with errCode 2 and the permissions still denied, then complete.
		assertEquals(listOf("fail 2 [$RECORD_AUDIO]", "complete"), answers)

		answers.clear()
		requestSystemPermissionByJs(options(CAMERA, RECORD_AUDIO, title = "t", content = "why"))
		answer(true)
		assertEquals(listOf("success 0 []", "complete"), answers)
		// After the answer, the latest rationale alert is closed.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
	}

	@Test
	fun checkTellsWhetherAllAreGranted() {
		checkSystemPermissionGrantedByJs(options(CAMERA, RECORD_AUDIO))
		checkSystemPermissionGrantedByJs(options(CAMERA))
		// The check always reports through success: errCode 1 while any permission is denied and 0
		// when all are granted, with empty data both times.
		assertEquals(listOf("success 1 []", "complete", "success 0 []", "complete"), answers)
	}

	@Test
	fun deniedListsTheOnesNotGranted() {
		getSystemPermissionDeniedByJs(options(CAMERA, RECORD_AUDIO))
		// Listing reports errCode 1 and puts the denied permissions in data.
		assertEquals(listOf("success 1 [$RECORD_AUDIO]", "complete"), answers)
	}

	@Test
	fun settingsScreenReportsWhenTheUserComesBack() {
		gotoSystemPermissionActivityByJs(options(CAMERA, RECORD_AUDIO))
		val started = shadowOf(activity).nextStartedActivityForResult
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.action)
		assertEquals(Uri.parse("package:net.dravotor.www"), started.intent.data)
		// Only a lower bound on the request code is asserted, not its exact value.
		assertTrue(started.requestCode >= 1025)
		// Coming back with nothing newly granted gives fail with errCode 1 and empty data.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
		assertEquals(listOf("fail 1 []", "complete"), answers)

		answers.clear()
		gotoSystemPermissionActivityByJs(options(CAMERA, RECORD_AUDIO))
		val again = shadowOf(activity).nextStartedActivityForResult
		shadowOf(activity.application).grantPermissions(RECORD_AUDIO)
		shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
		// The result is delivered twice, yet only one success and one complete are expected, so
		// the module must stop listening after the first result.
		shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
		assertEquals(listOf("success 0 []", "complete"), answers)
	}

	@Test
	fun sdkIntIsThePlatformLevel() {
		// Expects the platform level Robolectric emulates for this test.
		assertEquals(35, getSdkIntByJs())
	}

	@Test
	fun contentWithoutTitleStillAsksAndStorageMapsToMedia() {
		// Content alone, without a title, is enough to show the rationale alert.
		requestSystemPermissionByJs(options(RECORD_AUDIO, content = "why"))
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
		answer(true)
		assertEquals(listOf("success 0 []", "complete"), answers)
		// READ_EXTERNAL_STORAGE is checked as the three READ_MEDIA permissions, none of them
		// granted.
		getSystemPermissionDeniedByJs(options("android.permission.READ_EXTERNAL_STORAGE"))
		// Index 2 skips the two entries left by the earlier request.
		assertEquals("success 1 [android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO]", answers[2])
	}
}
