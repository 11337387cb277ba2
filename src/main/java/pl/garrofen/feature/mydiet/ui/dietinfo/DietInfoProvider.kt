/*
 * Maps the diets held in user panel preferences to UiDietInfo, either as a direct list or through
 * one shared LiveData.
 */
package pl.garrofen.feature.mydiet.ui.dietinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import pl.garrofen.feature.chooseadiet.ui.DeliveryListEntryMapper
import pl.garrofen.feature.sharedpreferences.AppPreferences

class DietInfoProvider @Inject constructor(private val appPreferences: AppPreferences) {

    private val deliveryListEntryMapper = DeliveryListEntryMapper()
    private val mapper = DietInfoMapper(appPreferences, deliveryListEntryMapper)

    private val dietsInfoLiveData = MutableLiveData<List<UiDietInfo>>()

    fun getDietInfoFetchState(): LiveData<List<UiDietInfo>> {
        // postValue delivers later on the main thread, so the returned LiveData may still hold the
        // previous list when this returns. Every call re-maps all stored diets.
        dietsInfoLiveData.postValue(appPreferences.userPanelStorage.dietVariants.map(mapper::mapFromNetwork))
        return dietsInfoLiveData
    }

    fun getDietInfo(): List<UiDietInfo> {
        return appPreferences.userPanelStorage.dietVariants.map(mapper::mapFromNetwork)
    }
}
