/*
 * Hilt module that picks, for each of many feature interfaces, one implementation out of an
 * injected map keyed by string. Every provider receives a Map<String, T> from the
 * application-level graph, looks up the "fitpapuprod" key, then "default", and returns the first
 * hit as the binding for T, so consumers inject T directly and never see the map. The providers
 * share no state and need no call order, and Dagger invokes each one when its type is requested.
 */
package pl.garrofen

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature
import pl.garrofen.feature.chooseadditions.ChooseAdditionsFeature
import pl.garrofen.feature.chooseadiet.ChooseADietFeature
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeature
import pl.garrofen.feature.consents.ConsentsFeature
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.dietconfiguration.DietConfigurationFeature
import pl.garrofen.feature.exclusions.ui.EditExclusionsFeature
import pl.garrofen.feature.login.LoginFeature
import pl.garrofen.feature.main.HomeFeature
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menu.MenuFeature
import pl.garrofen.feature.menu.MenuMealFeature
import pl.garrofen.feature.menupreview.MenuPreviewMealFeature
import pl.garrofen.feature.more.ui.MoreFeature
import pl.garrofen.feature.mydiet.MyDietFeature
import pl.garrofen.feature.order.OrderFeature
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeature
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ratefood.RateFoodFeature
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature
import pl.garrofen.feature.sharedpreferences.AppPreferencesFeature
import pl.garrofen.feature.userdata.ui.UserDataFeature
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.SpinnerHelperFeature
import pl.garrofen.utils.TabLayoutHelperFeature
import pl.garrofen.utils.WebViewHelperFeature

// Each provider prefers the flavor-specific implementation and falls back to the "default" one.
@Module
@InstallIn(SingletonComponent::class)
@JvmSuppressWildcards
object FlavorModule {

    /**
     * No scope annotation is present, so Dagger calls this provider again for each injection of
     * MyDietFeature; whether consumers share one instance depends only on how the map's values are
     * bound.
     */
    @Provides
    fun providesMyDietFeature(options: Map<String, MyDietFeature>):MyDietFeature {
        // Worked example: with entries "default" to A and "fitpapuprod" to B this returns B; with
        // only "default" to A it returns A; with only "other" to C both lookups miss and the
        // exception is thrown.
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesRateFoodFeature(options: Map<String, RateFoodFeature>):RateFoodFeature {
        // Values of a Kotlin Map<String, V> are non-null, so the Elvis fallback fires only when a
        // key is absent, never for an entry that is present.
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesHomeFeature(options: Map<String, HomeFeature>):HomeFeature {
        // Keys other than the two looked up here are ignored, so an extra entry in the map has no
        // effect on which HomeFeature is injected.
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesChooseADietFeature(options: Map<String, ChooseADietFeature>):ChooseADietFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesMoreFeature(options: Map<String, MoreFeature>):MoreFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesMenuFeature(options: Map<String, MenuFeature>):MenuFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    /**
     * The failure is a runtime exception thrown when the binding is resolved, not a Dagger compile
     * error, so a map that exists but lacks both keys only shows up once something injects
     * SpinnerHelperFeature.
     */
    @Provides
    fun providesSpinnerHelperFeature(options: Map<String, SpinnerHelperFeature>):SpinnerHelperFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }
    @Provides
    fun providesWebViewHelperFeature(options: Map<String, WebViewHelperFeature>):WebViewHelperFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesMenuMealFeature(options: Map<String, MenuMealFeature>):MenuMealFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesMealsFeature(options: Map<String, MealsFeature>):MealsFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesMenuPreviewMealFeature(options: Map<String, MenuPreviewMealFeature>):MenuPreviewMealFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }
    /**
     * Installing in SingletonComponent means the map must be resolvable from the application-level
     * graph; a map bound only in a narrower component would not satisfy this parameter.
     */
    @Provides
    fun providesTabLayoutHelperFeature(options: Map<String, TabLayoutHelperFeature>):TabLayoutHelperFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesDietInfoHelperFeature(options: Map<String, DietInfoHelperFeature>):DietInfoHelperFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesUserDataFeature(options: Map<String, UserDataFeature>):UserDataFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesDeliveryTypeFeature(options: Map<String, DeliveryTypeFeature>):DeliveryTypeFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesDeliveryAddressFeature(options: Map<String, DeliveryAddressFeature>):DeliveryAddressFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    /**
     * A new switchable feature follows the same shape, a provider taking Map<String, T> and
     * returning T with the two-key lookup, and some binding for that map must exist or Dagger
     * fails at compile time.
     */
    @Provides
    fun providesOrderSummaryFeature(options: Map<String, OrderSummaryFeature>):OrderSummaryFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesChooseAdditionsFeature(options: Map<String, ChooseAdditionsFeature>):ChooseAdditionsFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesSelectDeliveryMealsFeature(options: Map<String, SelectDeliveryMealsFeature>):SelectDeliveryMealsFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesAppPreferencesFeature(options: Map<String, AppPreferencesFeature>):AppPreferencesFeature {
        // The map entry is returned as is, so this provider adds no wrapping or caching and
        // AppPreferencesFeature gets exactly the object the map holds under the chosen key.
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesDietDetailsFeature(options: Map<String, DietDetailsFeature>):DietDetailsFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesOrderDetailsFeature(options: Map<String, OrderDetailsFeature>):OrderDetailsFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesEditExclusionsFeature(options: Map<String, EditExclusionsFeature>):EditExclusionsFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesCustomToolbarFeature(options: Map<String, CustomToolbarFeature>):CustomToolbarFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    /**
     * The key order "fitpapuprod" then "default" is repeated verbatim in every provider, so
     * changing it here alone would make LoginFeature resolve differently from all the other
     * features.
     */
    @Provides
    fun providesLoginFeature(options: Map<String, LoginFeature>): LoginFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesOrderFeature(options: Map<String, OrderFeature>): OrderFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesDietConfigurationFeature(options: Map<String, DietConfigurationFeature>): DietConfigurationFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesAlaCarteSelectionFeature(options: Map<String, AlaCarteSelectionFeature>): AlaCarteSelectionFeature {
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesAddToCartConfirmationFeature(
        options: Map<String, AddToCartConfirmationFeature>
    ): AddToCartConfirmationFeature {
        // The exception message names no type, so the stack trace, which points at the provider
        // method that failed, is what tells which feature lacks both keys.
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }

    @Provides
    fun providesConsentsFeature(
        options: Map<String, ConsentsFeature>
    ): ConsentsFeature {
        // If only "fitpapuprod" is present its entry is returned and "default" is never read, so a
        // map without a "default" entry still works as long as the preferred key is there.
        return options["fitpapuprod"] ?: options["default"] ?: throw IllegalStateException("Implementation not found.")
    }
}
