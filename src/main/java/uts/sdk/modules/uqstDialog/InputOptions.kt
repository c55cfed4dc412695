/*
 * Holds the dialog settings read by CommonDialogRunnable. Only message is required, and every
 * other field defaults to null. cancelShow hides the cancel button only when it is false. success
 * receives a UTSJSONObject carrying errCode, errMsg and type.
 */
package uts.sdk.modules.uqstDialog

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class InputOptions(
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
  //是否显示取消按钮
  public var cancelShow:Boolean? = null,
  //确认按钮的文字
  public var confirmText :String? = null,
  //确认按钮的文字颜色
  public var confirmColor : String? = null,
  //确认按钮的背景
  public var confirmBg : String? = null,
  public var confirmRounded :Number? = null,
  public var confirmBorderColor: String? = null,
  public var icon : String? = null,
  //标题
  public var title: String? = null,
  //文字描述
  @JsonNotNull public var message: String,
  //点击确认或者取消的回调
  public var success: ((event:Any) -> Unit)? = null
):UTSObject() {}
