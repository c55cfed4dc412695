/*
 * Wraps the UTSAndroid permission APIs. Each call maps the requested names through getPerm,
 * queries the current activity and reports a PermissionResult through the options' success, fail
 * and complete callbacks. The settings-page flow spans several calls. gotoSystemPermissionActivity
 * stores its options in the shared ToSystemPermOptionsVal and registers onToSystemPermActResult.
 * On return, that listener rechecks the grant and passes a code to offAppActivityResult, which
 * unregisters it and fires the stored callbacks. The ByJs variants wrap JSON-object options and
 * forward to these calls.
 */
package uts.sdk.modules.uqstPermission

import android.content.Intent
import android.os.Build

import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSNumber
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo

/**
 * Holds the options of the pending settings-page request. Each gotoSystemPermissionActivity call
 * overwrites it, so only the latest caller's callbacks fire.
 */
var ToSystemPermOptionsVal: PermissionOptions = PermissionOptions(perms = UTSArray<String>())

val onToSystemPermActResult = 
	fun(requestCode:Int, resultCode:Int, data:Intent?) {
		// Only request codes of 1025 and above are handled, and resultCode is ignored. The code
		// passed on is 0 when the grant check returns true, else 1.
		if(UTSNumber.from(requestCode) >= 1025){
			offAppActivityResult(if(UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!, getPerm(ToSystemPermOptionsVal.perms))) 0 else 1)
		}
	}
	

/**
 * 请求权限
 */
fun requestSystemPermission(options: PermissionOptions){
	// errCode stays 3 on the exception path; the callbacks set it to 0, 1 or 2.
	var result = PermissionResult(3, "requestSystemPermission:ok", UTSArray<String>())
	try{
		var dialogRunnable : DialogUIRunnable? = null
		if(options.content != null){
			dialogRunnable = DialogUIRunnable(options.content!!,options.title)
			UTSAndroid.getUniActivity()!!.runOnUiThread(dialogRunnable)
		}
		options.perms = getPerm(options.perms)
		UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, options.perms, 
			fun(granted, nos){
				dialogRunnable?.dismiss()
				// When granted is false, this callback reports nothing, so success and complete
				// fire only on a true flag.
				if (granted) {
					result.errCode = 0
					options.success?.invoke(result)
					options.complete?.invoke(result)
				}
			}
		,fun(granted, denied){
				dialogRunnable?.dismiss()
				result.errCode = 1
				result.data = denied
				if(granted) {
					result.errCode = 2
				}
				options.fail?.invoke(result)
				options.complete?.invoke(result)
			})
	}catch(e: Throwable){
		result.errMsg = e.toString()
		options.fail?.invoke(result)
		options.complete?.invoke(result)
	}
}

/**
 * 处理手动打开设置界面返回后的处理
 */
fun offAppActivityResult(code:Number, msg:String = "gotoSystemPermissionActivity:ok"){
	// The listener is unregistered first so that one settings visit is reported once. Code 0
	// reaches success, and any positive code reaches fail.
	UTSAndroid.offAppActivityResult(onToSystemPermActResult)
	var result = PermissionResult(code, msg, UTSArray<String>())
	if(UTSNumber.from(code) > 0) {
		ToSystemPermOptionsVal.fail?.invoke(result)
	}else{
		ToSystemPermOptionsVal.success?.invoke(result)
	}
	ToSystemPermOptionsVal.complete?.invoke(result)
}

/**
 * 转换成Android真实的权限
 */
fun getPerm(perm: UTSArray<String>): UTSArray<String>{
	// Example: READ_EXTERNAL_STORAGE and CAMERA become READ_MEDIA_IMAGES, READ_MEDIA_VIDEO,
	// READ_MEDIA_AUDIO and CAMERA. Unmapped names pass through in order, with duplicates kept.
	val map: Map<String, UTSArray<String>> = Map<String, UTSArray<String>>()
	map.set("android.permission.READ_EXTERNAL_STORAGE", _uA<String>("android.permission.READ_MEDIA_IMAGES","android.permission.READ_MEDIA_VIDEO","android.permission.READ_MEDIA_AUDIO"))	
	val perms: UTSArray<String> = UTSArray() 
	perm.forEach(fun(item: String){
		val res: UTSArray<String>? = map.get(item)
		if(res != null){
			perms.push(*res.toTypedArray())
		}else{
			perms.push(item)
		}
	})
	return perms
	}

fun gotoSystemPermissionActivity(options: PermissionOptions){
	options.perms = getPerm(options.perms)
	// The options are stored and the listener registered before launching, because the result
	// arrives later through onToSystemPermActResult.
	ToSystemPermOptionsVal = options
	UTSAndroid.onAppActivityResult(onToSystemPermActResult)
	try{
		UTSAndroid.gotoSystemPermissionActivity(UTSAndroid.getUniActivity()!!, options.perms)
	}catch(e: Throwable){
		// A launch failure is reported as code 1 with the exception text, which also unregisters
		// the listener.
		offAppActivityResult(1, e.toString())
	}
}

fun getSystemPermissionDenied(options: PermissionOptions){
	var result = PermissionResult(1, "getSystemPermissionDenied:ok", UTSArray<String>())
	try{
		options.perms = getPerm(options.perms)
		val denied: UTSArray<String> = UTSAndroid.getSystemPermissionDenied(UTSAndroid.getUniActivity()!!, options.perms)
		// errCode becomes 1 if any requested name appears in denied, else 0. Success fires in both
		// cases, and fail fires only on exceptions.
		result.errCode = 0
		options.perms.forEach(fun(item: String){
			if(denied.findIndex(fun(ite: String): Boolean { return ite == item;}) >= 0){
				result.errCode = 1
			}
		})
		result.data = denied
		options.success?.invoke(result)
		options.complete?.invoke(result)
	}catch(e: Throwable){
		result.errMsg = e.toString()
		options.fail?.invoke(result)
		options.complete?.invoke(result)
	}
}

fun checkSystemPermissionGranted(options: PermissionOptions){
	var result = PermissionResult(1, "checkSystemPermissionGranted:ok", UTSArray<String>())
	try{
		options.perms = getPerm(options.perms)
		// errCode is 0 when the check returns true and otherwise stays 1. Success fires in both
		// cases.
		if(UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!, options.perms)){
			result.errCode = 0
		}
		options.success?.invoke(result)
		options.complete?.invoke(result)
	}catch(e: Throwable){
		result.errMsg = e.toString()
		options.fail?.invoke(result)
		options.complete?.invoke(result)
	}
}

fun getSdkInt(): Int{
	return Build.VERSION.SDK_INT
}

/**
 * 请求权限
 */
fun requestSystemPermissionByJs(options: PermissionOptionsJSONObject){
	// Function literals adapt the UTSCallback fields to the lambda types PermissionOptions
	// expects.
	requestSystemPermission(PermissionOptions(perms = options.perms, title = options.title, content = options.content, success = fun(result){
		options.success?.invoke(result)
	}, fail = fun(result){
		options.fail?.invoke(result)
	}				, complete = fun(result){
		options.complete?.invoke(result)}))
}

fun gotoSystemPermissionActivityByJs(options: PermissionOptionsJSONObject){
	gotoSystemPermissionActivity(PermissionOptions(perms = options.perms, title = options.title, content = options.content, success = fun(result){
		options.success?.invoke(result)
	}, fail = fun(result){
		options.fail?.invoke(result)
	}				, complete = fun(result){
		options.complete?.invoke(result)}))
}

fun getSystemPermissionDeniedByJs(options: PermissionOptionsJSONObject){
	getSystemPermissionDenied(PermissionOptions(perms = options.perms, title = options.title, content = options.content, success = fun(result){
		options.success?.invoke(result)
	}, fail = fun(result){
		options.fail?.invoke(result)
	}				, complete = fun(result){
		options.complete?.invoke(result)}))
}

fun checkSystemPermissionGrantedByJs(options: PermissionOptionsJSONObject){
	checkSystemPermissionGranted(PermissionOptions(perms = options.perms, title = options.title, content = options.content, success = fun(result){
		options.success?.invoke(result)
	}, fail = fun(result){
		options.fail?.invoke(result)
	}				, complete = fun(result){
		options.complete?.invoke(result)}))
}

fun getSdkIntByJs(): Int{
	return getSdkInt()
}
