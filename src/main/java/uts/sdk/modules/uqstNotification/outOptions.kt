/*
 * Data handed to the click listener. notify_id and channel_id together identify the posted
 * notification so it can be cancelled.
 */
package uts.sdk.modules.uqstNotification

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class outOptions
constructor(
	@JsonNotNull
	open var title: String,
	@JsonNotNull
	open var content: String,
	@JsonNotNull
	open  var notify_id: Number,
	@JsonNotNull
	open  var channel_id: String,
	@JsonNotNull
	open  var payload: String
) : UTSObject()
