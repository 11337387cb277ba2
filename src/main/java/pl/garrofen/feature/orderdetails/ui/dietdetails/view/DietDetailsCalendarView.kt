/*
 * Draws a diet's month calendar on the kizitonwose CalendarView. initCalendar sets the month
 * range, the weekday labels and the arrow tint, then scrolls to the current month kept inside that
 * range. updateCalendar stores the day states, delivery weekdays, selection and renewal date, then
 * asks the calendar to rebind so that bindDate can repaint each cell from those fields. The arrow
 * buttons and the scroll listener keep currentDisplayMonth and the title in step. A click reaches
 * the listener only for a date present in the last set passed to updateCalendar.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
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
import pl.garrofen.feature.common.orders.network.model.list.DayState
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDayState

/**
 * The month calendar of one diet: its delivered and cancelled days, the selected day and the day a
 * subscription renews. Only the diet's days can be clicked.
 */
class DietDetailsCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setCalendarDayClicked is called, so clicks before that are dropped.
     */
    private var calendarDayClicked: ((LocalDate) -> Unit)? = null

    val binding = ViewDietDetailsCalendarBinding.inflate(LayoutInflater.from(context), this, true)

    private var dietDays: Map<LocalDate, DayState> = emptyMap()
    private var deliveryDaysOfWeek: Set<Int> = emptySet()
    private var selectedDate: LocalDate? = null
    private var subscriptionRenewDate: LocalDate? = null

    /**
     * Until initCalendar receives bounds, the range is today through one month ahead, and the
     * shown month starts at today's month.
     */
    private var fromDate: LocalDate = LocalDate.now()
    private var toDate: LocalDate = LocalDate.now().plusMonths(1)
    private var currentDisplayMonth: YearMonth = fromDate.yearMonth

    /**
     * Not final, because initCalendar replaces it with the colour it is given.
     */
    private var appMainColor: Int = ContextCompat.getColor(context, R.color.appMainColor)
    private val disabledDaysTextColor: Int = ContextCompat.getColor(context, R.color.disabledViewTextColor)
    private val selectedDaysTextColor: Int = ContextCompat.getColor(context, R.color.white)
    private val dayTextColor: Int = ContextCompat.getColor(context, R.color.defaultTextColor)
    private val renewalTextColor: Int = ContextCompat.getColor(context, R.color.calendar_subscription_renewal_text_color)

    private val calendarView: CalendarView
        get() = binding.dietConfigCalendar

    init {
        // In-dates and out-dates of neighbouring months are bound too, but they are made INVISIBLE
        // so that they still hold their place in the week grid.
        calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                bindDate(data.date, container.dayLayout)
                container.dayLayout.root.visibility =
                    if (data.position == DayPosition.MonthDate) View.VISIBLE else View.INVISIBLE
            }
        }
        // Both arrows scroll relative to currentDisplayMonth. The scroll listener then stores the
        // new month and updates the title.
        binding.clickNextMonth.setOnClickListener { calendarView.scrollToMonth(currentDisplayMonth.nextMonth) }
        binding.clickPreviousMonth.setOnClickListener { calendarView.scrollToMonth(currentDisplayMonth.previousMonth) }
        calendarView.monthScrollListener = {
            currentDisplayMonth = it.yearMonth
            updateTitle()
        }
        // Both bounds are null, so the default one-month range applies, with weeks starting on
        // Monday.
        initCalendar(null, null, DayOfWeek.MONDAY, appMainColor)
    }

    inner class DayViewContainer(view: View) : ViewContainer(view) {
        /**
         * Set by bind before the cell is shown, so the click listener can read it.
         */
        lateinit var day: CalendarDay
        val dayLayout = CalendarDayContainerBinding.bind(view)

        init {
            view.setOnClickListener {
                // Only days of the diet are clickable. A day painted as a normal delivery weekday
                // but missing from dietDays does nothing.
                if (day.date in dietDays) {
                    calendarDayClicked?.invoke(day.date)
                }
            }
        }
    }

    fun setCalendarDayClicked(listener: (LocalDate) -> Unit) {
        calendarDayClicked = listener
    }

    /**
     * Shows the months from the first to the last given day, weeks starting on firstDayOfWeek. A
     * null bound keeps the previous one.
     */
    fun initCalendar(fromDate: LocalDate?, toDate: LocalDate?, firstDayOfWeek: DayOfWeek, appMainColor: Int) {
        // A null bound keeps the value already stored, so a later call can change just one end.
        fromDate?.let { this.fromDate = it }
        toDate?.let { this.toDate = it }
        this.appMainColor = appMainColor
        setCalendarLabels(firstDayOfWeek)
        binding.clickPreviousMonth.setImageDrawable(styledDrawable(R.drawable.ic_toolbar_back_filled, appMainColor))
        binding.clickNextMonth.setImageDrawable(styledDrawable(R.drawable.ic_arrow_right, appMainColor))
        calendarView.setup(this.fromDate.yearMonth, this.toDate.yearMonth, firstDayOfWeek)
        // coerceIn keeps the shown month inside the new range. If March is shown and the range is
        // May to July, the calendar scrolls to May.
        calendarView.scrollToMonth(currentDisplayMonth.coerceIn(this.fromDate.yearMonth, this.toDate.yearMonth))
        updateTitle()
    }

    /**
     * The diet's days with their states, the weekdays (1 = Monday) deliveries go on, the selected
     * day and the day a subscription renews.
     */
    fun updateCalendar(
        days: Set<DietDayState>,
        deliveryDaysOfWeek: Set<Int>,
        selectedDate: LocalDate?,
        subscriptionRenewDate: LocalDate?
    ) {
        // associate keeps the last state when the same date appears twice.
        this.dietDays = days.associate { it.date to it.state }
        this.deliveryDaysOfWeek = deliveryDaysOfWeek
        this.selectedDate = selectedDate
        this.subscriptionRenewDate = subscriptionRenewDate
        // Rebinds every cell, so states, selection and renewal colour changed above become
        // visible.
        calendarView.notifyCalendarChanged()
    }

    /**
     * Null is ignored.
     */
    fun setCurrentMonth(currentDisplayMonth: YearMonth?) {
        // The title is not set here; it follows from the scroll listener.
        currentDisplayMonth?.let {
            this.currentDisplayMonth = it
            calendarView.scrollToMonth(it)
        }
    }

    private fun bindDate(date: LocalDate, dayLayout: CalendarDayContainerBinding) {
        dayLayout.dayTextView.text = date.dayOfMonth.toString()
        // Cells are reused, so the icon is hidden on every bind.
        dayLayout.deliveryIcon.visibility = View.GONE
        val state = dietDays[date]
        // The selection wins over the day's state. After the branch, the renewal colour replaces
        // only the text colour, and never on the selected day. An ACTIVE day that is also the
        // renewal date keeps its stroke background but gets the renewal text colour.
        when {
            date == selectedDate -> {
                dayLayout.dayTextView.setTextColor(selectedDaysTextColor)
                dayLayout.root.background = styledDrawable(R.drawable.calendar_day_selected, appMainColor)
            }
            state == DayState.ACTIVE -> {
                dayLayout.dayTextView.setTextColor(appMainColor)
                dayLayout.root.background = ContextCompat.getDrawable(context, R.drawable.calendar_day_enabled_stroke)
            }
            state == DayState.CANCELLED -> {
                dayLayout.dayTextView.setTextColor(disabledDaysTextColor)
                dayLayout.root.background = ContextCompat.getDrawable(context, R.drawable.calendar_day_disabled)
            }
            else -> {
                // For a date outside the diet, an empty weekday set treats every weekday as a
                // delivery day. With {1, 3, 5}, a Tuesday (value 2) gets the disabled text colour.
                val deliveryDay = deliveryDaysOfWeek.isEmpty() || date.dayOfWeek.value in deliveryDaysOfWeek
                dayLayout.dayTextView.setTextColor(if (deliveryDay) dayTextColor else disabledDaysTextColor)
                // Cleared so that a reused cell does not keep the background of its previous date.
                dayLayout.root.background = null
            }
        }
        if (date == subscriptionRenewDate && date != selectedDate) {
            dayLayout.dayTextView.setTextColor(renewalTextColor)
        }
    }

    private fun setCalendarLabels(firstDayOfWeek: DayOfWeek) {
        val labels = listOf(
            R.string.globalweekdays1, R.string.globalweekdays2, R.string.globalweekdays3, R.string.globalweekdays4,
            R.string.globalweekdays5, R.string.globalweekdays6, R.string.globalweekdays7
        ).map { "${context.getString(it)}.".uppercase() }
        // Rotates the seven labels so that the chosen first weekday comes first. With SUNDAY
        // (value 7), first is 6, so the seventh label leads and the first six follow. The legend's
        // children must all be TextViews, with no more than seven of them.
        val first = firstDayOfWeek.value - 1
        val ordered = labels.drop(first) + labels.take(first)
        binding.legendLayout.root.children.map { it as TextView }.forEachIndexed { index, textView ->
            textView.text = ordered[index]
        }
    }

    private fun updateTitle() {
        val months = listOf(
            R.string.globalmonths1, R.string.globalmonths2, R.string.globalmonths3, R.string.globalmonths4,
            R.string.globalmonths5, R.string.globalmonths6, R.string.globalmonths7, R.string.globalmonths8,
            R.string.globalmonths9, R.string.globalmonths10, R.string.globalmonths11, R.string.globalmonths12
        )
        // monthValue runs from 1 to 12, so subtracting 1 gives an index from 0 to 11 into the
        // list.
        binding.monthYear.text =
            String.format("%s %s", context.getString(months[currentDisplayMonth.monthValue - 1]), currentDisplayMonth.year)
    }

    private fun styledDrawable(@DrawableRes drawableRes: Int, color: Int): Drawable {
        // mutate keeps the colour filter on this copy, so other users of the same resource keep
        // their look. The !! throws if the resource cannot be loaded.
        val wrapped = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes)!!)
        wrapped.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        return wrapped
    }
}
