/*
 * Handles a tap on a notification posted by createNotification. It parses the JSON from the intent
 * extra, cancels that notification by its channel tag and id, and rebuilds an outOptions for
 * ListenCallBack. Then it finishes without showing any UI.
 */
package uts.sdk.modules.uqstNotification

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject

open class MessageActivity : Activity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val intent: Intent = getIntent()
		val clicknNotice: String = intent.getStringExtra("clicknNtice") as String
		val notice: UTSJSONObject? = JSON.parse<UTSJSONObject>(clicknNotice)
		if (notice != null) {
			val context = UTSAndroid.getAppContext()!!
			val manager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
			// 移除通知
			val notify = notice.get("notify_id") as Number
			val channel = notice.get("channel_id") as String
			manager.cancel(channel, notify.toInt())
			// Clears the extra so a later read of this intent finds an empty string.
			intent.putExtra("clicknNtice", "")
			// createNotification always stores a string payload, which is empty when the caller
			// gave none.
			val options = outOptions(title = notice.get("title") as String, content = notice.get("content") as String, notify_id = notify, channel_id = channel, payload = notice.get("payload") as String)
			ListenCallBack(options)
		}
		finish()
	}
}
