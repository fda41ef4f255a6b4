@file:JvmName("CacheDelegates")

package unnamed

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in a Cache under its own name, read and written on each call.
 */
private class CacheProperty<T>(
    private val cache: () -> Cache<String>,
    private val default: T,
    private val onChange: (T) -> Unit
) : ReadWriteProperty<Any, T> {
    /**
     * The key is the property's name, so renaming the property loses what was stored under the old
     * name.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T = cache().get(property.name, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // The value is written before the listener runs, so a listener that reads the property
        // sees the new value.
        cache().put(property.name, value)
        onChange(value)
    }
}

/**
 * The cache is passed as a function, so it is looked up again on every read and write.
 */
private fun <T> cacheProperty(default: T): (() -> Cache<String>) -> PropertyDelegateProvider<Any, ReadWriteProperty<Any, T>> =
    { cache -> PropertyDelegateProvider { _, _ -> CacheProperty(cache, default) {} } }

fun intDelegate() = cacheProperty(0)

fun booleanProperty() = cacheProperty(false)

fun longProperty() = cacheProperty(0L)

fun stringProperty() = cacheProperty("")

/**
 * Returns the object itself. Call create on it to get a delegate.
 */
fun callbackBooleanProperty() = CallbackBooleanProperty

/**
 * A boolean cache property that tells the listener each value written.
 */
object CallbackBooleanProperty {
    fun create(default: Boolean, cache: () -> Cache<String>, listener: (Boolean) -> Unit) =
        PropertyDelegateProvider<Any, ReadWriteProperty<Any, Boolean>> { _, _ -> CacheProperty(cache, default, listener) }
}
