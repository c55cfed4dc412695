/*
 * Callback payload: errCode 0 means success, errMsg carries status or exception text, and data may
 * list denied names.
 */
package uts.sdk.modules.uqstPermission

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class PermissionResult(
	@JsonNotNull
	var errCode:Number,
	@JsonNotNull
	var errMsg:String,

	@JsonNotNull
	var data:UTSArray<String>,
	
) : UTSObject() {


}
