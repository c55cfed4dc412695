// Stand-in for the uni-app runtime's UTS component container: the host's side of a component,
// with the members that the modules' components call.
package io.dcloud.uts.component

import android.content.Context
import android.view.View

import io.dcloud.feature.uniapp.UniSDKInstance
import io.dcloud.feature.uniapp.ui.action.AbsComponentData
import io.dcloud.feature.uniapp.ui.component.AbsVContainer

abstract class UTSContainer<T : View>(instance: UniSDKInstance?, parent: AbsVContainer<*>?, componentData: AbsComponentData<*>?) {
	val `$androidContext`: Context? = instance?.context
	var `$el`: T? = null
	private val watchers = HashMap<String, (Any?) -> Unit>()

	abstract fun NVLoad(): T
	open fun NVLayouted() {}
	open fun `$init`() {}

	/** What the host does first: make the view, then start the component. */
	fun createView(): T {
		val view = NVLoad()
		this.`$el` = view
		this.`$init`()
		return view
	}

	@Suppress("UNCHECKED_CAST")
	fun <V> `$watch`(name: String, callback: (V) -> Unit) {
		watchers[name] = callback as (Any?) -> Unit
	}

	fun `$componentWatchDispatch`(name: String, value: Any?) {
		watchers[name]?.invoke(value)
	}
}
