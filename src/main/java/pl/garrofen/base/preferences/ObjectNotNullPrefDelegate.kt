/*
 * Stores a non-null object as Gson JSON.
 */
package pl.garrofen.base.preferences

import android.content.SharedPreferences

import com.google.gson.Gson

class ObjectNotNullPrefDelegate<T : Any>(
    key: String,
    private val clazz: Class<T>,
    private val gson: Gson,
    defaultValue: T
) : NotNullPrefDelegate<T>(key, defaultValue) {

    /**
     * For an absent key, the serialized defaultValue is parsed, so the result is a decoded object
     * rather than the default instance itself.
     */
    override fun getImpl(prefs: SharedPreferences): T =
        gson.fromJson(prefs.getString(key, gson.toJson(defaultValue)), clazz)

    override fun setImpl(prefs: SharedPreferences, value: T) =
        prefs.edit().putString(key, gson.toJson(value)).apply()
}
