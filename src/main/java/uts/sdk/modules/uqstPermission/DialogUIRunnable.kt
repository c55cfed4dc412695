/*
 * Builds an alert dialog from a message and optional title, shows it pinned to the top of the
 * screen when run (Index posts it with runOnUiThread), and closes it on dismiss.
 */
package uts.sdk.modules.uqstPermission

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity

import io.dcloud.uts.UTSAndroid

open class DialogUIRunnable(message:String, title:String?):Runnable {
	var title : String? = null;
	lateinit var message: String;
	var dialog: AlertDialog? = null;
	init {
		if(title != null){
			this.title = title
		}

		this.message = message
	}

	override fun run() {
		val builder = AlertDialog.Builder(UTSAndroid.getUniActivity() as Context)
		title?.let { builder.setTitle(it) }
		builder.setMessage(message)
				
		this.dialog = builder.create()

		var window = this.dialog!!.getWindow()
		this.dialog!!.show()
		window!!.setGravity(Gravity.TOP)
	}
	
	/**
	 * This only works after run has created the dialog; called earlier, the !! throws.
	 */
	fun dismiss(){
		this.dialog!!.dismiss()
	}



}
