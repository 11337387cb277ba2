/*
 * Turns a tapped contact entry into an Android activity launch, logging an analytics event first.
 * launchIntent picks a Firebase event name and an intent kind for each ContactReferenceType: dial
 * for phone, sendto for e-mail and view for every other type. Only WhatsApp is also reported
 * through GoogleAnalyticsEventsHelper. Logging always runs before startActivity, so the event is
 * recorded even when the launch itself throws.
 */
package pl.garrofen.feature.contact.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

import pl.garrofen.feature.contact.ui.model.ContactReferenceType
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

class AdapterIntentManager(
    private val context: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) {

    /**
     * The url is the raw entry text, and only phone and e-mail get a scheme added here; for
     * example "123456789" becomes "tel:123456789". A constant with no branch would neither log nor
     * launch anything.
     */
    fun launchIntent(url: String, type: ContactReferenceType) {
        when (type) {
            ContactReferenceType.PHONE -> {
                logContactEvent(FirebaseEvents.CONTACT_PHONE.value)
                startPhoneActivity("tel:$url", context)

            }
            ContactReferenceType.EMAIL -> {
                logContactEvent(FirebaseEvents.CONTACT_EMAIL.value)
                startMailActivity("mailto:$url", context)
            }
            ContactReferenceType.WEBPAGE -> {
                logContactEvent(FirebaseEvents.CONTACT_WWW.value)
                startViewActivity(url, context)
            }
            ContactReferenceType.FACEBOOK -> {
                logContactEvent(FirebaseEvents.CONTACT_FACEBOOK.value)
                startViewActivity(url, context)
            }
            ContactReferenceType.INSTAGRAM -> {
                logContactEvent(FirebaseEvents.CONTACT_INSTAGRAM.value)
                startViewActivity(url, context)
            }
            ContactReferenceType.WHATSAPP -> {
                // WhatsApp is the only type that reaches both analytics helpers, the Google
                // Analytics one before Firebase.
                googleAnalyticsEventsHelper.logWhatsappEvent()
                logContactEvent(FirebaseEvents.CONTACT_WHATSAPP.value)
                startViewActivity(url, context)
            }
            ContactReferenceType.MESSENGER -> {
                logContactEvent(FirebaseEvents.CONTACT_MESSENGER.value)
                startViewActivity(url, context)
            }
            ContactReferenceType.YOUTUBE -> {
                logContactEvent(FirebaseEvents.CONTACT_YOUTUBE.value)
                startViewActivity(url, context)
            }
            ContactReferenceType.TIKTOK -> {
                logContactEvent(FirebaseEvents.CONTACT_TIKTOK.value)
                startViewActivity(url, context)
            }
            ContactReferenceType.DIETICIAN -> {
                logContactEvent(FirebaseEvents.CONTACT_DIETICIAN.value)
                startViewActivity(url, context)
            }
        }
    }

    private fun startViewActivity(url: String, context: Context) {
        val preparedUrl = when {
            !url.startsWith("http://") && !url.startsWith("https://") -> "http://$url"
            else -> url
        }

        // There is no chooser or resolve check, so when no app handles the intent, startActivity
        // throws ActivityNotFoundException to the caller.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(preparedUrl)))
    }

    private fun startPhoneActivity(url: String, context: Context) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
    }

    private fun startMailActivity(url: String, context: Context) {
        // ACTION_SENDTO with mailto data limits the handlers to apps that send messages to that
        // address.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(url)
        }
        context.startActivity(intent)
    }

    /**
     * The params bundle is always empty, so only the event name tells the contact types apart.
     */
    private fun logContactEvent(event: String) {
        val params = bundleOf()
        firebaseAnalytics.logEvent(event, params)

    }
}
