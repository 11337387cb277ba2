package pl.garrofen.utils.navigation

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import javax.inject.Singleton
import pl.garrofen.base.ui.viewmodel.SingleLiveEvent

/**
 * Lets screens inside the bottom navigation switch its tab: HomeActivity observes [navigate] and
 * selects the item with the posted id. One instance is shared by the activity and its screens.
 */
@Singleton
class BottomNavigationActivityViewModel @Inject constructor() : ViewModel() {

    private val _navigate = SingleLiveEvent<Int>()
    val navigate: LiveData<Int>
        get() = _navigate

    fun navigate(@IdRes destinationId: Int) {
        _navigate.value = destinationId
    }
}
