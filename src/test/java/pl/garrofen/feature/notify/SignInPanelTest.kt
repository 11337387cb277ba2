/*
 * Checks what loading the user panel stores after sign-in. UserPanelProvider is assembled by hand,
 * with its repositories on the test backend, the full mapper tree and a NotificationProvider, and
 * getUserPanel's LiveData is awaited past its Progress states. A successful load fills the stored
 * panel, profile and company data and leaves one enabled device on the backend, keyed by the
 * stored device id. An expired session with no refresh token ends in Error and registers no
 * device.
 */
package pl.garrofen.feature.notify

import android.app.Application
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.bool
import pl.garrofen.backendstub.long
import pl.garrofen.backendstub.str
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepositoryImpl
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.common.userprofile.repository.UserDataRepositoryImpl
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.awaitValue
import pl.garrofen.feature.login.ui.UserPanelProvider
import pl.garrofen.feature.mydiet.ui.home.mapper.AgreementsMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CompanyInfoMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CompanyLocalizationUiMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CompanyMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CountryCallingCodesMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DeliveryAddressFormMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DeliveryAreaMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DeliveryAreaPlaceMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DocumentsMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.LanguageMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.LoyaltyProgramMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper
import pl.garrofen.feature.newsdetails.NewsDetailsMapper
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepositoryImpl
import pl.garrofen.feature.pushnotifications.ui.NotificationProvider
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.userdata.ui.mapper.DietOwnerMapper
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper

/**
 * login-password and resume-session after the token: the user panel provider as Hilt builds it loads the panel and
 * the profile, registers the device (its FCM token as id) and stores what the home screens read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInPanelTest {

    /**
     * The device id is stored before any load, because the registered device's uniqueDeviceId is
     * checked against it.
     */
    private val app = InfoApp().also { it.preferences.deviceId = "ZmNtLXRva2Vu" }
    private val preferences = app.preferences

    /**
     * Each call builds a new provider; the mappers nest the company's part mappers inside
     * CompanyMapper, inside UserPanelMapper.
     */
    private fun provider() = UserPanelProvider(
        app.injected(UserPanelRepositoryImpl(app.service(), app.sessionManager)),
        app.injected(UserDataRepositoryImpl(app.service(), app.sessionManager)),
        UserPanelStorage(), preferences, UserProfileUpdater(preferences), FirebaseCrashlytics.getInstance(), app.styleProvider,
        app.context as Application,
        UserPanelMapper(CompanyMapper(
            LanguageMapper(), CompanyInfoMapper(), CountryCallingCodesMapper(), CompanyInfoMapper.TestOrderConfigurationMapper(),
            NewsDetailsMapper(preferences), CompanyLocalizationUiMapper(), LoyaltyProgramMapper(), DeliveryAreaMapper(DeliveryAreaPlaceMapper()),
            DeliveryAddressFormMapper(), AgreementsMapper(), DocumentsMapper(),
        )),
        UserProfileResponseMapper(DietOwnerMapper()),
        NotificationProvider(app.injected(PushNotificationRepositoryImpl(app.service())), preferences),
        SelectMealsStore(preferences, CustomToolbarFeatureMain()),
    )

    @Test
    fun theSignedInUsersPanelProfileAndDeviceAreStored() {
        // Awaits the first value that is not Progress; the cast fails the test if the load ended
        // in Error.
        val panel = (provider().getUserPanel().awaitValue { it !is FetchState.Progress } as FetchState.Success).result

        assertEquals("Anna", panel.firstName)
        assertEquals(panel.userId, preferences.userPanelStorage.userId)
        assertTrue(preferences.userPanelStorage.dietVariants.isNotEmpty())
        // Stored values are compared with what the backend serves, not with literals, so the seed
        // data can change without breaking these checks.
        assertEquals(app.getJson("users/profile").get("email").asString, preferences.userProfile.email)
        assertEquals(panel.company.code, preferences.companyStorage.code)
        // single shows the load registered the device exactly once.
        val device = app.backend.store.all("devices").single()
        assertEquals("ZmNtLXRva2Vu", device.str("uniqueDeviceId"))
        assertEquals(panel.userId, device.long("userId"))
        assertTrue(device.bool("enable"))
    }

    @Test
    fun anExpiredSessionEndsTheLoadWithAnError() {
        app.backend.expireAccessTokens()
        // With access tokens expired and no refresh token stored, the session cannot be renewed,
        // so the load must end in Error.
        preferences.refreshToken = null
        assertTrue(provider().getUserPanel().awaitValue { it !is FetchState.Progress } is FetchState.Error)
        // A failed load registers no device.
        assertTrue(app.backend.store.all("devices").isEmpty())
    }
}
