/*
 * setArgs takes the arguments only once and seeds dayAndMultiplierList from the addition's
 * selected days. Mapping args through buildItems gives chooseAdditionsDetailsFetchState, which
 * also copies its result into items, so items stays null until that LiveData is observed. Each
 * counter tap goes through changeMultiplier, which updates dayAndMultiplierList and items in step.
 * Both match the tapped row by dayAsString, so the list of days and the counter rows must use the
 * same date strings.
 */
package pl.garrofen.feature.chooseadditions.details.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import javax.inject.Inject
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.adapter.delegates.additioncounter.UiAdditionCounter
import pl.garrofen.base.ui.adapter.delegates.additiondescription.UiAdditionDescription
import pl.garrofen.base.ui.adapter.delegates.additioninfo.UiAdditionInfo
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.base.ui.string.toRString
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsDetailsScreenType
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier

/**
 * INFO shows the addition's name, price, description and picture. EDIT adds a counter for every
 * day of the order, enabled on the weekdays the addition is delivered, and keeps the numbers set
 * there for the screen to hand back.
 */
@HiltViewModel
class ChooseAdditionsDetailsViewModel @Inject constructor() : ViewModel() {

    /**
     * Holds the first arguments given; its value changing is what triggers buildItems.
     */
    private val args = MutableLiveData<ChooseAdditionsDetailsFragmentArgs>()

    /**
     * The rows as edited by counter taps; the screen should show this list rather than the first
     * build.
     */
    val items = MutableLiveData<List<BaseDelegateItem>>()

    /**
     * The addition's id with the number chosen for each day.
     */
    var dayAndMultiplierList: Pair<Long, List<DayAndMultiplier>> = 0L to emptyList()
        /**
         * Only setArgs and changeMultiplier replace it, each time with a new Pair.
         */
        private set

    /**
     * buildItems reads dayAndMultiplierList at the moment it runs, so a rebuild after edits shows
     * the edited numbers.
     */
    val chooseAdditionsDetailsFetchState: LiveData<List<BaseDelegateItem>> = args.map { navArgs ->
        buildItems(navArgs.chooseAdditionsDetailsFragmentArgs.addition,
            navArgs.chooseAdditionsDetailsFragmentArgs.chooseAdditionsDetailsScreenType)
            .also(::setItems)
    }

    fun setArgs(navArgs: ChooseAdditionsDetailsFragmentArgs) {
        // The guard keeps a second setArgs call, for example from a recreated fragment, from
        // resetting the days already chosen.
        if (args.value == null) {
            val addition = navArgs.chooseAdditionsDetailsFragmentArgs.addition
            dayAndMultiplierList = addition.id to addition.customScheduleSelectedDays
            args.value = navArgs
        }
    }

    fun setItems(items: List<BaseDelegateItem>) {
        this.items.value = items
    }

    fun incrementMultiplier(item: UiAdditionCounter) = changeMultiplier(item, 1)

    fun decrementMultiplier(item: UiAdditionCounter) = changeMultiplier(item, -1)

    private fun changeMultiplier(item: UiAdditionCounter, change: Int) {
        // Taps on days when the addition is not delivered change nothing.
        if (!item.isEnabled) return
        // The value is clamped to the range from 0 to maxMultiplier, with no upper limit when that
        // is null. For example, multiplier 3 with max 3 plus 1 stays 3, and 0 minus 1 stays 0.
        val newMultiplier = (item.multiplier + change).coerceIn(0, item.maxMultiplier ?: Int.MAX_VALUE)
        dayAndMultiplierList = dayAndMultiplierList.copy(
            second = dayAndMultiplierList.second.map {
                if (it.dayAsString == item.dayAsString) it.copy(multiplier = newMultiplier) else it
            }
        )
        // When items is still null, it stays null and only dayAndMultiplierList changes.
        items.value = items.value?.map {
            if (it is UiAdditionCounter && it.dayAsString == item.dayAsString) {
                // isSelected follows the count, so going down to 0 deselects the day.
                it.copy(multiplier = newMultiplier, isSelected = newMultiplier > 0)
            } else {
                it
            }
        }
    }

    private fun buildItems(
        addition: UiAddition,
        screenType: ChooseAdditionsDetailsScreenType
    ): List<BaseDelegateItem> {
        // listOfNotNull drops the description row when the description is null or blank, leaving
        // only the info row.
        val header = listOfNotNull(
            UiAdditionInfo(addition.id, addition.name, addition.price, addition.additionType),
            addition.description?.takeIf { it.isNotBlank() }?.let {
                // The prefix keeps the description row's id apart from the ids of other rows.
                UiAdditionDescription(DESCRIPTION_ID_PREFIX + addition.id, it, addition.largeImage)
            },
        )
        // INFO stops after the header; only other screen types get counters.
        if (screenType == ChooseAdditionsDetailsScreenType.INFO) return header
        // Each entry of dayAndMultiplierList becomes one counter, in list order. dayAsString must
        // be an ISO date such as 2024-05-06, or LocalDate.parse throws; that date was a Monday, so
        // availableOnMonday decides whether it is enabled.
        return header + dayAndMultiplierList.second.map { day ->
            UiAdditionCounter(
                id = day.dayAsString,
                dayAsString = day.dayAsString,
                dateName = day.dayAsString.toRString(),
                multiplier = day.multiplier,
                maxMultiplier = addition.maxMultiplier,
                isEnabled = addition.isAvailableOn(LocalDate.parse(day.dayAsString).dayOfWeek),
                isSelected = day.multiplier > 0,
            )
        }
    }

    /**
     * The when covers all seven DayOfWeek values, so it needs no else branch.
     */
    private fun UiAddition.isAvailableOn(dayOfWeek: DayOfWeek) = when (dayOfWeek) {
        DayOfWeek.MONDAY -> availableOnMonday
        DayOfWeek.TUESDAY -> availableOnTuesday
        DayOfWeek.WEDNESDAY -> availableOnWednesday
        DayOfWeek.THURSDAY -> availableOnThursday
        DayOfWeek.FRIDAY -> availableOnFriday
        DayOfWeek.SATURDAY -> availableOnSaturday
        DayOfWeek.SUNDAY -> availableOnSunday
    }

    private companion object {
        const val DESCRIPTION_ID_PREFIX = "description_"
    }
}
