/*
 * JSON-object form of PermissionOptions, read by the ByJs functions. perms is lateinit and must be
 * set before it is read.
 */
package uts.sdk.modules.uqstPermission

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class PermissionOptionsJSONObject : UTSJSONObject() {
	lateinit var perms: UTSArray<String>
	var title : String? = null;
	var content : String? = null;
	var success : UTSCallback? = null;
	var fail : UTSCallback? = null;
	var complete : UTSCallback? = null;

	
}
