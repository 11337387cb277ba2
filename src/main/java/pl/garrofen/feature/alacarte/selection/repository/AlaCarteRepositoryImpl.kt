/*
 * Implements AlaCarteRepository. Each method builds the endpoint URL with getEndpointUrl and calls
 * AlaCarteService inside defaultApiCall, which receives the session manager and the Gson instance
 * inherited from NetworkRepository. The result is the ApiResult that AlaCarteProvider unwraps.
 * Ids, dates and paths are passed through without checks.
 */
package pl.garrofen.feature.alacarte.selection.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.alacarte.selection.network.service.AlaCarteService
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteFilter

/**
 * À la carte endpoints; a filter tag that is not set is sent as no parameter at all.
 */
class AlaCarteRepositoryImpl @Inject constructor(
    private val service: AlaCarteService,
    override val sessionManager: SessionManager,
) : NetworkRepository(), AlaCarteRepository {

    override suspend fun getAlaCarteCategories(companyId: Long) = defaultApiCall(sessionManager, gson) {
        service.getAlaCarteCategories(getEndpointUrl("products/categories"), companyId)
    }

    /**
     * deliveryAreaId becomes part of the path, so 42 gives deliveries/42/ala-carte-days. A null
     * regionId is handed to the service as null.
     */
    override suspend fun getAlaCarteDays(deliveryAreaId: Long, regionId: Long?) = defaultApiCall(sessionManager, gson) {
        service.getAlaCarteDeliveryDays(getEndpointUrl("deliveries/$deliveryAreaId/ala-carte-days"), regionId)
    }

    /**
     * Takes no company id or other parameter; the ala-carte diets come from the fixed path alone.
     */
    override suspend fun getAlaCarteDiet() = defaultApiCall(sessionManager, gson) {
        service.getDiets(getEndpointUrl("diets/ala-carte"))
    }

    override suspend fun getAlaCarteMeals(
        companyId: Long,
        deliveryAreaId: Long,
        menuDate: String,
        categoryId: Long,
        filter: AlaCarteFilter,
    ) = defaultApiCall(sessionManager, gson) {
        // with(filter) lets the tags be read without qualification. The arguments are positional
        // and all Boolean?, so their order must match the service's parameter order exactly; a
        // swap still compiles but sends the values under the wrong tags.
        with(filter) {
            // takeIf { it } keeps true and turns false into null. For example, vegan true and meat
            // false are passed as true and null.
            service.getAlaCarteMeals(
                getEndpointUrl("products/ala-carte/dishes"),
                companyId,
                deliveryAreaId,
                menuDate,
                categoryId,
                eatCold.takeIf { it },
                eatHot.takeIf { it },
                glutenFree.takeIf { it },
                dairyFree.takeIf { it },
                vegetarian.takeIf { it },
                vegan.takeIf { it },
                fish.takeIf { it },
                meat.takeIf { it },
                sweet.takeIf { it },
                spicy.takeIf { it },
                chefSpecial.takeIf { it },
                highProtein.takeIf { it },
                easilyDigestible.takeIf { it },
                forKids.takeIf { it },
                noSalt.takeIf { it },
                lowGi.takeIf { it },
                keto.takeIf { it },
                bestseller.takeIf { it },
                lactoseFree.takeIf { it },
            )
        }
    }

    override suspend fun getAlaCarteAdditions(companyId: Long, categoryId: Long, orderDay: String) =
        defaultApiCall(sessionManager, gson) {
            service.getAlaCarteAdditions(getEndpointUrl("products/ala-carte/additions"), companyId, categoryId, orderDay)
        }

    override suspend fun getAlaCarteAreaPrices(deliveryAreaId: Long, dishScheduleIds: List<Long>) =
        defaultApiCall(sessionManager, gson) {
            service.getAlaCarteAreaPrices(getEndpointUrl("products/ala-carte/prices"), deliveryAreaId, dishScheduleIds)
        }
}
