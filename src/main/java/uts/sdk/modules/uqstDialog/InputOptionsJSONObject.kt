/*
 * Receives dialog options as a JSON object; showDialogByJs copies it field by field into
 * InputOptions.
 */
package uts.sdk.modules.uqstDialog

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class InputOptionsJSONObject():UTSJSONObject() {
	
	/**
	 * Reading message before it is set throws UninitializedPropertyAccessException.
	 */
	public lateinit var message:String
	public var cancelText:String? = null
	public var cancelColor:String? = null
	public var cancelBg:String? = null
	public var cancelRounded:Number? = null
	public var cancelBorderColor:String? = null
	public var cancelShow:Boolean? = null
	public var confirmText:String? = null
	public var confirmColor:String? = null
	public var confirmBg:String? = null
	public var confirmRounded:Number? = null
	public var confirmBorderColor:String? = null
	public var icon:String? = null
	public var title:String? = null
	/**
	 * showDialogByJs wraps this in a lambda that calls it only when it is non-null.
	 */
	public var success:UTSCallback? = null
}
