/*
 * Provides property delegates that each read and write one SharedPreferences entry, with factory
 * functions that choose between nullable and non-null variants. The nullable base class decides
 * when the typed hooks run: getImpl only for keys already stored, and setImpl only for non-null
 * values. The delegated property's owner must be the SharedPreferences instance itself, because
 * thisRef is read and edited directly.
 */
package pl.garrofen.base.preferences

import android.content.SharedPreferences

import com.google.gson.Gson
import com.squareup.moshi.Moshi

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Omitting defaultValue or passing null resolves to this nullable overload, while a non-null
 * argument resolves to the more specific non-null stringPref below.
 */
fun stringPref(key: String, defaultValue: String? = null): StringNullablePrefDelegate =
    StringNullablePrefDelegate(key, defaultValue)

fun intPref(key: String, defaultValue: Int? = null): IntNullablePrefDelegate =
    IntNullablePrefDelegate(key, defaultValue)

fun floatPref(key: String, defaultValue: Float? = null): FloatNullablePrefDelegate =
    FloatNullablePrefDelegate(key, defaultValue)

fun booleanPref(key: String, defaultValue: Boolean? = null): BooleanNullablePrefDelegate =
    BooleanNullablePrefDelegate(key, defaultValue)

fun longPref(key: String, defaultValue: Long? = null): LongNullablePrefDelegate =
    LongNullablePrefDelegate(key, defaultValue)

/**
 * The class is used only to decode stored JSON back to T; writing serializes whatever object is
 * assigned.
 */
fun <T> objectPref(
    key: String,
    clazz: Class<T>,
    gson: Gson,
    defaultValue: T? = null,
): ObjectNullablePrefDelegate<T> =
    ObjectNullablePrefDelegate(
        key = key,
        clazz = clazz,
        gson = gson,
        defaultValue = defaultValue,
    )

// Non-null variants
@JvmName("stringPref_2")
fun stringPref(key: String, defaultValue: String): StringNotNullPrefDelegate =
    StringNotNullPrefDelegate(key, defaultValue)

/**
 * Int? and Int erase to different JVM types, Integer versus int, so unlike the String pair these
 * overloads need no JvmName.
 */
fun intPref(key: String, defaultValue: Int): IntNotNullPrefDelegate =
    IntNotNullPrefDelegate(key, defaultValue)

fun floatPref(key: String, defaultValue: Float): FloatNotNullPrefDelegate =
    FloatNotNullPrefDelegate(key, defaultValue)

fun booleanPref(key: String, defaultValue: Boolean): BooleanNotNullPrefDelegate =
    BooleanNotNullPrefDelegate(key, defaultValue)

fun longPref(key: String, defaultValue: Long): LongNotNullPrefDelegate =
    LongNotNullPrefDelegate(key, defaultValue)

/**
 * Both objectPref overloads erase to the same JVM signature, so the JVM name keeps them from
 * clashing.
 */
@JvmName("objectPref_2")
fun <T : Any> objectPref(
    key: String,
    clazz: Class<T>,
    gson: Gson,
    defaultValue: T,
): ObjectNotNullPrefDelegate<T> =
    ObjectNotNullPrefDelegate(
        key = key,
        clazz = clazz,
        gson = gson,
        defaultValue = defaultValue,
    )

/**
 * Serves the same role as the non-null objectPref but serializes through a Moshi adapter instead
 * of Gson.
 */
fun <T : Any> objectPrefV2(
    key: String,
    clazz: Class<T>,
    moshi: Moshi,
    defaultValue: T,
): ObjectNotNullPrefDelegateV2<T> =
    ObjectNotNullPrefDelegateV2(
        key = key,
        clazz = clazz,
        moshi = moshi,
        defaultValue = defaultValue,
    )

/**
 * Nullable counterpart of NotNullPrefDelegate: an absent key reads as defaultValue, and setting
 * null removes the key.
 */
abstract class NullablePrefDelegate<T>(
    protected val key: String,
    protected val defaultValue: T?
) : ReadWriteProperty<SharedPreferences, T?> {

    // Runs only when the key is present, so the fallback values that subclasses pass to the typed
    // getters are never returned for absent keys.
    abstract fun getImpl(prefs: SharedPreferences): T

    abstract fun setImpl(editor: SharedPreferences.Editor, value: T)

    // An absent key yields defaultValue, which may itself be null.
    override fun getValue(thisRef: SharedPreferences, property: KProperty<*>): T? =
        if (thisRef.contains(key)) getImpl(thisRef) else defaultValue

    // Assigning null removes the key, so the next read returns defaultValue rather than null: with
    // intPref("k", 5), setting null and then reading gives 5.
    override fun setValue(thisRef: SharedPreferences, property: KProperty<*>, value: T?) {
        val editor = thisRef.edit()
        if (value == null) editor.remove(key) else setImpl(editor, value)
        // apply commits without blocking on the disk write, and reads from the same
        // SharedPreferences see the change at once.
        editor.apply()
    }
}

class StringNullablePrefDelegate(key: String, defaultValue: String?) : NullablePrefDelegate<String>(key, defaultValue) {
    /**
     * orEmpty turns a null from getString into an empty string to satisfy the non-null T.
     */
    override fun getImpl(prefs: SharedPreferences): String = prefs.getString(key, null).orEmpty()
    override fun setImpl(editor: SharedPreferences.Editor, value: String) { editor.putString(key, value) }
}

class IntNullablePrefDelegate(key: String, defaultValue: Int?) : NullablePrefDelegate<Int>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): Int = prefs.getInt(key, 0)
    override fun setImpl(editor: SharedPreferences.Editor, value: Int) { editor.putInt(key, value) }
}

class FloatNullablePrefDelegate(key: String, defaultValue: Float?) : NullablePrefDelegate<Float>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): Float = prefs.getFloat(key, 0f)
    override fun setImpl(editor: SharedPreferences.Editor, value: Float) { editor.putFloat(key, value) }
}

class BooleanNullablePrefDelegate(key: String, defaultValue: Boolean?) : NullablePrefDelegate<Boolean>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): Boolean = prefs.getBoolean(key, false)
    override fun setImpl(editor: SharedPreferences.Editor, value: Boolean) { editor.putBoolean(key, value) }
}

class LongNullablePrefDelegate(key: String, defaultValue: Long?) : NullablePrefDelegate<Long>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): Long = prefs.getLong(key, 0L)
    override fun setImpl(editor: SharedPreferences.Editor, value: Long) { editor.putLong(key, value) }
}

/**
 * Stored as JSON written by gson.
 */
class ObjectNullablePrefDelegate<T>(
    key: String,
    private val clazz: Class<T>,
    private val gson: Gson,
    defaultValue: T?
) : NullablePrefDelegate<T>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): T = gson.fromJson(prefs.getString(key, null), clazz)
    override fun setImpl(editor: SharedPreferences.Editor, value: T) { editor.putString(key, gson.toJson(value)) }
}
