/*
 * Per-call permission options: the names to handle, an optional dialog title and message, and
 * callbacks that receive a result.
 */
package uts.sdk.modules.uqstPermission

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class PermissionOptions (
	@JsonNotNull
	var perms:UTSArray<String>,
	var title : String? = null,
	var content : String? = null,
			var success: ((res:Any)-> Unit)? = null,
			var fail: ((error:Any)-> Unit)? = null,
			var complete: ((res:Any)-> Unit)? = null
) : UTSObject()
