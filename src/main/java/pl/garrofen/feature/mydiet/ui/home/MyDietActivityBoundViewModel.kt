/*
 * Shares drawer signals and the user's name between an activity and its fragments through one
 * singleton instance. Fragments lock or unlock the drawer and ask for it to open, and drawer item
 * clicks are reported back. Open requests and clicks go through SingleLiveEvent, while the lock
 * flag and the name are plain MutableLiveData whose latest value reaches new observers.
 */
package pl.garrofen.feature.mydiet.ui.home

import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import pl.garrofen.base.ui.viewmodel.SingleLiveEvent
import pl.garrofen.feature.mydiet.ui.home.model.UserNameModel

@Singleton
class MyDietActivityBoundViewModel @Inject constructor() {
    private val _shouldOpenDrawer = SingleLiveEvent<Boolean>()
    private val _lockDrawer = MutableLiveData<Boolean>()
    private val _clickedDrawerItemId = SingleLiveEvent<MenuItem>()
    private val _userName = MutableLiveData<UserNameModel>()

    val shouldOpenDrawer: LiveData<Boolean>
        get() = _shouldOpenDrawer
    val lockDrawer: LiveData<Boolean>
        get() = _lockDrawer
    val clickedDrawerItemId: LiveData<MenuItem>
        get() = _clickedDrawerItemId
    val userName: LiveData<UserNameModel>
        get() = _userName

    fun onFragmentStart() {
        // postValue can be called from any thread but applies the value later on the main thread,
        // so a read right after it may still return the old value.
        _lockDrawer.postValue(false)
    }

    fun onFragmentPause() {
        _lockDrawer.postValue(true)
    }

    fun openDrawer() {
        // Setting value directly must happen on the main thread, unlike the postValue calls used
        // elsewhere here.
        _shouldOpenDrawer.value = true
    }

    fun onDrawerItemClick(item: MenuItem) {
        _clickedDrawerItemId.value = item
    }

    fun setUserName(firstName: String, lastName: String) {
        _userName.postValue(UserNameModel(firstName, lastName))
    }
}
