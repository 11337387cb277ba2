package pl.garrofen.feature.mydiet.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

/**
 * Landing destination of the notification deep links into the my_diet tab. The deep link puts
 * the tab's start screen under it with the notification's arguments; this destination has no view
 * and steps back to that screen as soon as it is shown.
 */
class MyDietDummyFragment : Fragment() {

    init {
        lifecycleScope.launchWhenResumed { findNavController().popBackStack() }
    }
}
