// Stand-in for the uni-app UTS language runtime (io.dcloud.uts), which no registry serves:
// only the members that this app's modules call. JSON hands on to Gson.
package io.dcloud.uts

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser

open class UTSObject

/** A JavaScript object; one made by JSON.parse holds its values by name. */
open class UTSJSONObject : UTSObject() {
	/**
	 * Gson skips transient fields, so stringify gives {} for a parsed object here, unlike the
	 * runtime, where its values come out.
	 */
	@Transient internal val values = LinkedHashMap<String, Any?>()
	fun get(key: String): Any? = values[key]
}

annotation class JsonNotNull

open class UTSArray<T> : ArrayList<T>() {
	val length: Number get() = size
	fun push(vararg items: T): Number {
		addAll(items)
		return size
	}
	fun findIndex(predicate: (T) -> Boolean): Number = indexOfFirst(predicate)
}

fun <T> _uA(vararg items: T): UTSArray<T> = UTSArray<T>().apply { push(*items) }

open class Map<K, V> : LinkedHashMap<K, V>()

/** A JavaScript function that the host hands in: invoking it hands the arguments back to the page. */
open class UTSCallback(private val fn: (Array<out Any?>) -> Unit) {
	var fnJS: Any? = null
	operator fun invoke(vararg args: Any?) = fn(args)
}

object UTSNumber {
	fun from(value: Number): Number = value
}

object Math {
	fun floor(x: Number): Number = kotlin.math.floor(x.toDouble())
	fun ceil(x: Number): Number = kotlin.math.ceil(x.toDouble())
	fun random(): Number = kotlin.random.Random.nextDouble()
}

operator fun Number.plus(other: Number): Number = toDouble() + other.toDouble()
operator fun Number.minus(other: Number): Number = toDouble() - other.toDouble()
operator fun Number.times(other: Number): Number = toDouble() * other.toDouble()
operator fun Number.compareTo(other: Number): Int = toDouble().compareTo(other.toDouble())
fun numberEquals(a: Number, b: Number): Boolean = a.toDouble() == b.toDouble()

fun <T> resolveUTSKeyIterator(items: Iterable<T>?): Iterable<T> = items ?: emptyList()

object JSON {
	private val gson = GsonBuilder().disableHtmlEscaping().create()
	fun stringify(value: Any?): String = gson.toJson(value)
	@Suppress("UNCHECKED_CAST")
	fun <T> parse(text: String): T? = toUTS(JsonParser.parseString(text)) as T?
	private fun toUTS(e: JsonElement): Any? = when {
		e.isJsonObject -> UTSJSONObject().apply { e.asJsonObject.entrySet().forEach { values[it.key] = toUTS(it.value) } }
		e.isJsonArray -> UTSArray<Any?>().apply { e.asJsonArray.forEach { add(toUTS(it)) } }
		e.isJsonNull -> null
		e.asJsonPrimitive.isNumber -> e.asDouble
		e.asJsonPrimitive.isBoolean -> e.asBoolean
		else -> e.asString
	}
}
