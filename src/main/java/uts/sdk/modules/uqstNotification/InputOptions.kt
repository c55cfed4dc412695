/*
 * Caller input for a notification: required title and content, plus an optional payload.
 */
package uts.sdk.modules.uqstNotification

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class InputOptions
constructor(
	@JsonNotNull
	open var title: String,
	@JsonNotNull
	open var content: String,
	open var payload: String? = null
	
) : UTSObject()
