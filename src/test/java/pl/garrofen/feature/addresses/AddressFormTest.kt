package pl.garrofen.feature.addresses

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.deliveryaddress.ui.DeliveryAddressActivity
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsFragment
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.info.waitUntil

/**
 * edit-address: the plain address form (the app itself, as Hilt builds its screens) and its rules for the company's
 * address fields.
 */
@RunWith(RobolectricTestRunner::class)
class AddressFormTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }


    private fun <T : View> FragmentActivity.wait(id: Int): T {
        waitUntil { settle(); findViewById<View>(id)?.isShown == true }
        return findViewById(id)!!
    }

    private fun FragmentActivity.form(): Fragment {
        waitUntil { settle(); visibleFragment() is DeliveryAddressDetailsFragment && findViewById<View>(R.id.contentLayout)?.isShown == true }
        return visibleFragment()!!
    }

    private fun FragmentActivity.visibleFragment() =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /** The form's field of the company's address form with this label. */
    private fun Fragment.field(label: String): TextInputLayout {
        val fields = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        fun find() = (0 until fields.childCount).mapNotNull { fields.getChildAt(it).findViewById<TextInputLayout>(R.id.textInputLayout) }
            .singleOrNull { it.hint.toString().removeSuffix("*") == label }
        runCatching { waitUntil { settle(); find() != null } }
        return checkNotNull(find()) { "no field $label among " + (0 until fields.childCount).map { fields.getChildAt(it).findViewById<TextInputLayout>(R.id.textInputLayout)?.hint } }
    }

    private fun Fragment.type(label: String, text: String) = field(label).editText!!.setText(text)

    /** The city field's places lookup starts once the typing has paused for half a second. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick()

    @Test
    fun theFormNamesTheFieldsItRefusesAndTakesThemOnceMended() {
        val app = AddressesApp()
        val activity = Robolectric.buildActivity(DeliveryAddressActivity::class.java).setup().get()
        activity.wait<View>(R.id.addNewAddressButton).performClick()
        val form = activity.form()
        // A city typed but not picked from the delivery places, no building number, a postcode off the company's pattern.
        form.type("City", "Warszawa")
        form.type("Street", "ul. Złota")
        form.type("Postcode", "00850")
        form.click(R.id.validateBasicAddressButton)
        waitUntil { settle(); form.field("Postcode").error != null }
        fun error(label: String) = form.field(label).error?.toString()
        val context = app.app.context
        assertEquals(context.getString(R.string.globalerrorsselectCity), error("City"))
        assertEquals(context.getString(R.string.globalerrorsinputRequired), error("Building number"))
        assertEquals(context.getString(R.string.globalerrorserrorInvalidData), error("Postcode"))
        assertEquals(null, error("Street"))
        val validate = form.requireView().findViewById<View>(R.id.validateBasicAddressButton)!!
        assertFalse(validate.isEnabled)
        assertFalse(form.requireView().findViewById<View>(R.id.saveButton)!!.isShown)

        // Mending each field takes its error away, and the checked address opens its details.
        form.type("Building number", "7")
        form.type("Postcode", "00-850")
        form.type("City", "Wars")
        pause()
        val city = form.field("City").editText as AutoCompleteTextView
        waitUntil { settle(); city.adapter?.count == 3 }
        city.onItemClickListener.onItemClick(null, null, 0, 0)
        waitUntil { settle(); validate.isEnabled }
        validate.performClick()
        waitUntil { settle(); form.requireView().findViewById<View>(R.id.saveButton)!!.isShown }
    }
}
