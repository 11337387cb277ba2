/*
 * Property delegates that keep non-null values in SharedPreferences. The base class routes each
 * read and write to getImpl and setImpl, and each subclass serves one value type through the
 * matching typed getter and put call. Writes use apply, so the new value is visible in memory at
 * once while the disk write happens later.
 */
package pl.garrofen.base.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored under key in the SharedPreferences it is declared on, e.g.
 * `var SharedPreferences.token by stringPref("TOKEN", "")`. An absent key reads as defaultValue.
 */
abstract class NotNullPrefDelegate<T : Any>(
    protected val key: String,
    protected val defaultValue: T
) : ReadWriteProperty<SharedPreferences, T> {

    /**
     * Must return the value stored under key, or defaultValue when the key is absent.
     */
    abstract fun getImpl(prefs: SharedPreferences): T

    abstract fun setImpl(prefs: SharedPreferences, value: T)

    /**
     * thisRef is the SharedPreferences the property is declared on. The property's own name is
     * never used, so two properties with the same key share one stored value.
     */
    override fun getValue(thisRef: SharedPreferences, property: KProperty<*>): T = getImpl(thisRef)

    override fun setValue(thisRef: SharedPreferences, property: KProperty<*>, value: T) = setImpl(thisRef, value)
}

class StringNotNullPrefDelegate(key: String, defaultValue: String) : NotNullPrefDelegate<String>(key, defaultValue) {
    /**
     * getString is declared nullable, and the elvis operator guarantees a non-null result even if
     * the stored value is null.
     */
    override fun getImpl(prefs: SharedPreferences): String = prefs.getString(key, defaultValue) ?: defaultValue
    override fun setImpl(prefs: SharedPreferences, value: String) = prefs.edit().putString(key, value).apply()
}

/**
 * Reading a key that was stored with a different type makes the typed getter throw
 * ClassCastException.
 */
class IntNotNullPrefDelegate(key: String, defaultValue: Int) : NotNullPrefDelegate<Int>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): Int = prefs.getInt(key, defaultValue)
    override fun setImpl(prefs: SharedPreferences, value: Int) = prefs.edit().putInt(key, value).apply()
}

class FloatNotNullPrefDelegate(key: String, defaultValue: Float) : NotNullPrefDelegate<Float>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): Float = prefs.getFloat(key, defaultValue)
    override fun setImpl(prefs: SharedPreferences, value: Float) = prefs.edit().putFloat(key, value).apply()
}

class BooleanNotNullPrefDelegate(key: String, defaultValue: Boolean) : NotNullPrefDelegate<Boolean>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): Boolean = prefs.getBoolean(key, defaultValue)
    override fun setImpl(prefs: SharedPreferences, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}

class LongNotNullPrefDelegate(key: String, defaultValue: Long) : NotNullPrefDelegate<Long>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): Long = prefs.getLong(key, defaultValue)
    override fun setImpl(prefs: SharedPreferences, value: Long) = prefs.edit().putLong(key, value).apply()
}
