/*
 * Stores a non-null object as Moshi JSON under the key.
 */
package pl.garrofen.base.preferences

import android.content.SharedPreferences

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ObjectNotNullPrefDelegateV2<T : Any>(
    key: String,
    clazz: Class<T>,
    moshi: Moshi,
    defaultValue: T
) : NotNullPrefDelegate<T>(key, defaultValue) {

    /**
     * Built once per delegate and reused for every read and write.
     */
    private val adapter: JsonAdapter<T> = moshi.adapter(clazz)

    /**
     * Both an absent key and a null decode result fall back to defaultValue.
     */
    override fun getImpl(prefs: SharedPreferences): T =
        prefs.getString(key, null)?.let(adapter::fromJson) ?: defaultValue

    override fun setImpl(prefs: SharedPreferences, value: T) =
        prefs.edit().putString(key, adapter.toJson(value)).apply()
}
