/*
 * JSON-object counterpart of outOptions with the same five fields, all lateinit and unset at
 * first.
 */
package uts.sdk.modules.uqstNotification

import io.dcloud.uts.UTSJSONObject

/**
 * 用于跨平台
 */
open class outOptionsJSONObject : UTSJSONObject(){
	open lateinit var title: String
	open lateinit var content: String
	open lateinit var notify_id: Number
	open lateinit var channel_id: String
	open lateinit var payload: String
	
}
