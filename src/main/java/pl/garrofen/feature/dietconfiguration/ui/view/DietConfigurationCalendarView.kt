/*
 * Wraps a kizitonwose month calendar with its own month title, arrow buttons and weekday legend.
 * initCalendar sets the date range, colour and first weekday, then reruns setup. updateCalendar
 * stores the day sets and asks the calendar to rebind every cell, and bindDate reads those fields
 * at bind time to style each day. Scrolling keeps currentDisplayMonth and the title in step, and
 * the arrows scroll from that month. A click goes through DayViewContainer, which passes the date
 * to the callback from setCalendarDayClicked only when interaction is not blocked, the day belongs
 * to the shown month and isSelectable accepts it.
 */
package pl.garrofen.feature.dietconfiguration.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.core.yearMonth
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import pl.garrofen.R
import pl.garrofen.databinding.CalendarDayContainerBinding
import pl.garrofen.databinding.ViewDietConfigurationCalendarBinding

/**
 * The month calendar of the diet configuration. A day can be clicked while it lies in the
 * selectable range, is not excluded and falls on a weekday that is not disabled, unless the whole
 * calendar is blocked. Selected days are filled with the calendar colour and marked when they are
 * delivery days; days an order may start on carry a car icon when it is asked for.
 */
class DietConfigurationCalendarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet) {

    /**
     * Passing true attaches the inflated layout as a child of this LinearLayout.
     */
    private val binding = ViewDietConfigurationCalendarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These bounds apply from today to twelve months ahead until initCalendar supplies others.
     */
    private var fromDate: LocalDate = LocalDate.now()
    private var toDate: LocalDate = LocalDate.now().plusMonths(12)
    /**
     * The arrow buttons step one month forward or back from this value, and the title shows it.
     */
    private var currentDisplayMonth: YearMonth = fromDate.yearMonth
    private var calendarColor = ContextCompat.getColor(context, R.color.appMainColor)
    private var shouldStyleCurrentDay = false

    private var selectedDates = setOf<LocalDate>()
    /**
     * Weekdays are stored as DayOfWeek.value numbers, from 1 for Monday to 7 for Sunday. A
     * selected day on one of these weekdays gets the delivery icon.
     */
    private var deliveryDaysOfWeek = setOf<Int>()
    /**
     * An unselected, selectable day in this set is drawn in the renewal text colour.
     */
    private var subscriptionContinuationDays = setOf<LocalDate>()
    private var excludedDays = setOf<LocalDate>()
    /**
     * Uses the same 1 to 7 weekday numbers; isSelectable rejects every date on these weekdays.
     */
    private var disabledDaysOfWeek = setOf<Int>()
    /**
     * When true, every day click is ignored, but days are still drawn as usual.
     */
    private var blockInteraction = false
    private var showFirstOrderDayAvailableIcon = false
    private var firstOrderDayAvailableDates = setOf<LocalDate>()

    /**
     * This stays null until setCalendarDayClicked is called, so earlier clicks do nothing.
     */
    private var calendarDayClicked: ((LocalDate) -> Unit)? = null

    init {
        orientation = VERTICAL
        // Each cell is styled from this view's fields, so a change must be stored before the
        // calendar is told to rebind.
        binding.dietConfigCalendar.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                // The day is kept on the container because its click listener is created once and
                // has to know which date the cell shows now.
                container.day = data
                bindDate(data.date, container.dayLayout)
                // Days of the neighbouring months keep their cell but are not shown.
                container.dayLayout.root.visibility =
                    if (data.position == DayPosition.MonthDate) VISIBLE else INVISIBLE
            }
        }
        // Keeps the title and the base month for the arrows on the month the user scrolled to.
        binding.dietConfigCalendar.monthScrollListener = { month ->
            currentDisplayMonth = month.yearMonth
            updateTitle()
        }
        binding.clickNextMonth.setOnClickListener {
            binding.dietConfigCalendar.smoothScrollToMonth(currentDisplayMonth.nextMonth)
        }
        binding.clickPreviousMonth.setOnClickListener {
            binding.dietConfigCalendar.smoothScrollToMonth(currentDisplayMonth.previousMonth)
        }
        // Runs with Monday first and the default range, so the calendar is set up before
        // initCalendar is called.
        setup(DayOfWeek.MONDAY)
    }

    /**
     * A null date keeps the previous bound.
     */
    fun initCalendar(
        fromDate: LocalDate?,
        toDate: LocalDate?,
        firstDayOfWeek: DayOfWeek,
        calendarColor: Int,
        shouldStyleCurrentDay: Boolean,
    ) {
        fromDate?.let { this.fromDate = it }
        toDate?.let { this.toDate = it }
        this.calendarColor = calendarColor
        this.shouldStyleCurrentDay = shouldStyleCurrentDay
        // Setup runs again so the arrows take the new colour and the new range and first weekday
        // apply. The shown month stays at currentDisplayMonth.
        setup(firstDayOfWeek)
    }

    fun updateCalendar(
        selectedDates: Set<LocalDate>,
        deliveryDaysOfWeek: Set<Int>,
        subscriptionContinuationDays: Set<LocalDate>,
        excludedDays: Set<LocalDate>,
        disabledDaysOfWeek: Set<Int>,
        blockInteraction: Boolean,
        showFirstOrderDayAvailableIcon: Boolean,
        firstOrderDayAvailableDates: Set<LocalDate>,
    ) {
        this.selectedDates = selectedDates
        this.deliveryDaysOfWeek = deliveryDaysOfWeek
        this.subscriptionContinuationDays = subscriptionContinuationDays
        this.excludedDays = excludedDays
        this.disabledDaysOfWeek = disabledDaysOfWeek
        this.blockInteraction = blockInteraction
        this.showFirstOrderDayAvailableIcon = showFirstOrderDayAvailableIcon
        this.firstOrderDayAvailableDates = firstOrderDayAvailableDates
        // Rebinds every day so the new sets show at once.
        binding.dietConfigCalendar.notifyCalendarChanged()
    }

    fun setCurrentMonth(month: YearMonth) {
        // The scroll and the title update are skipped when the month is already shown.
        if (month != currentDisplayMonth) {
            currentDisplayMonth = month
            binding.dietConfigCalendar.scrollToMonth(month)
            updateTitle()
        }
    }

    fun setCalendarDayClicked(onDayClicked: (LocalDate) -> Unit) {
        calendarDayClicked = onDayClicked
    }

    private fun setup(firstDayOfWeek: DayOfWeek) {
        setWeekdayLabels(firstDayOfWeek)
        binding.clickPreviousMonth.setImageDrawable(tinted(R.drawable.ic_arrow_left, calendarColor))
        binding.clickNextMonth.setImageDrawable(tinted(R.drawable.ic_arrow_right, calendarColor))
        // The calendar covers whole months, from fromDate's month to toDate's month. Days of the
        // first month before fromDate still appear, but isSelectable greys them out.
        binding.dietConfigCalendar.setup(fromDate.yearMonth, toDate.yearMonth, firstDayOfWeek)
        binding.dietConfigCalendar.scrollToMonth(currentDisplayMonth)
        updateTitle()
    }

    /**
     * Both ends of the range are inclusive, so toDate itself can be clicked. A date fails if it is
     * excluded or falls on a disabled weekday number.
     */
    private fun isSelectable(date: LocalDate) =
        date in fromDate..toDate && date !in excludedDays && date.dayOfWeek.value !in disabledDaysOfWeek

    private fun bindDate(date: LocalDate, day: CalendarDayContainerBinding) {
        day.dayTextView.text = date.dayOfMonth.toString()
        val selected = date in selectedDates
        // The order of the cases matters. A selected day is filled even if it is excluded or out
        // of range. The renewal colour applies only to days that are unselected and selectable.
        when {
            selected -> {
                day.dayTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                day.root.background = tinted(R.drawable.calendar_day_selected, calendarColor)
            }

            !isSelectable(date) -> {
                day.dayTextView.setTextColor(ContextCompat.getColor(context, R.color.calendar_day_disabled_text_color))
                day.root.background = ContextCompat.getDrawable(context, R.drawable.calendar_day_disabled)
            }

            date in subscriptionContinuationDays -> {
                day.dayTextView.setTextColor(ContextCompat.getColor(context, R.color.calendar_subscription_renewal_text_color))
                day.root.background = ContextCompat.getDrawable(context, R.drawable.calendar_day_enabled)
            }

            else -> {
                day.dayTextView.setTextColor(ContextCompat.getColor(context, R.color.calendar_day_selected_text_color))
                day.root.background = ContextCompat.getDrawable(context, R.drawable.calendar_day_enabled)
            }
        }
        // Today's number takes the calendar colour over the colour chosen above, except on a
        // selected day, where the text stays white on the fill.
        if (shouldStyleCurrentDay && date == LocalDate.now() && !selected) {
            day.dayTextView.setTextColor(calendarColor)
        }
        // The first order day icon goes only on unselected days and the delivery icon only on
        // selected ones, so at most one of the two is true. When neither is true, the icon is
        // hidden and its drawable is left unchanged.
        val firstOrderDayIcon = showFirstOrderDayAvailableIcon && date in firstOrderDayAvailableDates && !selected
        val deliveryIcon = selected && date.dayOfWeek.value in deliveryDaysOfWeek
        day.deliveryIcon.isVisible = firstOrderDayIcon || deliveryIcon
        when {
            firstOrderDayIcon -> day.deliveryIcon.setImageDrawable(
                tinted(R.drawable.ic_calendar_first_order_day, calendarColor)
            )
            deliveryIcon -> day.deliveryIcon.setImageDrawable(
                tinted(R.drawable.ic_calendar_delivery_day, ContextCompat.getColor(context, R.color.white))
            )
        }
    }

    /**
     * Monday first gives globalweekdays1..7; a week starting on Sunday begins with globalweekdays7.
     */
    private fun setWeekdayLabels(firstDayOfWeek: DayOfWeek) {
        val labels = (0 until DAYS_IN_WEEK).map { offset ->
            val dayOfWeek = firstDayOfWeek.plus(offset.toLong())
            // DayOfWeek.plus wraps around the week. With Sunday first, offset 0 gives value 7,
            // which maps to index 6, and offset 1 gives Monday, value 1, which maps to index 0.
            context.getString(WEEKDAYS[dayOfWeek.value - 1])
        }
        // Each legend child is cast to TextView and given the label at its own index.
        binding.legendLayout.root.children.forEachIndexed { index, label ->
            (label as TextView).text = labels[index]
        }
    }

    private fun updateTitle() {
        // Joins the month name and the year with a space. For example, month value 3 reads
        // globalmonths3, followed by the year.
        binding.monthYear.text = CURRENT_MONTH_FORMATTER.format(
            context.getString(MONTHS[currentDisplayMonth.monthValue - 1]),
            currentDisplayMonth.year
        )
    }

    /**
     * mutate gives this drawable its own state, so the tint does not carry over to other uses of
     * the same resource. The result is null when the drawable cannot be loaded.
     */
    private fun tinted(drawableRes: Int, color: Int): Drawable? =
        ContextCompat.getDrawable(context, drawableRes)?.mutate()?.let { drawable ->
            DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, color) }
        }

    inner class DayViewContainer(view: View) : ViewContainer(view) {
        val dayLayout = CalendarDayContainerBinding.bind(view)
        lateinit var day: CalendarDay

        init {
            view.setOnClickListener {
                // All three checks must pass: interaction is not blocked, the day belongs to the
                // shown month rather than a neighbouring one, and the date is in range, not
                // excluded and not on a disabled weekday.
                if (!blockInteraction && day.position == DayPosition.MonthDate && isSelectable(day.date)) {
                    calendarDayClicked?.invoke(day.date)
                }
            }
        }
    }

    private companion object {
        const val DAYS_IN_WEEK = 7
        const val CURRENT_MONTH_FORMATTER = "%s %s"
        /**
         * Index i holds the label for DayOfWeek value i + 1, so the list starts with Monday.
         */
        val WEEKDAYS = listOf(
            R.string.globalweekdays1, R.string.globalweekdays2, R.string.globalweekdays3,
            R.string.globalweekdays4, R.string.globalweekdays5, R.string.globalweekdays6,
            R.string.globalweekdays7
        )
        /**
         * Index i holds the name for month value i + 1.
         */
        val MONTHS = listOf(
            R.string.globalmonths1, R.string.globalmonths2, R.string.globalmonths3, R.string.globalmonths4,
            R.string.globalmonths5, R.string.globalmonths6, R.string.globalmonths7, R.string.globalmonths8,
            R.string.globalmonths9, R.string.globalmonths10, R.string.globalmonths11, R.string.globalmonths12
        )
    }
}
