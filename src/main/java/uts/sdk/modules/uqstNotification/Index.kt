/*
 * Posts local notifications and routes taps on them back to a click listener. createNotification
 * builds the notification and points its tap at MessageActivity, passing the serialized outOptions
 * as an intent extra. MessageActivity then calls the shared ListenCallBack. Register the listener
 * with listenNotificationClick before a tap arrives, or the default no-op runs. The ByJs functions
 * adapt the cross-platform types, and isRunningForeground reports whether the app's process is in
 * the foreground.
 */
package uts.sdk.modules.uqstNotification

import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.plus
import io.dcloud.uts.resolveUTSKeyIterator
import io.dcloud.uts.times

/**
 * Holds one listener at a time, and each registration replaces the previous one.
 */
var ListenCallBack: ((options: outOptions) -> Unit) = { options: outOptions ->
}


fun listenNotificationClick(callBack: (options: outOptions) -> Unit) {
	ListenCallBack = callBack
}


fun createNotification(param: InputOptions) {
	val channelName = UTSAndroid.getAppName() + "-P"
	val channelID = "channelId" + UTSAndroid.getAppId()
	// floor(random*10000)+1 gives an id from 1 to 10000, for example 0.42317 → 4231 + 1 = 4232.
	val notifyId: Number = Math.floor(Math.random() * 10000) + 1
	// The payload falls back to an empty string because outOptions requires a non-null payload.
	val options = outOptions(title = param.title, content = param.content, notify_id = notifyId, channel_id = channelID, payload = param.payload ?: "")
	val context = UTSAndroid.getAppContext()!!
	val activity = UTSAndroid.getUniActivity()
	val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
	val builder = NotificationCompat.Builder(context, channelID)
	builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
		.setAutoCancel(true)
		.setContentTitle(options.title)
		.setContentText(options.content)
		.setWhen(System.currentTimeMillis())
		.setDefaults(NotificationCompat.DEFAULT_ALL)
		.setSmallIcon(android.R.drawable.stat_notify_chat)
		.setPriority(NotificationCompat.PRIORITY_HIGH)
	// Notification channels exist only from API 26. The channel id and name come from the app id
	// and name, so every notification from this app uses one channel.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		val channel = NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH)
		manager.createNotificationChannel(channel)
		builder.setChannelId(channelID)
	}
// 	监听 Activity 实现点击回调
	val intent = Intent(activity, MessageActivity::class.java)
	// 将消息内容绑定到intent
	intent.putExtra("clicknNtice", JSON.stringify(options))

	// PendingIntent类似于Intent,不同之处在于前者封装的是一个即将发生的动作.
	val pendingIntent = PendingIntent.getActivity(activity, notifyId.toInt(), intent, PendingIntent.FLAG_IMMUTABLE)
	// notifyId is the PendingIntent request code, so notifications with different ids keep
	// separate extras instead of sharing one PendingIntent.
	builder.setContentIntent(pendingIntent)

	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		// The tag passed here must match what MessageActivity passes to cancel, which is the
		// stored channel_id.
		manager.notify(channelID, notifyId.toInt(), builder.build())
	} else {
		manager.notify(notifyId.toInt() , builder.build())
	}
	// Plays the default notification sound directly after posting the notification.
	playNotificationRing(context)
}


fun playNotificationRing(context: Context) {
	RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play()
}

/**
 * Returns true only if a running process with foreground importance has the same name as this
 * app's process. It returns false when no process matches.
 */
fun isRunningForeground(): Boolean {
	val activity = UTSAndroid.getUniActivity() as Activity
	val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
	
	val appProcessList = activityManager.getRunningAppProcesses()
	for (appProcess in resolveUTSKeyIterator(appProcessList)) {

		// The name of the process that this object is associated with.
		if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
			val appProcessName: String = appProcess.processName
			if (appProcessName == activity.applicationInfo.processName) {
				return true
			}
		}
	}
	return false
}

/**
 * 用于跨平台调用
 */
fun listenNotificationClickByJs(callBack: UTSCallback) {
	// The wrapper lambda is cached in fnJS, so repeated registrations with the same callback reuse
	// it.
	listenNotificationClick((callBack.fnJS ?: run {
		callBack.fnJS = { options: outOptions ->
			callBack.invoke(
				options
			)
		}
		callBack.fnJS
	}) as (res: outOptions) -> Unit)
}

/**
 * 用于跨平台调用
 */
fun createNotificationByJs(param: InputOptionsJSONObject) {
	createNotification(InputOptions(title = param.title, content = param.content, payload = param.payload))
}
/**
 * 用于跨平台调用
 */
fun isRunningForegroundByJs(): Boolean {
	return isRunningForeground()
}
