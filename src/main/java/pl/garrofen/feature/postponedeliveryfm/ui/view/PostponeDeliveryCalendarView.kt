/*
 * Shows a scrollable month calendar in which each day is coloured by which of four date sets it
 * belongs to (diet days, days whose delivery can be cancelled, delivery days, selected days), and
 * passes taps on cancellable days to calendarDayClicked. The constructor sets up a Monday-first
 * range from today to twelve months ahead. Callers may then call the public initCalendar to change
 * the range, first weekday and accent colour, and call updateCalendar to push the sets, which
 * rebinds cells through bindDate. The arrow and scroll listeners are attached from each day cell's
 * init and keep currentDisplayMonth in step with the visible month.
 */
package pl.garrofen.feature.postponedeliveryfm.ui.view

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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.core.view.isVisible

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

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that layout inflation and
 * code construction need.
 */
class PostponeDeliveryCalendarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * With attachToParent set to true, the inflated views become children of this
     * ConstraintLayout.
     */
    val binding = ViewDietDetailsCalendarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * These four sets are what bindDate reads. They start empty, so every day is styled as out of
     * range until updateCalendar supplies real sets.
     */
    private var allDietDays = setOf<LocalDate>()
    private var availableDaysForDeliveryCancel = setOf<LocalDate>()
    private var deliveryDays = setOf<LocalDate>()
    private var selectedDays = setOf<LocalDate>()
    /**
     * This is the default range used by the constructor. The public initCalendar replaces either
     * end only when it is given a non-null date.
     */
    private var fromDate = LocalDate.now()
    private var toDate = LocalDate.now().plusMonths(12)
    /**
     * Both arrow buttons step from this month. It is updated by the month scroll listener and by
     * setCurrentMonth.
     */
    private var currentDisplayMonth = fromDate.yearMonth

    /**
     * It is a var because initCalendar can replace it. Later arrow styling, selected backgrounds
     * and the strokes of available days read whatever value it holds at that moment.
     */
    private var appMainColor = ContextCompat.getColor(context, R.color.appMainColor)
    private val inactiveColor = ContextCompat.getColor(context, R.color.inactiveColor)
    private val outOfRangeDaysTextColor =
        ContextCompat.getColor(context, R.color.disabledViewTextColor)
    private val disabledDaysTextColor = ContextCompat.getColor(context, R.color.defaultTextColor)
    private val selectedDaysTextColor = ContextCompat.getColor(context, R.color.white)
    private val unselectedDatesTextColor =
        ContextCompat.getColor(context, R.color.calendar_day_selected_text_color)
    /**
     * Each icon is built once, and the same instance is set on every cell that shows that state.
     */
    private val deliveryDayDisabledDrawable =
        styledDrawable(R.drawable.ic_calendar_delivery_day, outOfRangeDaysTextColor)
    private val deliveryDaySelectedDrawable =
        styledDrawable(R.drawable.ic_calendar_delivery_day, selectedDaysTextColor)
    private val deliveryDayUnselectedDrawable =
        styledDrawable(R.drawable.ic_calendar_delivery_day, unselectedDatesTextColor)
    private val deliveryDayNotAvailableDrawable =
        styledDrawable(R.drawable.ic_calendar_delivery_day, disabledDaysTextColor)
    private val notSelectedColor =
        ContextCompat.getColor(context, R.color.calendar_day_not_selected_background)

    /**
     * Invoked only for dates that pass validateClickedDay, that is, dates in
     * availableDaysForDeliveryCancel.
     */
    var calendarDayClicked: ((LocalDate) -> Unit)? = null

    internal val calendarView: CalendarView
        get() = binding.dietConfigCalendar

    /**
     * This runs after the property initializers, so the default fromDate and toDate are already
     * set. It calls the private YearMonth overload.
     */
    init {
        initCalendar(fromDate.yearMonth, toDate.yearMonth)
    }

    private fun styleMonthClickIcons() {
        binding.clickPreviousMonth.setImageDrawable(
            styledDrawable(R.drawable.ic_toolbar_back_filled, appMainColor)
        )
        binding.clickPreviousMonth.background = styledDrawable(
            R.drawable.round_shape,
            ContextCompat.getColor(context, R.color.calendar_day_not_selected_background)
        )

        binding.clickNextMonth.setImageDrawable(
            styledDrawable(R.drawable.ic_arrow_right, appMainColor)
        )
        binding.clickNextMonth.background = styledDrawable(
            R.drawable.round_shape,
            ContextCompat.getColor(context, R.color.calendar_day_not_selected_background)
        )
    }

    /**
     * Any start day other than MONDAY uses the rotated array, which begins with the seventh
     * string. Each label gets a trailing dot and is upper-cased, so "ab" becomes "AB.". Labels go
     * to the children of legendLayout by index, so every child must be a TextView and there can be
     * no more than seven.
     */
    private fun setCalendarLabels(week: DayOfWeek) {
        val days = arrayOf(
            context.getString(R.string.globalweekdays1),
            context.getString(R.string.globalweekdays2),
            context.getString(R.string.globalweekdays3),
            context.getString(R.string.globalweekdays4),
            context.getString(R.string.globalweekdays5),
            context.getString(R.string.globalweekdays6),
            context.getString(R.string.globalweekdays7)
        )
        val daysJustified = arrayOf(
            context.getString(R.string.globalweekdays7),
            context.getString(R.string.globalweekdays1),
            context.getString(R.string.globalweekdays2),
            context.getString(R.string.globalweekdays3),
            context.getString(R.string.globalweekdays4),
            context.getString(R.string.globalweekdays5),
            context.getString(R.string.globalweekdays6)
        )
        val daysOfWeek = if (week == DayOfWeek.MONDAY) days else daysJustified
        val label = daysOfWeek.map { day ->
            day + "."
        }.map { day ->
            day.uppercase()
        }
        binding.legendLayout.root.children.forEachIndexed { index, container ->
            (container as TextView).text = label[index]
        }
    }

    private fun initCalendar(
        fromMonth: YearMonth,
        toMonth: YearMonth
    ) {
        setCalendarLabels(DayOfWeek.MONDAY)
        styleMonthClickIcons()
        // The library creates one container per cell and reuses it, calling bind each time that
        // cell shows a different day.
        calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                // The day is assigned before styling so that the container's click handler always
                // reads the date this cell currently shows.
                container.day = data
                bindDate(data.date, container.dayLayout)

                if (data.position == DayPosition.MonthDate) {
                    container.dayLayout.root.visibility = VISIBLE
                } else {
                    // Days from the neighbouring months are still styled but hidden with
                    // INVISIBLE, not GONE, so the seven-column grid keeps its spacing.
                    container.dayLayout.root.visibility = INVISIBLE
                }
            }
        }

        calendarView.setup(fromMonth, toMonth, DayOfWeek.MONDAY)
        calendarView.scrollToMonth(fromMonth)
    }

    /**
     * The arrows scroll one month relative to currentDisplayMonth, not relative to the first
     * visible month.
     */
    internal fun setupListeners() {
        binding.apply {
            clickNextMonth.setOnClickListener {
                calendarView.scrollToMonth(currentDisplayMonth.nextMonth)
            }
            clickPreviousMonth.setOnClickListener {
                calendarView.scrollToMonth(currentDisplayMonth.previousMonth)
            }
        }
        // updateTitle runs before currentDisplayMonth is assigned, but it reads the first visible
        // month from the calendar itself, so the title does not depend on that order.
        calendarView.monthScrollListener = {
            updateTitle()
            currentDisplayMonth = it.yearMonth
        }
    }

    inner class DayViewContainer(view: View) : ViewContainer(view) {
        val dayLayout = CalendarDayContainerBinding.bind(view)
        /**
         * It is lateinit and assigned in bind. A click that arrives before the first bind would
         * throw.
         */
        lateinit var day: CalendarDay

        init {
            view.setOnClickListener {
                when (day.position) {
                    DayPosition.MonthDate -> {
                        if (validateClickedDay(day.date)) {
                            calendarDayClicked?.invoke(day.date)
                        }
                    }

                    // A tap on a day from an adjacent month also scrolls the calendar to that
                    // day's month.
                    DayPosition.InDate, DayPosition.OutDate -> {
                        if (validateClickedDay(day.date)) {
                            calendarDayClicked?.invoke(day.date)
                            calendarView.scrollToMonth(day.date.yearMonth)
                        }
                    }
                }
            }
            // Every newly created cell assigns the same arrow and scroll listeners again,
            // replacing the earlier ones.
            setupListeners()
        }
    }

    private fun bindDate(date: LocalDate, binding: CalendarDayContainerBinding) {
        binding.dayTextView.text = date.dayOfMonth.toString()
        // The order of the branches decides the style, and each date matches exactly one branch. A
        // date that is both available and selected fails the first two branches and is styled as
        // selected. A date only in allDietDays reaches the last branch. A date only in
        // deliveryDays is styled out of range and still shows its icon.
        when {
            !allDietDays.contains(date) && !selectedDays.contains(date) && !availableDaysForDeliveryCancel.contains(
                date
            ) -> {
                styleOutOfRangeDays(date, binding)
            }

            availableDaysForDeliveryCancel.contains(date) && !selectedDays.contains(date) -> {
                styleAvailableDays(date, binding)
            }

            selectedDays.contains(date) -> {
                styleSelectedDate(date, binding)
            }

            allDietDays.contains(date) && !availableDaysForDeliveryCancel.contains(date) -> {
                styleNotAvailableDays(date, binding)
            }
        }

        // Runs after the state styling, so today's number uses appMainColor, unless selected, and
        // replaces the text color that state would give it.
        if (date == LocalDate.now() && !selectedDays.contains(date)) {
            binding.dayTextView.setTextColor(appMainColor)
        }
    }

    /**
     * Each style method sets the text colour and the background, and shows the delivery icon only
     * when deliveryDays contains the date.
     */
    private fun styleOutOfRangeDays(
        date: LocalDate,
        binding: CalendarDayContainerBinding
    ) {
        binding.dayTextView.setTextColor(outOfRangeDaysTextColor)
        // A new tinted background drawable is built on every bind.
        binding.root.background = styledDrawable(
            R.drawable.calendar_day_disabled, notSelectedColor
        )
        binding.deliveryIcon.isVisible = deliveryDays.contains(date)
        binding.deliveryIcon.setImageDrawable(deliveryDayDisabledDrawable)
    }

    private fun styleNotAvailableDays(
        date: LocalDate,
        binding: CalendarDayContainerBinding
    ) {
        binding.dayTextView.setTextColor(disabledDaysTextColor)
        binding.root.background = styledDrawable(
            R.drawable.calendar_day_disabled, inactiveColor
        )
        binding.deliveryIcon.isVisible = deliveryDays.contains(date)
        binding.deliveryIcon.setImageDrawable(deliveryDayNotAvailableDrawable)
    }

    private fun styleAvailableDays(
        date: LocalDate,
        binding: CalendarDayContainerBinding
    ) {
        binding.dayTextView.setTextColor(unselectedDatesTextColor)
        binding.root.background =
            styledStrokeDrawable(R.drawable.calendar_day_enabled_stroke)
        binding.deliveryIcon.isVisible = deliveryDays.contains(date)
        binding.deliveryIcon.setImageDrawable(deliveryDayUnselectedDrawable)
    }

    private fun styleSelectedDate(
        date: LocalDate,
        binding: CalendarDayContainerBinding
    ) {
        binding.dayTextView.setTextColor(selectedDaysTextColor)
        binding.root.background = styledDrawable(R.drawable.calendar_day_selected, appMainColor)
        binding.deliveryIcon.isVisible = deliveryDays.contains(date)
        binding.deliveryIcon.setImageDrawable(deliveryDaySelectedDrawable)
    }

    /**
     * A null month is ignored. A non-null month scrolls the calendar even when it equals the
     * current one.
     */
    fun setCurrentMonth(currentDisplayMonth: YearMonth?) {
        currentDisplayMonth?.let {
            if (it != this.currentDisplayMonth) {
                this.currentDisplayMonth = it
            }
            calendarView.scrollToMonth(it)
        }
    }

    /**
     * Cells that use appMainColor pick up the new colour the next time they are bound. The arrows
     * are restyled right away.
     */
    fun initCalendar(
        fromDate: LocalDate?,
        toDate: LocalDate?,
        firstDayOfWeek: DayOfWeek,
        appMainColor: Int
    ) {
        fromDate?.let { this.fromDate = it }
        toDate?.let { this.toDate = it }
        this.appMainColor = appMainColor
        setCalendarLabels(firstDayOfWeek)
        styleMonthClickIcons()
        calendarView.setup(this.fromDate.yearMonth, this.toDate.yearMonth, firstDayOfWeek)
    }

    /**
     * The given sets are stored as they are. notifyCalendarChanged then rebinds the cells, so each
     * one is styled again by bindDate.
     */
    fun updateCalendar(
        allDietDays: Set<LocalDate>,
        availableDaysForDeliveryCancel: Set<LocalDate>,
        deliveryDays: Set<LocalDate>,
        selectedDays: Set<LocalDate>
    ) {
        this.allDietDays = allDietDays
        this.availableDaysForDeliveryCancel = availableDaysForDeliveryCancel
        this.deliveryDays = deliveryDays
        this.selectedDays = selectedDays
        calendarView.notifyCalendarChanged()
    }

    private fun updateTitle() {
        // Returns without changing the title when no month is visible.
        val month = calendarView.findFirstVisibleMonth()?.yearMonth ?: return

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
            context.getString(R.string.globalmonths12)
        )

        // monthValue runs from 1 to 12, so subtracting 1 gives an array index. For example,
        // monthValue 3 picks globalmonths3, and the result is formatted as the name, a space, then
        // the year.
        binding.monthYear.text =
            CURRENT_MONTH_FORMATTER.format(months[month.monthValue - 1], month.year)
    }

    internal fun validateClickedDay(date: LocalDate): Boolean {
        return availableDaysForDeliveryCancel.contains(date)
    }

    /**
     * mutate gives this drawable its own state, so the tint does not change other drawables loaded
     * from the same resource. Both a tint and an SRC_ATOP colour filter are applied. The !! throws
     * if the resource cannot be loaded.
     */
    private fun styledDrawable(drawableRes: Int, color: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!.mutate()
        return DrawableCompat.wrap(drawable).apply {
            DrawableCompat.setTint(this, color)
            mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * The resource is expected to be a LayerDrawable whose layer rectangleDrawable is a
     * GradientDrawable. If either cast fails, no stroke is set and the InsetDrawable wraps null.
     */
    private fun styledStrokeDrawable(drawableRes: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        val layerDrawable = drawable as? LayerDrawable
        val rectangleDrawable = layerDrawable?.findDrawableByLayerId(R.id.rectangleDrawable)
        val gradientDrawable = rectangleDrawable as? GradientDrawable
        // setStroke takes its width in pixels, so the outline is 4 px wide in appMainColor, and it
        // is inset 4 px on each side.
        gradientDrawable?.setStroke(
            4, appMainColor
        )
        return InsetDrawable(
            gradientDrawable,
            4,
            4,
            4,
            4
        )
    }

    companion object {
        /**
         * The two placeholders receive the month name and then the year.
         */
        private const val CURRENT_MONTH_FORMATTER = "%s %s"
        private const val SELECTED_DAY_ALPHA = 150
    }
}
