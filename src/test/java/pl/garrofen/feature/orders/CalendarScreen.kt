package pl.garrofen.feature.orders

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.LocalDate
import java.time.YearMonth
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import pl.garrofen.R

/** A calendar view of the orders screens shown in an activity with the app's theme, at a phone's width. */
class CalendarScreen<V : View>(make: (Context) -> V) {
    private val controller = Robolectric.buildActivity(Activity::class.java).create()
    val activity: Activity = controller.get().apply { setTheme(R.style.AppTheme) }
    val view: V = make(activity)

    init {
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        controller.start().resume().visible()
        settle()
    }

    fun settle() = repeat(3) { ShadowLooper.idleMainLooper() }

    /** The day's cell (its number's TextView) in the month shown on screen; [show] scrolls there first. */
    fun day(date: LocalDate): TextView {
        settle()
        val onScreen = mutableListOf<TextView>()
        collect(view, onScreen)
        return onScreen.single { it.text == date.dayOfMonth.toString() }
    }

    fun click(date: LocalDate) {
        (day(date).parent as View).performClick()
        settle()
    }

    fun month(date: LocalDate) = YearMonth.from(date)

    private fun collect(view: View, out: MutableList<TextView>) {
        if (view.visibility != View.VISIBLE) return
        if (view.id == R.id.dayTextView && view is TextView) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            if (at[0] >= 0 && at[0] < this.view.width) out += view
            return
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
