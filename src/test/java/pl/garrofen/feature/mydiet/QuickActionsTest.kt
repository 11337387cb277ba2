/*
 * Each tile list is built the way MyDietFragment builds it. The company's settings set the flags
 * of HomeMenuItemsSource.getMenuItems, and MyDietFeatureMain then transforms that list. A real
 * RecyclerView with HomeMenuAdapter is hosted in a Robolectric activity, so the tiles are inflated
 * and laid out, and the test reads their titles back from the child views. A tile's click reaches
 * the listener, which appends its destination to the list the test passes in. The tall screen
 * qualifier matters, because childCount only counts laid-out children.
 */
package pl.garrofen.feature.mydiet

import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.base.network.appMoshi
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.mydiet.ui.home.HomeMenuAdapter
import pl.garrofen.feature.mydiet.ui.home.HomeMenuItemsSource
import pl.garrofen.feature.mydiet.ui.home.HomeScreenDestinations
import pl.garrofen.feature.mydiet.ui.home.model.UiLoyaltyProgram
import pl.garrofen.feature.sharedpreferences.AppPreferencesImpl
import pl.garrofen.feature.sharedpreferences.AppPreferencesSerializer

/**
 * my-diet-quick-actions: the home screen's tiles for the company's settings, as MyDietFragment lays them out (the
 * menu source, then the flavor's MyDietFeatureMain, which drops the WhatsApp and pause tiles), and a tile's tap hands
 * its destination to the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h1200dp")
class QuickActionsTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val preferences = AppPreferencesImpl(context, AppPreferencesSerializer(appMoshi()))

    /** The tiles as MyDietFragment.setupMenuRecycler builds them from the stored company, and the taps they report. */
    private fun tiles(company: CompanyStorage, tapped: MutableList<HomeScreenDestinations>): RecyclerView {
        // The rewards and referrals tiles show only when the loyalty program itself is enabled as
        // well.
        val loyalty = company.loyaltyProgram.isLoyaltyProgramEnabled
        val items = MyDietFeatureMain().transformFlavorMenuItems(
            HomeMenuItemsSource.getMenuItems(
                extendOrderVisible = company.customerAppOrdersAvailable,
                changeDeliveryAddressVisible = company.customerAppChangeDeliveryAddressAvailable,
                changeDeliveryDateVisible = company.customerAppMoveDeliveryDateAvailable,
                exclusionsVisible = company.exclusionsEnabled,
                contactVisible = company.customerAppContactAvailable,
                loyaltyRewardsVisible = loyalty && company.loyaltyProgram.areRewardsEnabled,
                loyaltyReferralsVisible = loyalty && company.loyaltyProgram.areReferralsEnabled,
            )
        )
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create, so the adapter's views inflate with AppTheme's
        // attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.create().get()
        val recycler = RecyclerView(activity).apply {
            // Three columns, so the eight tiles fill three rows.
            layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
            adapter = HomeMenuAdapter(activity, StyleProvider(activity, preferences), items, object : HomeMenuAdapter.MenuItemClickListener {
                override fun onMenuItemClicked(destination: HomeScreenDestinations) {
                    tapped += destination
                }
            })
        }
        activity.setContentView(recycler, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Brings the activity to visible, then idles the main looper so layout runs and the
        // children exist before titles are read.
        controller.start().resume().visible()
        settle()
        return recycler
    }

    /**
     * Titles follow child order; the `!!` fails if a child has no R.id.title view.
     */
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }

    @Test
    fun theTilesFollowTheCompanysSettingsAndATapOpensItsScreen() {
        val tapped = mutableListOf<HomeScreenDestinations>()
        val everything = CompanyStorage(
            customerAppOrdersAvailable = true, customerAppChangeDeliveryAddressAvailable = true, customerAppMoveDeliveryDateAvailable = true,
            exclusionsEnabled = true, customerAppContactAvailable = true,
            loyaltyProgram = UiLoyaltyProgram.empty().copy(isLoyaltyProgramEnabled = true, areRewardsEnabled = true, areReferralsEnabled = true),
        )
        val recycler = tiles(everything, tapped)
        val expected = listOf(
            R.string.orderextendOrder, R.string.mealrateMeals, R.string.deliverychangeDeliveryMethod, R.string.deliverypostponeDelivery,
            R.string.exclusionaddExclusion, R.string.globalmyDietContactOption, R.string.loyaltyProgramrewards, R.string.loyaltyProgramreferrals,
        ).map { context.getString(it) }
        // Both the tiles shown and their order are compared.
        assertEquals(expected, recycler.titles())

        // Child 0 is the extend order tile and child 5 the contact tile, which explains the two
        // destinations expected below.
        recycler.getChildAt(0).performClick()
        recycler.getChildAt(5).performClick()
        assertEquals(listOf(HomeScreenDestinations.ORDER_AGAIN, HomeScreenDestinations.CONTACT_SUPPORT), tapped)

        // Without ordering in the app and without the loyalty program only the rest stay.
        val fewer = tiles(everything.copy(customerAppOrdersAvailable = false, loyaltyProgram = UiLoyaltyProgram.empty()), tapped)
        // List subtraction removes one occurrence of each title, leaving the five tiles that don't
        // depend on ordering or loyalty, in their original order; the tapped list isn't read
        // again.
        assertEquals(expected - context.getString(R.string.orderextendOrder) - context.getString(R.string.loyaltyProgramrewards) -
            context.getString(R.string.loyaltyProgramreferrals), fewer.titles())
    }
}
