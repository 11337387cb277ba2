/*
 * Registers the main implementation of each of 29 features as the "default" entry of a Dagger map
 * keyed by string, one map per feature interface, in Hilt's application-wide SingletonComponent.
 * Each provider just constructs its Main class, passing StyleProvider, AppPreferences, both or
 * neither, which Dagger resolves from the same component. Because the module is a Kotlin object,
 * its provider functions are called without Hilt creating a module instance. None of the providers
 * carries a scope annotation.
 */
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
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeatureMain
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeatureMain
import pl.garrofen.feature.chooseadditions.ChooseAdditionsFeature
import pl.garrofen.feature.chooseadditions.ChooseAdditionsFeatureMain
import pl.garrofen.feature.chooseadiet.ChooseADietFeature
import pl.garrofen.feature.chooseadiet.ChooseADietFeatureMain
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeature
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeatureMain
import pl.garrofen.feature.consents.ConsentsFeature
import pl.garrofen.feature.consents.ConsentsFeatureMain
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeatureMain
import pl.garrofen.feature.dietconfiguration.DietConfigurationFeature
import pl.garrofen.feature.dietconfiguration.DietConfigurationFeatureMain
import pl.garrofen.feature.exclusions.ui.EditExclusionsFeature
import pl.garrofen.feature.exclusions.ui.EditExclusionsFeatureMain
import pl.garrofen.feature.login.LoginFeature
import pl.garrofen.feature.login.LoginFeatureMain
import pl.garrofen.feature.main.HomeFeature
import pl.garrofen.feature.main.HomeFeatureMain
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menu.MealsFeatureMain
import pl.garrofen.feature.menu.MenuFeature
import pl.garrofen.feature.menu.MenuFeatureMain
import pl.garrofen.feature.menu.MenuMealFeature
import pl.garrofen.feature.menu.MenuMealFeatureMain
import pl.garrofen.feature.menupreview.MenuPreviewMealFeature
import pl.garrofen.feature.menupreview.MenuPreviewMealFeatureMain
import pl.garrofen.feature.more.ui.MoreFeature
import pl.garrofen.feature.more.ui.MoreFeatureMain
import pl.garrofen.feature.mydiet.MyDietFeature
import pl.garrofen.feature.mydiet.MyDietFeatureMain
import pl.garrofen.feature.order.OrderFeature
import pl.garrofen.feature.order.OrderFeatureMain
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeatureMain
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeature
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeatureMain
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.OrderSummaryFeatureMain
import pl.garrofen.feature.ratefood.RateFoodFeature
import pl.garrofen.feature.ratefood.RateFoodFeatureMain
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeatureMain
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.UserDataFeature
import pl.garrofen.feature.userdata.ui.UserDataFeatureMain
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.DietInfoHelperFeatureMain
import pl.garrofen.utils.SpinnerHelperFeature
import pl.garrofen.utils.SpinnerHelperFeatureMain
import pl.garrofen.utils.TabLayoutHelperFeature
import pl.garrofen.utils.TabLayoutHelperFeatureMain
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.WebViewHelperFeatureMain

/**
 * The "default" entries of the feature maps that FlavorModule chooses from: the main flavor's
 * implementation of each feature. A flavor overrides one by adding its own entry under its key.
 */
@Module
@InstallIn(SingletonComponent::class)
object MainModule {

    /**
     * Unscoped, so Dagger builds a new MyDietFeatureMain each time the map holding it is injected.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideMyDietFeature(): MyDietFeature = MyDietFeatureMain()

    /**
     * No dependencies; a second "default" entry in the MenuFeature map would make Dagger fail at
     * compile time with a duplicate key.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideMenuFeature(): MenuFeature = MenuFeatureMain()

    /**
     * StyleProvider must be bound somewhere in the singleton graph, or the component does not
     * compile.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideMenuMealFeature(styleProvider: StyleProvider): MenuMealFeature = MenuMealFeatureMain(styleProvider)

    /**
     * The declared return type MealsFeature, not MealsFeatureMain, decides which map this entry
     * joins.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideMealsFeature(styleProvider: StyleProvider): MealsFeature = MealsFeatureMain(styleProvider)

    /**
     * Dagger matches the two parameters by type; their order only has to suit MoreFeatureMain's
     * constructor.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideMoreFeature(styleProvider: StyleProvider, appPreferences: AppPreferences): MoreFeature =
        MoreFeatureMain(styleProvider, appPreferences)

    /**
     * Depends on AppPreferences alone, passed straight into the helper's constructor.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideDietInfoHelperFeature(appPreferences: AppPreferences): DietInfoHelperFeature =
        DietInfoHelperFeatureMain(appPreferences)

    /**
     * The constructor takes no arguments, so nothing from the graph reaches this implementation.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideUserDataFeature(): UserDataFeature = UserDataFeatureMain()

    /**
     * Map keys are scoped to one value type, so reusing "default" across these providers causes no
     * clash.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideDeliveryTypeFeature(): DeliveryTypeFeature = DeliveryTypeFeatureMain()

    /**
     * Constructs DeliveryAddressFeatureMain with no arguments whenever its map is requested.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideDeliveryAddressFeature(): DeliveryAddressFeature = DeliveryAddressFeatureMain()

    /**
     * Plain constructor call; the order summary entry needs nothing from the graph.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideOrderSummaryFeature(): OrderSummaryFeature = OrderSummaryFeatureMain()

    /**
     * Contributes to the DietDetailsFeature map, which is separate from the OrderDetailsFeature
     * map provided next.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideDietDetailsFeature(): DietDetailsFeature = DietDetailsFeatureMain()

    /**
     * Like the diet details entry, built without dependencies.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideOrderDetailsFeature(): OrderDetailsFeature = OrderDetailsFeatureMain()

    /**
     * Parameters arrive as AppPreferences then StyleProvider, the reverse of the More entry,
     * matching this constructor.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideAlaCarteSelectionFeature(appPreferences: AppPreferences, styleProvider: StyleProvider): AlaCarteSelectionFeature =
        AlaCarteSelectionFeatureMain(appPreferences, styleProvider)

    /**
     * No dependencies; a new ConsentsFeatureMain is made per injection of its map.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideConsentsFeature(): ConsentsFeature = ConsentsFeatureMain()

    /**
     * Toolbar default, built without arguments.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideCustomToolbarFeature(): CustomToolbarFeature = CustomToolbarFeatureMain()

    /**
     * Needs only StyleProvider from the graph.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideHomeFeature(styleProvider: StyleProvider): HomeFeature = HomeFeatureMain(styleProvider)

    /**
     * The login default takes no dependencies.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideLoginFeature(): LoginFeature = LoginFeatureMain()

    /**
     * OrderFeatureMain is constructed without arguments.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideOrderFeature(): OrderFeature = OrderFeatureMain()

    /**
     * ChooseADietFeatureMain needs nothing from the graph.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideChooseADietFeature(): ChooseADietFeature = ChooseADietFeatureMain()

    /**
     * AppPreferences first, then StyleProvider, as DietConfigurationFeatureMain's constructor
     * expects.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideDietConfigurationFeature(appPreferences: AppPreferences, styleProvider: StyleProvider): DietConfigurationFeature =
        DietConfigurationFeatureMain(appPreferences, styleProvider)

    /**
     * Built with no arguments, like the other parameterless entries.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideChooseAdditionsFeature(): ChooseAdditionsFeature = ChooseAdditionsFeatureMain()

    /**
     * No dependencies; supplies the add-to-cart confirmation default.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideAddToCartConfirmationFeature(): AddToCartConfirmationFeature = AddToCartConfirmationFeatureMain()

    /**
     * EditExclusionsFeatureMain is created without arguments.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideEditExclusionsFeature(): EditExclusionsFeature = EditExclusionsFeatureMain()

    /**
     * Menu preview default, built without dependencies.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideMenuPreviewMealFeature(): MenuPreviewMealFeature = MenuPreviewMealFeatureMain()

    /**
     * StyleProvider is the only input to RateFoodFeatureMain.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideRateFoodFeature(styleProvider: StyleProvider): RateFoodFeature = RateFoodFeatureMain(styleProvider)

    /**
     * StyleProvider then AppPreferences, in the constructor's order.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideSelectDeliveryMealsFeature(styleProvider: StyleProvider, appPreferences: AppPreferences): SelectDeliveryMealsFeature = 
        SelectDeliveryMealsFeatureMain(styleProvider, appPreferences)

    /**
     * Helper feature built from StyleProvider only.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideSpinnerHelperFeature(styleProvider: StyleProvider): SpinnerHelperFeature = SpinnerHelperFeatureMain(styleProvider)

    /**
     * Same StyleProvider-only wiring as the spinner helper above.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideTabLayoutHelperFeature(styleProvider: StyleProvider): TabLayoutHelperFeature = TabLayoutHelperFeatureMain(styleProvider)

    /**
     * Last default entry; like More and the delivery meals entry, it passes StyleProvider then
     * AppPreferences.
     */
    @Provides
    @IntoMap
    @StringKey("default")
    fun provideWebViewHelperFeature(styleProvider: StyleProvider, appPreferences: AppPreferences): WebViewHelperFeature = WebViewHelperFeatureMain(styleProvider, appPreferences)
}
