/*
 * Shows a scrollable month calendar whose day cells are styled by whether each date is one of two
 * selected dates, in a set of available dates, or today, and reports clicks on available dates.
 * Callers push state through updateCalendar, which stores the set and both dates and asks the
 * calendar to rebind, so the day binder restyles each cell through bindDate. The private
 * initCalendar, run from init, installs that binder, and the public initCalendar later resets the
 * range, week start and main color. The month buttons, the scroll listener and setCurrentMonth
 * share currentDisplayMonth.
 */
package pl.garrofen.feature.canceldelivery.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.core.yearMonth
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

import pl.garrofen.R
import pl.garrofen.databinding.CalendarDayContainerBinding
import pl.garrofen.databinding.ViewDietDetailsCalendarBinding

class CancelDeliveryCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the clicked date, only for dates that pass validateClickedDay; while null, clicks
     * change nothing.
     */
    var calendarDayClicked: ((LocalDate) -> Unit)? = null

    /**
     * The two dates drawn as selected; updateCalendar replaces both, and they take styling
     * priority over availability.
     */
    private var selectedMoveFrom: LocalDate? = null
    private var selectedMoveTo: LocalDate? = null

    /**
     * Inflated with attachToParent true, so the layout becomes this view's children; it is
     * initialized before init runs, which initCalendar needs.
     */
    val binding = ViewDietDetailsCalendarBinding.inflate(LayoutInflater.from(context), this, true)

    // List of all available days
    private var availableDaysForDeliveryCancel: Set<LocalDate> = emptySet()

    // First visible calendar day
    private var fromDate: LocalDate = LocalDate.now()

    // Last visible calendar day
    private var toDate: LocalDate = LocalDate.now().plusMonths(12)
    /**
     * Starts at the month of fromDate and is kept in step by the scroll listener and
     * setCurrentMonth; the month buttons step from it.
     */
    private var currentDisplayMonth: YearMonth = fromDate.yearMonth

    /**
     * Mutable because the public initCalendar replaces it; it tints selected cells, today's text,
     * cell strokes and the month arrows.
     */
    private var appMainColor: Int = ContextCompat.getColor(context, R.color.appMainColor)
    private val disabledDaysTextColor: Int = ContextCompat.getColor(context, R.color.disabledViewTextColor)
    private val selectedDaysTextColor: Int = ContextCompat.getColor(context, R.color.white)
    private val unselectedDatesTextColor: Int =
        ContextCompat.getColor(context, R.color.calendar_day_selected_text_color)

    private val calendarDayDisabledDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.calendar_day_disabled)

    init {
        // Runs after the property initializers above, so binding, range and colors are ready; by
        // default the range is the current month through the same month twelve months on.
        initCalendar(fromDate.yearMonth, toDate.yearMonth)
    }

    internal val calendarView: CalendarView
        get() = binding.dietConfigCalendar

    /**
     * Rerun by the public initCalendar so the arrows pick up a new appMainColor.
     */
    private fun styleMonthClickIcons() {
        binding.clickPreviousMonth.setImageDrawable(styledDrawable(R.drawable.ic_toolbar_back_filled, appMainColor))
        binding.clickPreviousMonth.background = styledDrawable(R.drawable.round_shape, ContextCompat.getColor(context, R.color.calendar_day_not_selected_background))
        binding.clickNextMonth.setImageDrawable(styledDrawable(R.drawable.ic_arrow_right, appMainColor))
        binding.clickNextMonth.background = styledDrawable(R.drawable.round_shape, ContextCompat.getColor(context, R.color.calendar_day_not_selected_background))
    }

    /**
     * Labels go to the legend's children by index, so the legend needs at least seven TextViews;
     * MONDAY puts globalweekdays1 first, any other day puts globalweekdays7 first, and each label
     * gets a trailing period and is uppercased.
     */
    private fun setCalendarLabels(week: DayOfWeek) {
        val labels = if (week == DayOfWeek.MONDAY) {
            arrayOf(
                context.getString(R.string.globalweekdays1),
                context.getString(R.string.globalweekdays2),
                context.getString(R.string.globalweekdays3),
                context.getString(R.string.globalweekdays4),
                context.getString(R.string.globalweekdays5),
                context.getString(R.string.globalweekdays6),
                context.getString(R.string.globalweekdays7)
            )
        } else {
            arrayOf(
                context.getString(R.string.globalweekdays7),
                context.getString(R.string.globalweekdays1),
                context.getString(R.string.globalweekdays2),
                context.getString(R.string.globalweekdays3),
                context.getString(R.string.globalweekdays4),
                context.getString(R.string.globalweekdays5),
                context.getString(R.string.globalweekdays6)
            )
        }.map { "$it.".uppercase() }

        binding.legendLayout.root.children.map { it as TextView }.forEachIndexed { index, textView ->
            textView.text = labels[index]
        }
    }

    /**
     * Sets up the calendar's day binder and draws single days.
     */
    private fun initCalendar(startMonth: YearMonth, endMonth: YearMonth) {
        /**
         * Holds the views of a single calendar day cell and handles its clicks.
         */
        class DayViewContainer(calendar: CancelDeliveryCalendarView, view: View) : ViewContainer(view) {

            /**
             * Assigned in bind before the cell is shown, so the click listener can read it; a
             * click before any bind would throw.
             */
            lateinit var day: CalendarDay

            val dayLayout = CalendarDayContainerBinding.bind(view)

            init {
                view.setOnClickListener {
                    when (day.position) {
                        // For in and out dates, which belong to a neighbouring month, a valid
                        // click also scrolls to that date's month.
                        DayPosition.InDate, DayPosition.OutDate -> {
                            if (calendar.validateClickedDay(day.date)) {
                                calendar.calendarDayClicked?.invoke(day.date)
                                calendar.calendarView.scrollToMonth(day.date.yearMonth)
                            }
                        }
                        DayPosition.MonthDate -> {
                            if (calendar.validateClickedDay(day.date)) {
                                calendar.calendarDayClicked?.invoke(day.date)
                            }
                        }
                    }

                }
                // Called once per created cell; each call replaces the month listeners, so
                // repeating it has the same effect as one call.
                calendar.setupListeners()
            }
        }

        setCalendarLabels(DayOfWeek.MONDAY)
        styleMonthClickIcons()
        // Every cell is bound through this binder, including after notifyCalendarChanged, so
        // bindDate runs for each shown date.
        calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(this@CancelDeliveryCalendarView, view)
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                bindDate(data.date, container.dayLayout)
                // Dates outside the shown month stay INVISIBLE, keeping their grid slot but
                // drawing nothing.
                val textVisibility = if (data.position == DayPosition.MonthDate) View.VISIBLE else View.INVISIBLE
                container.dayLayout.root.visibility = textVisibility
            }
        }
        // The week starts on MONDAY here, matching the labels set above; the public initCalendar
        // can choose another start day.
        calendarView.setup(startMonth, endMonth, DayOfWeek.MONDAY)
        calendarView.scrollToMonth(startMonth)
    }

    /**
     * Adds listeners for changing calendar months with button clicks.
     */
    internal fun setupListeners() {
        binding.clickNextMonth.setOnClickListener { calendarView.scrollToMonth(currentDisplayMonth.nextMonth) }
        binding.clickPreviousMonth.setOnClickListener { calendarView.scrollToMonth(currentDisplayMonth.previousMonth) }
        // updateTitle reads the first visible month from the calendar itself, so its order
        // relative to the currentDisplayMonth update does not matter; the title is set only when
        // this listener fires.
        calendarView.monthScrollListener = {
            updateTitle()
            currentDisplayMonth = it.yearMonth
        }
    }

    private fun bindDate(date: LocalDate, binding: CalendarDayContainerBinding) {
        binding.dayTextView.text = date.dayOfMonth.toString()

        // Selection wins over availability; the last two branches are complements, so every
        // unselected date gets exactly one of disabled or available styling.
        when {
            date == selectedMoveFrom || date == selectedMoveTo -> styleSelectedDate(binding)
            !availableDaysForDeliveryCancel.contains(date) -> styleDisabledDays(binding)
            availableDaysForDeliveryCancel.contains(date) -> styleAvailableDays(binding)
        }

        // Highlight today
        if (date == LocalDate.now() && date != selectedMoveFrom && date != selectedMoveTo) {
            // Applied after the state styling, so today's text color overrides every unselected state.
            binding.dayTextView.setTextColor(appMainColor)
        }
    }

    private fun styleDisabledDays(dayLayout: CalendarDayContainerBinding) {
        dayLayout.dayTextView.setTextColor(disabledDaysTextColor)
        dayLayout.root.background = calendarDayDisabledDrawable
    }

    private fun styleAvailableDays(dayLayout: CalendarDayContainerBinding) {
        dayLayout.dayTextView.setTextColor(unselectedDatesTextColor)
        // A new stroked drawable is built for each available cell on every bind.
        dayLayout.root.background = styledStrokeDrawable(R.drawable.calendar_day_enabled_stroke)
    }

    private fun styleSelectedDate(dayLayout: CalendarDayContainerBinding) {
        dayLayout.dayTextView.setTextColor(selectedDaysTextColor)
        dayLayout.root.background = styledDrawable(R.drawable.calendar_day_selected, appMainColor)
    }


    /**
     * Null is ignored; otherwise the stored month is updated and the calendar scrolls to it even
     * when the month is unchanged.
     */
    fun setCurrentMonth(currentDisplayMonth: YearMonth?) {
        currentDisplayMonth?.let {
            if (it != this@CancelDeliveryCalendarView.currentDisplayMonth) {
                this@CancelDeliveryCalendarView.currentDisplayMonth = currentDisplayMonth
            }
            calendarView.scrollToMonth(it)
        }
    }

    /**
     * Null dates keep the current bounds; setup reuses the day binder installed at construction
     * but does not scroll, and labels and setup both use firstDayOfWeek so the legend matches the
     * grid.
     */
    fun initCalendar(fromDate: LocalDate?, toDate: LocalDate?, firstDayOfWeek: DayOfWeek, appMainColor: Int) {
        fromDate?.let { this@CancelDeliveryCalendarView.fromDate = it }
        toDate?.let { this@CancelDeliveryCalendarView.toDate = it }
        this@CancelDeliveryCalendarView.appMainColor = appMainColor

        setCalendarLabels(firstDayOfWeek)
        styleMonthClickIcons()
        calendarView.setup(
            this@CancelDeliveryCalendarView.fromDate.yearMonth,
            this@CancelDeliveryCalendarView.toDate.yearMonth,
            firstDayOfWeek
        )
    }

    /**
     * The set is stored as passed and notifyCalendarChanged rebinds all cells, so styling follows
     * the latest call.
     */
    fun updateCalendar(availableDaysForDeliveryCancel: Set<LocalDate>, selectedMoveFrom: LocalDate?, selectedMoveTo: LocalDate?) {
        this.availableDaysForDeliveryCancel = availableDaysForDeliveryCancel
        this.selectedMoveFrom = selectedMoveFrom
        this.selectedMoveTo = selectedMoveTo
        calendarView.notifyCalendarChanged()
    }

    private fun updateTitle() {
        calendarView.findFirstVisibleMonth()?.yearMonth?.let {
            val months = arrayOf(
                context.getString(R.string.globalmonths1),
                context.getString(R.string.globalmonths2),
                context.getString(R.string.globalmonths3),
                context.getString(R.string.globalmonths4),
                context.getString(R.string.globalmonths5),
                context.getString(R.string.globalmonths6),
                context.getString(R.string.globalmonths7),
                context.getString(R.string.globalmonths8),
                context.getString(R.string.globalmonths9),
                context.getString(R.string.globalmonths10),
                context.getString(R.string.globalmonths11),
                context.getString(R.string.globalmonths12),
            )
            // monthValue runs 1 to 12, so monthValue 3 selects months[2]; the format joins month
            // name and year with one space.
            binding.monthYear.text = String.format(CURRENT_MONTH_FORMATTER, months[it.monthValue - 1], it.year)
        }
    }

    /**
     * Only membership in the available set counts, so a selected date outside the set is not
     * clickable.
     */
    internal fun validateClickedDay(date: LocalDate): Boolean = availableDaysForDeliveryCancel.contains(date)


    private fun styledDrawable(@DrawableRes drawableRes: Int, customColor: Int): Drawable {
        // mutate gives this drawable its own state, so tinting it leaves other users of the same
        // resource unchanged; both a tint and a SRC_ATOP color filter are applied.
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!.mutate()
        val wrapped = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapped, customColor)
        wrapped.mutate().setColorFilter(customColor, PorterDuff.Mode.SRC_ATOP)
        return wrapped
    }

    private fun styledStrokeDrawable(@DrawableRes drawableRes: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        val layerDrawable = drawable as? LayerDrawable
        val rectangleDrawable = layerDrawable?.findDrawableByLayerId(R.id.rectangleDrawable) as? GradientDrawable
        rectangleDrawable?.setStroke(4, appMainColor)
        // Only the layer with id rectangleDrawable is returned: stroked 4 px in the main color and
        // inset 4 px on every side.
        return InsetDrawable(rectangleDrawable, 4, 4, 4, 4)
    }


    companion object {
        private const val CURRENT_MONTH_FORMATTER = "%s %s"
        private const val SELECTED_DAY_ALPHA = 150
    }
}
