/*
 * Hilt module installed in the application-wide SingletonComponent, where every provider is scoped
 * with @Singleton, so Dagger builds each object once on first request and then hands the same
 * instance to every injection site. Providers that take parameters get them from the same graph:
 * SessionManager receives the FirebaseCrashlytics made here, GoogleAnalyticsEventsHelper the
 * FirebaseAnalytics made here, and OrderStore the OrderSummaryStore made here. Most stores have
 * no-argument constructors and act as process-wide holders shared between screens. No call order
 * is needed, because Dagger resolves dependencies itself.
 */
package pl.garrofen.base.di.module

import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSummaryCommunicationStore
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteAdditionDetailsStore
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteFiltersStore
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteMealDetailsStore
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.menupreview.ui.MenuPreviewChooseStore
import pl.garrofen.feature.mydiet.ui.home.HomeStore
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepository
import pl.garrofen.feature.reminders.MealsAlarmManager
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMealDetailsStore
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMealPreviewDetailsStore
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMenuMealDetailsStore
import pl.garrofen.feature.selectdeliverymeals.ui.OrderAdditionalMealsStore
import pl.garrofen.feature.selectdeliverymeals.ui.PickAMealStore
import pl.garrofen.feature.selectdeliverymeals.ui.PickAMenuMealStore
import pl.garrofen.feature.selectdeliverymeals.ui.RateFoodStore
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.StringUtils
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@Module
@InstallIn(SingletonComponent::class)
class ApplicationModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        // The file name and MODE_PRIVATE fix where values live and limit access to this app's UID;
        // renaming the file would leave previously saved values unread.
        return context.getSharedPreferences("altc_shared_pref", Context.MODE_PRIVATE)
    }

    /**
     * StyleProvider reads AppPreferences, so it sees whatever the rest of the app has written
     * through that injected instance.
     */
    @Provides
    @Singleton
    fun provideStyleProvider(
        @ApplicationContext context: Context,
        appPreferences: AppPreferences
    ): StyleProvider {
        return StyleProvider(context, appPreferences)
    }

    @Provides
    @Singleton
    fun provideUserPanelStorage(): UserPanelStorage {
        return UserPanelStorage()
    }

    @Provides
    @Singleton
    fun provideMealsAlarmManager(@ApplicationContext context: Context): MealsAlarmManager {
        return MealsAlarmManager(context)
    }

    /**
     * The FirebaseCrashlytics argument resolves to provideFirebaseCrashlytics below, so session
     * code reports to the same Crashlytics instance as everything else.
     */
    @Provides
    @Singleton
    fun provideSessionManager(
        @ApplicationContext context: Context,
        appPreferences: AppPreferences,
        repository: PushNotificationRepository,
        firebaseCrashlytics: FirebaseCrashlytics
    ): SessionManager {
        return SessionManager(
            context,
            appPreferences,
            repository,
            firebaseCrashlytics
        )
    }

    @Provides
    @Singleton
    fun provideStringUtils(
        @ApplicationContext context: Context
    ): StringUtils {
        return StringUtils(context)
    }

    @Provides
    @Singleton
    fun provideRefreshFragments(): RefreshFragments {
        return RefreshFragments()
    }

    @Provides
    @Singleton
    fun provideFirebaseCrashlytics(): FirebaseCrashlytics {
        // getInstance already returns a process-wide object; the @Singleton scope only caches that
        // reference in the component.
        return FirebaseCrashlytics.getInstance()
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics {
        // The qualifier supplies the Application context, so this long-lived singleton does not
        // hold on to an Activity.
        return FirebaseAnalytics.getInstance(context)
    }

    /**
     * Because these stores are singletons, a value set by one screen stays visible to any later
     * screen that injects the same store, until it is overwritten.
     */
    @Provides
    @Singleton
    fun provideMenuChooseStore(): MenuPreviewChooseStore {
        return MenuPreviewChooseStore()
    }

    @Provides
    @Singleton
    fun providesHomeStore(): HomeStore {
        return HomeStore()
    }

    /**
     * SelectMealsStore and AlaCarteSelectionStore get their AppPreferences and
     * CustomToolbarFeature from the graph rather than building their own.
     */
    @Provides
    @Singleton
    fun provideSelectMealsStore(
        appPreferences: AppPreferences,
        customToolbarFeature: CustomToolbarFeature
    ): SelectMealsStore {
        return SelectMealsStore(appPreferences, customToolbarFeature)
    }

    @Provides
    @Singleton
    fun provideAlaCarteStore(
        appPreferences: AppPreferences,
        customToolbarFeature: CustomToolbarFeature
    ): AlaCarteSelectionStore {
        return AlaCarteSelectionStore(appPreferences, customToolbarFeature)
    }

    @Provides
    @Singleton
    fun provideAlaCarteCommunicationStore(): AlaCarteSummaryCommunicationStore {
        return AlaCarteSummaryCommunicationStore()
    }

    @Provides
    @Singleton
    fun providePickAMealsStore(): PickAMealStore {
        return PickAMealStore()
    }

    @Provides
    @Singleton
    fun providePickAMenuMealsStore(): PickAMenuMealStore {
        return PickAMenuMealStore()
    }

    @Provides
    @Singleton
    fun provideOpenMealDetailsStore(): OpenMealDetailsStore {
        return OpenMealDetailsStore()
    }

    @Provides
    @Singleton
    fun provideOpenMealPreviewDetailsStore(): OpenMealPreviewDetailsStore {
        return OpenMealPreviewDetailsStore()
    }

    @Provides
    @Singleton
    fun provideOpenMenuMealPreviewDetailsStore(): OpenMenuMealDetailsStore {
        return OpenMenuMealDetailsStore()
    }

    @Provides
    @Singleton
    fun provideOrderAdditionalMealsStore(): OrderAdditionalMealsStore {
        return OrderAdditionalMealsStore()
    }

    @Provides
    @Singleton
    fun provideOpenAlaCarteMealDetailsStore(): OpenAlaCarteMealDetailsStore {
        return OpenAlaCarteMealDetailsStore()
    }

    @Provides
    @Singleton
    fun provideOpenAlaCarteFiltersStore(): OpenAlaCarteFiltersStore {
        return OpenAlaCarteFiltersStore()
    }

    @Provides
    @Singleton
    fun provideOpenAlaAdditionDetailsStore(): OpenAlaCarteAdditionDetailsStore {
        return OpenAlaCarteAdditionDetailsStore()
    }

    @Provides
    @Singleton
    fun provideRateFoodStore(): RateFoodStore {
        return RateFoodStore()
    }

    @Provides
    @Singleton
    fun provideMyDietRefreshStateStore(): MyDietRefreshStateStore {
        return MyDietRefreshStateStore()
    }

    @Provides
    @Singleton
    fun provideOrderSummaryStore(): OrderSummaryStore {
        return OrderSummaryStore()
    }

    /**
     * OrderStore wraps the singleton OrderSummaryStore, so code injecting OrderSummaryStore
     * directly works on the very object that OrderStore holds.
     */
    @Provides
    @Singleton
    fun provideOrderStore(
        orderSummaryStore: OrderSummaryStore
    ): OrderStore {
        return OrderStore(orderSummaryStore)
    }

    @Provides
    @Singleton
    fun provideFacebookEventsHelper(@ApplicationContext context: Context): FacebookEventsHelper {
        return FacebookEventsHelper(context)
    }

    /**
     * Receives the FirebaseAnalytics singleton from provideFirebaseAnalytics together with
     * AppPreferences.
     */
    @Provides
    @Singleton
    fun providesGoogleAnalyticsEventsHelper(
        firebaseAnalytics: FirebaseAnalytics,
        appPreferences: AppPreferences
    ): GoogleAnalyticsEventsHelper {
        return GoogleAnalyticsEventsHelper(firebaseAnalytics, appPreferences)
    }

    @Provides
    @Singleton
    fun providesChooseDeliveryAddressStore(): ChooseDeliveryAddressStore {
        return ChooseDeliveryAddressStore()
    }
}
