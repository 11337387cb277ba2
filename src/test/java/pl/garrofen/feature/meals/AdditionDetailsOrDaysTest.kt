package pl.garrofen.feature.meals

import android.app.Application
import android.os.Parcel
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.adapter.delegates.additioncounter.UiAdditionCounter
import pl.garrofen.base.ui.adapter.delegates.additiondescription.UiAdditionDescription
import pl.garrofen.base.ui.adapter.delegates.additioninfo.UiAdditionInfo
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadditions.details.ui.ChooseAdditionsDetailsFragmentArgs
import pl.garrofen.feature.chooseadditions.details.ui.ChooseAdditionsDetailsViewModel
import pl.garrofen.feature.chooseadditions.network.model.NetworkAddition
import pl.garrofen.feature.chooseadditions.repository.ChooseAdditionsRepositoryImpl
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsDetailsScreenType
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier
import pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs as DetailsArgs

/**
 * addition-details-or-days: an addition opens either as its info (name, price, description) or as the days of the order
 * to deliver it on; a day can be set only on the weekdays the addition is delivered and up to its maximum, and the
 * numbers chosen per day are what the screen hands back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdditionDetailsOrDaysTest {

    /** The hummus as the additions list holds it, with every order day of a week from a Monday at 0. */
    private fun hummus(server: MealsBackend, days: List<LocalDate>): UiAddition = runBlocking {
        // Category 2 is fetched and the hummus is picked by name; the cast fails the test if the
        // fetch did not succeed.
        val repository = server.wired(ChooseAdditionsRepositoryImpl(server.preferences, server.service(), server.service(), server.sessionManager))
        val network: NetworkAddition = (repository.getAdditionsByCategory(2L) as ApiResult.Success).data.content!!
            .first { it.name == "Hummus z warzywami" }
        // Each order day starts at multiplier 0, and a null weekday flag counts as not delivered
        // through == true.
        UiAddition(
            id = network.additionId, name = network.name, description = network.description, smallImage = null, largeImage = null,
            price = network.price, additionType = network.type, customScheduleSelectedDays = days.map { DayAndMultiplier(it.toString(), 0) },
            maxMultiplier = network.maxQuantity,
            availableOnMonday = network.availableOnMonday == true, availableOnTuesday = network.availableOnTuesday == true,
            availableOnWednesday = network.availableOnWednesday == true, availableOnThursday = network.availableOnThursday == true,
            availableOnFriday = network.availableOnFriday == true, availableOnSaturday = network.availableOnSaturday == true,
            availableOnSunday = network.availableOnSunday == true, categoryId = 2L, isVisible = true,
        )
    }

    /**
     * The observer is attached before setArgs so the first list is caught. shown is read at
     * return, so it holds only what setArgs published synchronously; later changes are read from
     * viewModel.items.
     */
    private fun open(addition: UiAddition, type: ChooseAdditionsDetailsScreenType): Pair<ChooseAdditionsDetailsViewModel, List<BaseDelegateItem>> {
        val viewModel = ChooseAdditionsDetailsViewModel()
        var shown: List<BaseDelegateItem> = emptyList()
        viewModel.chooseAdditionsDetailsFetchState.observeForever { shown = it }
        viewModel.setArgs(ChooseAdditionsDetailsFragmentArgs.Builder(DetailsArgs(addition, type, null)).build())
        return viewModel to shown
    }

    @Test
    fun theDaysOfAScheduledAdditionAreSetOnItsDeliveryWeekdaysUpToItsMaximum() {
        val server = MealsBackend()
        // 2030-01-07 is a Monday, so days 0 until 6 run Monday to Saturday.
        val monday = LocalDate.of(2030, 1, 7)
        val days = (0L until 6L).map { monday.plusDays(it) }
        val addition = hummus(server, days)

        val (viewModel, items) = open(addition, ChooseAdditionsDetailsScreenType.EDIT)
        // Items come in order: the info row, the description row, then one counter per day.
        assertEquals(UiAdditionInfo(addition.id, "Hummus z warzywami", addition.price, addition.additionType), items[0])
        assertEquals("Hummus z marchewką i ogórkiem.", (items[1] as UiAdditionDescription).description)
        val counters = items.filterIsInstance<UiAdditionCounter>()
        assertEquals(days.map { it.toString() }, counters.map { it.dayAsString })
        // Not delivered on Saturday.
        assertEquals(listOf(true, true, true, true, true, false), counters.map { it.isEnabled })

        val tuesday = counters[1]
        // Items are re-read before each increment so the current Tuesday counter is passed; three
        // taps stop at the maximum of 2.
        repeat(3) { viewModel.incrementMultiplier(viewModel.items.value!!.filterIsInstance<UiAdditionCounter>()[1]) }
        // The Saturday counter is disabled, so incrementing it leaves 0.
        viewModel.incrementMultiplier(counters[5])
        // The returned pair is the addition's id and the per-day multipliers in day order.
        val (id, chosen) = viewModel.dayAndMultiplierList
        assertEquals(addition.id, id)
        // At most 2 a day; nothing on the Saturday it is not delivered.
        assertEquals(listOf(0, 2, 0, 0, 0, 0), chosen.map { it.multiplier })
        val shownTuesday = viewModel.items.value!!.filterIsInstance<UiAdditionCounter>().first { it.dayAsString == tuesday.dayAsString }
        // A day with a non-zero count is shown as selected.
        assertTrue(shownTuesday.isSelected)
        viewModel.decrementMultiplier(shownTuesday)
        // Decrementing the shown Tuesday counter lowers 2 to 1.
        assertEquals(1, viewModel.dayAndMultiplierList.second[1].multiplier)
    }

    @Test
    fun theInfoShowsNoDaysAndTheChosenDaysTravelWithTheAddition() {
        val server = MealsBackend()
        val days = listOf(LocalDate.of(2030, 1, 8))
        // The addition carries a chosen count of 2 on 2030-01-08, so the parcel check covers
        // non-default days.
        val addition = hummus(server, days).copy(customScheduleSelectedDays = listOf(DayAndMultiplier("2030-01-08", 2)))

        val (_, items) = open(addition, ChooseAdditionsDetailsScreenType.INFO)
        // INFO shows only the info and description rows, with no counters even though a day is
        // chosen.
        assertEquals(listOf(UiAdditionInfo::class.java, UiAdditionDescription::class.java), items.map { it.javaClass })

        // The addition with its days survives the way back to the list (a parcel).
        val parcel = Parcel.obtain().apply { addition.writeToParcel(this, 0); setDataPosition(0) }
        // Equality after writing and reading the parcel includes the chosen days with their
        // multipliers.
        assertEquals(addition, UiAddition.CREATOR.createFromParcel(parcel))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
