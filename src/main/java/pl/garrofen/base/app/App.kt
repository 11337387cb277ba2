/*
 * Runs process-wide setup once when the application is created, extending the Hilt-generated
 * Hilt_App base so dependency injection is ready for app components. onCreate calls the setup
 * steps in a fixed order: a Timber tree that forwards to Bugfender, Bugfender itself, a global
 * RxJava error handler, Firebase, Places, a notification channel, a Firebase topic subscription
 * and Lokalise, followed by country data and, when enabled, Branch.
 */
package pl.garrofen.base.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.blongho.country_data.World
import com.bugfender.sdk.Bugfender
import com.google.android.libraries.places.api.Places
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseFallbackStrategy
import dagger.hilt.android.HiltAndroidApp
import io.branch.referral.Branch
import io.reactivex.plugins.RxJavaPlugins
import pl.garrofen.BuildConfig
import pl.garrofen.R
import timber.log.Timber

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        initTimber()
        initBugfender()
        setupRxError()
        setupFirebaseMessaging()
        setupPlaces()
        setupNotificationChannel()
        subscribeToPlatformTopic()
        initLokalise()
        World.init(this)
        // Branch is configured only when the build flag allows it; delayed session initialization
        // means Branch waits for a session to be started elsewhere instead of starting one on its
        // own.
        if (BuildConfig.branchIoEnabled()) {
            Branch.enableLogging()
            Branch.expectDelayedSessionInitialization(true)
            Branch.getAutoInstance(this)
        }
    }

    private fun initLokalise() {
        Lokalise.init(
            this,
            "YOUR_LOKALISE_SDK_TOKEN",
            "YOUR_LOKALISE_PROJECT_ID",
            LokaliseFallbackStrategy.SKIP_BUNDLE_DEFAULT,
            emptyList(),
            emptyList()
        )
        Lokalise.setPreRelease(false)
        // Requests the latest translations once the SDK has been initialized and put in release
        // mode.
        Lokalise.updateTranslations()
    }

    private fun setupRxError() {
        // RxJava errors that no subscriber handles arrive here and are only logged at debug level,
        // instead of going to the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler { Timber.d(it, "RxJava Global Error Handler") }
    }

    private fun initTimber() {
        Timber.plant(BugfenderTree())
    }

    private fun initBugfender() {
        Bugfender.init(
            this,
            "YOUR_BUGFENDER_APP_KEY",
            false
        )
        Bugfender.enableCrashReporting()
        Bugfender.enableUIEventLogging(this)
    }

    private fun setupPlaces() {
        Places.initialize(this.applicationContext, "YOUR_PLACES_API_KEY")
    }

    private fun setupFirebaseMessaging() {
        FirebaseApp.initializeApp(this)
    }

    private fun subscribeToPlatformTopic() {
        // This relies on FirebaseApp having been initialized earlier in onCreate.
        FirebaseMessaging.getInstance().subscribeToTopic("android")
    }

    private fun setupNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.notificationnotificationChannelName)
            val id = getString(R.string.notificationnotificationChannelId)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(id, name, importance)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }


}
