/*
 * Copies the company's language names into UiLanguages.
 */
package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject
import pl.garrofen.base.ui.data.UiLanguages
import pl.garrofen.feature.common.company.model.NetworkLanguages
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * Maps the company's names of its languages.
 */
class LanguageMapper @Inject constructor() : NetworkMapper<NetworkLanguages, UiLanguages> {

    /**
     * Only the de, en, pl and es values are carried over, each unchanged.
     */
    override fun mapFromNetwork(response: NetworkLanguages): UiLanguages =
        UiLanguages(de = response.de, en = response.en, pl = response.pl, es = response.es)
}
