/*
 * JSON-object form of the notification input, copied into InputOptions by createNotificationByJs.
 */
package uts.sdk.modules.uqstNotification

import io.dcloud.uts.UTSJSONObject

open class InputOptionsJSONObject : UTSJSONObject(){
	open lateinit var title: String
	
	open lateinit var content: String
	
	/** 用与存储消息内容   */
	open var payload: String? = null
}
