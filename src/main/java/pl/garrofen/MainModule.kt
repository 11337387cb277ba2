package pl.garrofen

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeatureMain
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeature
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeatureMain
import pl.garrofen.feature.consents.ConsentsFeature
import pl.garrofen.feature.consents.ConsentsFeatureMain
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeatureMain
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menu.MealsFeatureMain
import pl.garrofen.feature.menu.MenuFeature
import pl.garrofen.feature.menu.MenuFeatureMain
import pl.garrofen.feature.menu.MenuMealFeature
import pl.garrofen.feature.menu.MenuMealFeatureMain
import pl.garrofen.feature.more.ui.MoreFeature
import pl.garrofen.feature.more.ui.MoreFeatureMain
import pl.garrofen.feature.mydiet.MyDietFeature
import pl.garrofen.feature.mydiet.MyDietFeatureMain
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeatureMain
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeature
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeatureMain
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.OrderSummaryFeatureMain
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.UserDataFeature
import pl.garrofen.feature.userdata.ui.UserDataFeatureMain
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.DietInfoHelperFeatureMain

/**
 * The "default" entries of the feature maps that FlavorModule chooses from: the main flavor's
 * implementation of each feature. A flavor overrides one by adding its own entry under its key.
 */
@Module
@InstallIn(SingletonComponent::class)
object MainModule {

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideMyDietFeature(): MyDietFeature = MyDietFeatureMain()

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideMenuFeature(): MenuFeature = MenuFeatureMain()

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideMenuMealFeature(styleProvider: StyleProvider): MenuMealFeature = MenuMealFeatureMain(styleProvider)

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideMealsFeature(styleProvider: StyleProvider): MealsFeature = MealsFeatureMain(styleProvider)

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideMoreFeature(styleProvider: StyleProvider, appPreferences: AppPreferences): MoreFeature =
        MoreFeatureMain(styleProvider, appPreferences)

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideDietInfoHelperFeature(appPreferences: AppPreferences): DietInfoHelperFeature =
        DietInfoHelperFeatureMain(appPreferences)

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideUserDataFeature(): UserDataFeature = UserDataFeatureMain()

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideDeliveryTypeFeature(): DeliveryTypeFeature = DeliveryTypeFeatureMain()

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideDeliveryAddressFeature(): DeliveryAddressFeature = DeliveryAddressFeatureMain()

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideOrderSummaryFeature(): OrderSummaryFeature = OrderSummaryFeatureMain()

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideDietDetailsFeature(): DietDetailsFeature = DietDetailsFeatureMain()

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideOrderDetailsFeature(): OrderDetailsFeature = OrderDetailsFeatureMain()

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideAlaCarteSelectionFeature(appPreferences: AppPreferences, styleProvider: StyleProvider): AlaCarteSelectionFeature =
        AlaCarteSelectionFeatureMain(appPreferences, styleProvider)

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideConsentsFeature(): ConsentsFeature = ConsentsFeatureMain()

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideCustomToolbarFeature(): CustomToolbarFeature = CustomToolbarFeatureMain()
}
