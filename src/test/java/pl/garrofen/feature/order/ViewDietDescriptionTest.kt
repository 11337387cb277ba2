/*
 * Checks the diet description screen's view model against real fetched diet data. The diet list
 * comes from OrderApp's repository and is mapped with NetworkDietMapper, and the entry named
 * "Wege" is packed into the screen's navigation arguments as the fragment would receive them. The
 * view model must then show that diet's description and image URL, show the menu button, and emit
 * a menu navigation event with the same diet id.
 */
package pl.garrofen.feature.order

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadiet.chooseadietdetails.ChooseADietDetailsFragmentArgs
import pl.garrofen.feature.chooseadiet.chooseadietdetails.ChooseADietDetailsViewModel
import pl.garrofen.feature.chooseadiet.chooseadietdetails.ChooseADietDetailsViewModel.ChooseADietDetailsEvent
import pl.garrofen.feature.order.mapper.NetworkDietMapper

/**
 * view-diet-description: the description screen gets the tapped diet of the list through its navigation arguments,
 * shows its text and image, and its menu button opens that diet's menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewDietDescriptionTest {

    @Test
    fun theDescriptionShowsTheTappedDietAndOpensItsMenu() {
        val app = OrderApp()
        // The cast fails the test with ClassCastException if the fetch returns anything but
        // ApiResult.Success.
        val listed = runBlocking { app.ordersRepository.getDietList(app.preferences.companyStorage.companyId) } as ApiResult.Success
        val wege = NetworkDietMapper().mapFromNetwork(listed.data!!.content).first { it.name == "Wege" }

        val arguments = ChooseADietDetailsFragmentArgs.Builder(wege).build().toBundle()
        // The Bundle's entries are copied key by key into a SavedStateHandle, which is where the
        // view model reads its arguments.
        val viewModel = ChooseADietDetailsViewModel(SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }), app.preferences)

        assertEquals("Dieta wegetariańska.", viewModel.diet.description)
        assertEquals(app.backend.baseUrl + "images/diet-wege.png", viewModel.diet.image?.squareImage)
        assertTrue(viewModel.isMenuButtonVisible)
        viewModel.onMenuClicked()
        assertEquals(ChooseADietDetailsEvent.NavigateToMenuPreview(wege.dietId), viewModel.eventFlow.await())
    }
}
