/*
 * Builds and shows a modal dialog from an InputOptions set. It must run on the UI thread, which is
 * why showDialog posts it through runOnUiThread. run() creates a CommonDialog on the current
 * activity and applies the title, both buttons and the icon, then attaches the bottom-button
 * listener and shows the dialog. Either button dismisses the dialog and reports back through
 * options.success.
 */
package uts.sdk.modules.uqstDialog

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject

open class CommonDialogRunnable(options: InputOptions):Runnable {
    lateinit var options:InputOptions
    init {
        this.options = options
    }

	override fun run() {
		// Throws NullPointerException if no activity is current.
		val cdialog :CommonDialog = CommonDialog(UTSAndroid.getUniActivity()!!)
		
		if (this.options.title != null){
			cdialog.setDialogTitle(this.options.title as String);
		}
		
		// Only an explicit false hides the cancel button; null and true both show it.
		if(this.options.cancelShow==false){
			cdialog.setCancelHide();
		}else{
			cdialog.setNegtive(
				NegtiveBnParType(
					this.options.cancelText,
					this.options.cancelColor,
					this.options.cancelBg,
					this.options.cancelRounded,
					this.options.cancelBorderColor
				)
			)
		};
		
		cdialog.setPositive(
			PositiveBnParType(
				this.options.confirmText,
				this.options.confirmColor,
				this.options.confirmBg,
				this.options.confirmRounded,
				this.options.confirmBorderColor
			)
		);
		
		if (this.options.icon != null){
			cdialog.setImageResId(this.options.icon);
		}
		
		// 底部按钮的点击回调，持有创建时传入的参数
		open class CommonDialogOnClickBottomListener(param: InputOptions) : OnClickBottomListener {
			lateinit var options:InputOptions
			init {
				this.options = param
			}
			/**
			 * Each click first dismisses the dialog captured from run(), then passes success an
			 * object with errCode 0 and type confirm or cancel.
			 */
			override fun onPositiveClick() {
				cdialog.dismiss();
				val success = this.options.success
				if (success != null) {
		            success(object : UTSJSONObject() {
		                var errCode:Number = 0
		                var errMsg:String = "showModal:ok"
		                var type:String = "confirm"
		            });
		        }
			}
			override fun onNegtiveClick() {
				cdialog.dismiss()
				val success = this.options.success
				if (success != null) {
		            success(object : UTSJSONObject() {
		                var errCode:Number = 0
		                var errMsg:String = "showModal:ok"
		                var type:String = "cancel"
		            });
		        }

			}
		}
		
		cdialog.setMessage(this.options.message as String).setOnClickBottomListener(CommonDialogOnClickBottomListener(this.options)).show();
	}
}
