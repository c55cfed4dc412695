/*
 * Groups the five cancel-button style values; CommonDialogRunnable builds one only when cancelShow
 * is not false.
 */
package uts.sdk.modules.uqstDialog

import io.dcloud.uts.UTSObject

open class NegtiveBnParType(
  //取消按钮的文字
  public var cancelText: String? = null,
  //取消按钮的文字颜色
  public var cancelColor:String? = null,
  //取消按钮的背景
  public var cancelBg : String? = null,
  //取消按钮的圆角
  public var cancelRounded : Number? = null,
  //取消按钮的边框颜色
  public var cancelBorderColor:String? = null,
):UTSObject(){}
