/*
 * Builds and posts notifications whose tap opens a chosen screen of HomeActivity through
 * Navigation deep links. showNotification loads the channel id, title and large icon from
 * resources, gets a PendingIntent from buildPendingIntent and posts the notification under an id
 * taken from the uptime clock. buildPendingIntent maps each NotificationIntentDestination to one
 * builder, which sets a navigation graph, a destination and an optional argument bundle on
 * NavDeepLinkBuilder. The small icon comes from a substring match over a fixed flavor string.
 * Everything lives in the companion object, so callers need no instance and no state carries over
 * between calls.
 */
package pl.garrofen.feature.pushnotifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import pl.garrofen.R
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.more.ui.MoreFragmentArgs
import pl.garrofen.feature.mydiet.ui.home.MyDietFragmentArgs
import pl.garrofen.feature.mydiet.ui.home.MyDietFragmentNotificationArgs
import pl.garrofen.feature.newsdetails.ui.NewsDetailsFragmentArgs
import pl.garrofen.feature.newsdetails.ui.model.NewsDetailsArgs
import pl.garrofen.feature.newsdetails.ui.model.NewsDetailsType

class AltcNotificationManager {
    companion object {
        /**
         * orderId and newsDetailsType are read only for NEWS_DETAILS, so callers with other
         * destinations can leave the defaults. message goes to the content text and the big-text
         * style as given, null included.
         */
        fun showNotification(
            context: Context,
            message: String?,
            destination: NotificationIntentDestination,
            orderId: Int? = null,
            newsDetailsType: NewsDetailsType? = null,
        ) {
            // On Android 8.0 and later a notification appears only if a channel with this id has
            // been registered with the NotificationManager.
            val channelId: String = context.getString(R.string.notificationnotificationChannelId)

            // The bitmap is decoded again on each call, on whatever thread calls showNotification.
            val bigIconBitmap: Bitmap = BitmapFactory.decodeResource(
                context.getResources(), R.drawable.ic_notification_big
            )
            val title: String = context.getString(R.string.app_name)

            val openAppPendingIntent: PendingIntent =
                buildPendingIntent(context, destination, orderId, newsDetailsType)

            // setAutoCancel removes the notification when the user taps it. PRIORITY_HIGH affects
            // heads-up display only before Android 8.0; from then on the channel importance
            // decides.
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(getSmallIcon())
                    .setLargeIcon(bigIconBitmap)
                    .setChannelId(channelId)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .setBigContentTitle(title)
                    )
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(openAppPendingIntent)
                    .setColor(ContextCompat.getColor(context, R.color.appMainColor))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)

            val notification: Notification = builder.build()
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The id is uptime in milliseconds truncated to Int, so successive notifications
            // usually get distinct ids and stack instead of replacing one another. For example, an
            // uptime of 5000 ms gives id 5000. Past Int.MAX_VALUE ms, about 24.8 days of uptime,
            // the truncation wraps and ids can turn negative.
            val notificationId: Int = SystemClock.uptimeMillis().toInt()
            manager.notify(notificationId, notification)
        }

        /**
         * Picks the small icon by testing the flavor string against brand substrings from top to
         * bottom, and the first hit wins. Order therefore matters when a flavor name contains more
         * than one key. For "fitpapuprod" no earlier key matches, so "fitpapu" selects
         * ic_notification_fitpapu. A flavor that matches no key gets ic_notification_small.
         */
        private fun getSmallIcon(): Int {
            // Build flavor the small icon is chosen for
            val flavor = "fitpapuprod"
            return when {
                flavor.contains("bistrobox") -> R.drawable.ic_notification_bistrobox
                flavor.contains("zdrowopojedzone") -> R.drawable.ic_notification_zdrowopojedzone
                flavor.contains("happydiet") -> R.drawable.ic_notification_happydiet
                flavor.contains("nutribot") -> R.drawable.ic_notification_nutribot
                flavor.contains("profit") -> R.drawable.ic_notification_profit
                flavor.contains("dziewiataplaneta") -> R.drawable.ic_notification_ix_planeta
                flavor.contains("bzykfit") -> R.drawable.ic_notification_bzyk_fit
                flavor.contains("czystamicha") -> R.drawable.ic_notification_czysta_micha
                flavor.contains("catering4line") -> R.drawable.ic_notification_catering_4_line
                flavor.contains("fitbody") -> R.drawable.ic_notification_fit_body
                flavor.contains("zerofat") -> R.drawable.ic_notification_zerofat
                flavor.contains("sevennutrition") -> R.drawable.ic_notification_seven_nutrition
                flavor.contains("fitpapu") -> R.drawable.ic_notification_fitpapu
                flavor.contains("eat2befit") -> R.drawable.ic_notification_eat_2_be_fit
                flavor.contains("janinanowak") -> R.drawable.ic_notification_ewa_dabrowska
                flavor.contains("hfood") -> R.drawable.ic_notification_hfood
                flavor.contains("dietykieta") -> R.drawable.ic_notification_dietykieta
                flavor.contains("nubrive") -> R.drawable.ic_notification_nubrive
                flavor.contains("fittmeals") -> R.drawable.ic_notification_big
                flavor.contains("fitkult") -> R.drawable.ic_notification_fitkult
                flavor.contains("theglowparadise") -> R.drawable.ic_notification_theglowparadise
                flavor.contains("citychef") -> R.drawable.ic_notification_city_chef
                flavor.contains("eatcleanme") -> R.drawable.ic_notification_eat_clean_me
                flavor.contains("whey2gain") -> R.drawable.ic_notification_whey2gain
                flavor.contains("growhealthyfood") -> R.drawable.ic_notification_grow_healthy_food
                flavor.contains("vitalbox") -> R.drawable.ic_notification_vitalbox
                flavor.contains("mashrou3tabkha") -> R.drawable.ic_notification_mashrou3tabkha
                flavor.contains("brandx") -> R.drawable.ic_notification_brandx
                flavor.contains("wholesomecraft") -> R.drawable.ic_notification_wholesomecraft
                flavor.contains("cookkit") -> R.drawable.ic_notification_cook_kit
                flavor.contains("wegeumami") -> R.drawable.ic_notification_wegeumami
                flavor.contains("blackpepper") -> R.drawable.ic_notification_black_pepper
                flavor.contains("zdrowybyk") -> R.drawable.ic_notification_zdrowybyk
                flavor.contains("puravida") -> R.drawable.ic_notification_pura_vida
                flavor.contains("bitez") -> R.drawable.ic_notification_bitez
                flavor.contains("grams") -> R.drawable.ic_notification_grams
                flavor.contains("yumfit") -> R.drawable.ic_notification_yumfit
                flavor.contains("mealo") -> R.drawable.ic_notification_mealo
                flavor.contains("cityrush") -> R.drawable.ic_notification_cityrush
                flavor.contains("curryfit") -> R.drawable.ic_notification_curryfit
                flavor.contains("fat2fit") -> R.drawable.ic_notification_fat2fit
                flavor.contains("babayaga") -> R.drawable.ic_notification_babayaga
                flavor.contains("prepplates") -> R.drawable.ic_notification_prepplates
                flavor.contains("fixcatering") -> R.drawable.ic_notification_fixcatering
                flavor.contains("tajm") -> R.drawable.ic_notification_tajm
                flavor.contains("torbasmaku") -> R.drawable.ic_notification_torbasmaku
                flavor.contains("planh") -> R.drawable.ic_notification_planh
                flavor.contains("kokoszka") -> R.drawable.ic_notification_kokoszka
                flavor.contains("pacjentwybiera") -> R.drawable.ic_notification_pacjentwybiera
                flavor.contains("mealplanfactory") -> R.drawable.ic_notification_meal_plan_factory
                flavor.contains("pracowniasmaku") -> R.drawable.ic_notification_pracowniasmaku
                flavor.contains("calfit") -> R.drawable.ic_notification_calfit
                flavor.contains("kuzniazdrowia") -> R.drawable.ic_notification_kuzniazdrowia
                else -> R.drawable.ic_notification_small
            }
        }

        /**
         * CONFIRMATION and DELIVERY reuse the same home deep link as HOME, and MENU targets the
         * same my_diet graph and destination.
         */
        private fun buildPendingIntent(
            context: Context,
            destination: NotificationIntentDestination,
            orderId: Int? = null,
            newsDetailsType: NewsDetailsType?,
        ): PendingIntent {
            return when (destination) {
                NotificationIntentDestination.HOME -> buildGeneralPendingIntent(context)
                NotificationIntentDestination.MENU -> buildMenuPendingIntent(context)
                NotificationIntentDestination.ORDERS -> buildOrdersPendingIntent(context)
                NotificationIntentDestination.SURVEYS -> buildSurveysListPendingIntent(context)
                NotificationIntentDestination.NEWS_DETAILS -> {
                    // With an id, the details link is built, and newsDetailsType must then be
                    // non-null or the !! throws NullPointerException. Without an id, the tap opens
                    // the general home link instead.
                    orderId?.let {
                        buildNewsDetailsPendingIntent(context, orderId, newsDetailsType!!)
                    } ?: run {
                        buildGeneralPendingIntent(context)
                    }
                }

                NotificationIntentDestination.CONFIRMATION -> buildGeneralPendingIntent(context)
                NotificationIntentDestination.DELIVERY -> buildGeneralPendingIntent(context)
            }
        }

        /**
         * NavDeepLinkBuilder yields a PendingIntent that starts HomeActivity with a back stack
         * leading to myDietDummyFragment in the my_diet graph, with no arguments.
         */
        private fun buildGeneralPendingIntent(context: Context): PendingIntent {
            return NavDeepLinkBuilder(context)
                .setGraph(R.navigation.my_diet)
                .setDestination(R.id.myDietDummyFragment)
                .setComponentName(HomeActivity::class.java)
                .createPendingIntent()
        }

        /**
         * The three whens below must agree for each type. NEWS opens newsDetailsFragment in the
         * news graph with NewsDetailsArgs. DISCOUNTS opens myDietDummyFragment in my_diet with
         * newsId. For example, DISCOUNTS with id 12 yields my_diet, myDietDummyFragment and
         * newsId = 12.
         */
        private fun buildNewsDetailsPendingIntent(
            context: Context,
            id: Int,
            newsDetailsType: NewsDetailsType,
        ): PendingIntent {
            // For NEWS the id is widened to Long inside NewsDetailsArgs, so id 7 becomes newsId
            // 7L. For DISCOUNTS it stays an Int in MyDietFragmentNotificationArgs. All three whens
            // are exhaustive expressions over NewsDetailsType, so a new type fails compilation
            // until each of them gets a branch.
            val myDietFragmentArgs: Bundle = when (newsDetailsType) {
                NewsDetailsType.NEWS -> NewsDetailsFragmentArgs.Builder(
                    NewsDetailsArgs(
                        newsId = id.toLong(),
                        newsDetailsType = NewsDetailsType.NEWS

                    )
                ).build().toBundle()

                NewsDetailsType.DISCOUNTS -> MyDietFragmentArgs.Builder().setMyDietFragmentNotificationArgs(
                    MyDietFragmentNotificationArgs(
                        newsId = id
                    )
                ).build().toBundle()
            }

            val fragmentId = when (newsDetailsType) {
                NewsDetailsType.NEWS -> R.id.newsDetailsFragment
                NewsDetailsType.DISCOUNTS -> R.id.myDietDummyFragment
            }
            val graphId = when (newsDetailsType) {
                NewsDetailsType.NEWS -> R.navigation.news
                NewsDetailsType.DISCOUNTS -> R.navigation.my_diet
            }
            // setArguments attaches the bundle to the target destination, which reads it back
            // through its generated Args class.
            return NavDeepLinkBuilder(context)
                .setGraph(graphId)
                .setDestination(fragmentId)
                .setComponentName(HomeActivity::class.java)
                .setArguments(myDietFragmentArgs)
                .createPendingIntent()
        }

        private fun buildMenuPendingIntent(context: Context): PendingIntent {
            return NavDeepLinkBuilder(context)
                .setGraph(R.navigation.my_diet)
                .setDestination(R.id.myDietDummyFragment)
                .setComponentName(HomeActivity::class.java)
                .createPendingIntent()
        }

        private fun buildSurveysListPendingIntent(context: Context): PendingIntent {
            // openSurveys set to true is the only argument passed to moreDummyFragment, and it is
            // what sets this link apart from plain entry into the more graph.
            val args = MoreFragmentArgs.Builder()
                .setOpenSurveys(true)
                .build().toBundle()
            return NavDeepLinkBuilder(context)
                .setGraph(R.navigation.more)
                .setDestination(R.id.moreDummyFragment)
                .setComponentName(HomeActivity::class.java)
                .setArguments(args)
                .createPendingIntent()
        }

        /**
         * The tap lands on ordersDummyFragment in the orders graph, with no arguments.
         */
        private fun buildOrdersPendingIntent(context: Context): PendingIntent {
            return NavDeepLinkBuilder(context)
                .setGraph(R.navigation.orders)
                .setDestination(R.id.ordersDummyFragment)
                .setComponentName(HomeActivity::class.java)
                .createPendingIntent()
        }
    }

    /**
     * buildPendingIntent handles every constant in a when expression without else, so adding a
     * constant breaks compilation until a branch is added there.
     */
    enum class NotificationIntentDestination { HOME, NEWS_DETAILS, MENU, SURVEYS, ORDERS, DELIVERY, CONFIRMATION }
}
