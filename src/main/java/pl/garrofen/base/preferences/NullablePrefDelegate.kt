package pl.garrofen.base.preferences

import com.google.gson.Gson
import com.squareup.moshi.Moshi

/**
 * Omitting the default or passing null picks these nullable delegates; a non-null default resolves
 * to the more specific non-null overload below.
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

fun intPref(key: String, defaultValue: Int): IntNotNullPrefDelegate =
    IntNotNullPrefDelegate(key, defaultValue)

fun floatPref(key: String, defaultValue: Float): FloatNotNullPrefDelegate =
    FloatNotNullPrefDelegate(key, defaultValue)

fun booleanPref(key: String, defaultValue: Boolean): BooleanNotNullPrefDelegate =
    BooleanNotNullPrefDelegate(key, defaultValue)

fun longPref(key: String, defaultValue: Long): LongNotNullPrefDelegate =
    LongNotNullPrefDelegate(key, defaultValue)

/**
 * String and String?, like T and T?, erase to the same JVM signature, so these overloads need
 * their own JVM names; the Int, Float, Boolean and Long pairs differ as primitive versus boxed.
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
 * Moshi-based counterpart of objectPref: an absent key returns defaultValue directly instead of
 * serializing and parsing it.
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
