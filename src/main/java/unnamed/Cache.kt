/*
 * Gives the SDK a key-value Cache backed by SharedPreferences. SharedPreferencesCache maps each
 * typed put onto the matching editor call and reads values back through the preferences map.
 * AdCacheFactory makes one per file name, and CacheHolder keeps one lazily made default on the
 * file "adLocal". Every read and write goes through AdConfigHolder.context(), so that holder must
 * have a context before the first access.
 */
package unnamed

import android.content.Context
import com.welveno.android.ad.core.AdConfigHolder

/**
 * The SDK's key-value store.
 */
interface Cache<K> {
    fun <T> get(key: K, default: T): T

    fun <T> put(key: K, value: T)
}

/**
 * A Cache on the SharedPreferences file of that name, looked up on each call.
 */
class SharedPreferencesCache(private val name: String) : Cache<String> {
    /**
     * A getter, so each call asks the context for the file again rather than holding the
     * preferences.
     */
    private val preferences get() = AdConfigHolder.context().getSharedPreferences(name, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String, default: T): T = (preferences.all[key] ?: default) as T

    override fun <T> put(key: String, value: T) {
        val editor = preferences.edit()
        // Int, Long and Boolean keep their own types; any other value, Float included, is saved as
        // its toString() text and later reads back as a String.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background, but the in-memory map that get reads changes at
        // once.
        editor.apply()
    }
}

class AdCacheFactory {
    companion object {
        fun create(name: String): Cache<String> = SharedPreferencesCache(name)
    }
}

class CacheHolder {
    companion object {
        /**
         * Made on first use only, so the first access must come after AdConfigHolder has a
         * context.
         */
        val defaultCache: Cache<String> by lazy { AdCacheFactory.create("adLocal") }
    }
}
