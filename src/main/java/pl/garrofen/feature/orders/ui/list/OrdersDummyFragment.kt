package pl.garrofen.feature.orders.ui.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

/**
 * Landing destination of the orders notification's deep link. The deep link puts the orders list
 * under it; this destination has no view and steps back to the list as soon as it is shown.
 */
class OrdersDummyFragment : Fragment() {

    init {
        lifecycleScope.launchWhenResumed { findNavController().popBackStack() }
    }
}
