/*
 * Builds a Preferences DataStore whose backing file is resolved from the given name through the
 * receiving Context's preferences file location.
 */
package pl.garrofen.base.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

fun Context.createPrefs(prefsName: String): DataStore<Preferences> = PreferenceDataStoreFactory.create(
    produceFile = { preferencesDataStoreFile(prefsName) },
)
