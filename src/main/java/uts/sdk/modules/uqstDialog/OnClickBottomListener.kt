/*
 * Callback pair for the dialog's two bottom buttons, implemented inside CommonDialogRunnable.run.
 */
package uts.sdk.modules.uqstDialog

/**
* 弹窗底部按钮的点击回调
*/
interface OnClickBottomListener
{
   fun onPositiveClick()
   fun onNegtiveClick()
}
