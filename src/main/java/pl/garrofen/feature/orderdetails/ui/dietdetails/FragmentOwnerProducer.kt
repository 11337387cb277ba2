/*
 * Returns the same fragment on every call, for use where an owner-producing function is expected.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
