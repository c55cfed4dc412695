/*
 * Groups the five confirm-button style values; CommonDialogRunnable always builds one and passes
 * it to setPositive.
 */
package uts.sdk.modules.uqstDialog

import io.dcloud.uts.UTSObject

open class PositiveBnParType(
  //确认按钮的文字
  public var confirmText :String? = null,
  //确认按钮的文字颜色
  public var confirmColor : String? = null,
  //确认按钮的背景
  public var confirmBg : String? = null,
  public var confirmRounded :Number? = null,
  public var confirmBorderColor: String? = null,
):UTSObject(){}
