/*
 * These are the entry points for opening the dialog. showDialogByJs copies a JSON options object
 * into InputOptions, and showDialog posts a CommonDialogRunnable to the activity's UI thread.
 */
package uts.sdk.modules.uqstDialog

import io.dcloud.uts.UTSAndroid

fun showDialog(param:InputOptions){
  val currentActivity =  UTSAndroid.getUniActivity()
  // The runnable runs at once on the UI thread and is queued otherwise; a null activity throws
  // here.
  currentActivity!!.runOnUiThread(CommonDialogRunnable(param))
}

fun showDialogByJs(param:InputOptionsJSONObject){
  showDialog(InputOptions(
    cancelText = param.cancelText,
    cancelColor = param.cancelColor,
    cancelBg = param.cancelBg,
    cancelRounded = param.cancelRounded,
    cancelBorderColor = param.cancelBorderColor,
    cancelShow = param.cancelShow,
    confirmText = param.confirmText,
    confirmColor = param.confirmColor,
    confirmBg = param.confirmBg,
    confirmRounded = param.confirmRounded,
    confirmBorderColor = param.confirmBorderColor,
    icon = param.icon,
    title = param.title,
    message = param.message,
    success = { event ->
        val success = param.success
        if (success != null) {
          // param.success is read at click time; if it is null, the click is not reported.
          success(event)
        }
    }
  ))
}
