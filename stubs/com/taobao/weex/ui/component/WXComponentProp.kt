// Stand-in for the Weex annotation that marks the setter of a component's prop.
package com.taobao.weex.ui.component

annotation class WXComponentProp(val name: String)
