/*
 * Shows the editable list of meal reminders in a RecyclerView and writes user edits back into the
 * items it was given. Each row binds a checkbox, a title and a time text. Tapping the time or the
 * icon reports the row position, hour and minute to timeClickListener. updateItemTime stores a
 * picked time for a position. Checkbox changes update the item and recolor the row, and
 * getEatMealsReminders converts the edited items into the stored model.
 */
package pl.garrofen.feature.reminders.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalTime
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.reminders.model.EatMealReminder
import pl.garrofen.feature.reminders.model.EatMealsReminders
import pl.garrofen.utils.AppDateUtils

class EatMealReminderListAdapter(
    private val context: Context,
    private val styleProvider: StyleProvider,
    private val items: List<UiEatMealReminder>,
    private val checkBoxListener: () -> Unit,
    private val timeClickListener: (Int, Int, Int) -> Unit
) :
    RecyclerView.Adapter<EatMealReminderListAdapter.MealReminderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MealReminderViewHolder =
        MealReminderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eat_meal_reminder, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MealReminderViewHolder, position: Int) {
        val item = items[position]
        styleProvider.styleCheckBox(holder.checkBox)

        holder.checkBox.isChecked = item.isChecked
        holder.title.text = item.title
        holder.time.text = item.time

        // The time text is split on colons, so "07:45" gives hour 7 and minute 45 from the first
        // and last parts.
        val time = item.time.split(":")

        // The position and the parsed hour and minute are captured at bind time, and the full
        // rebind in updateItemTime refreshes them.
        holder.time.setOnClickListener { timeClickListener(position, time.first().toInt(), time.last().toInt()) }
        holder.icon.setOnClickListener { timeClickListener(position, time.first().toInt(), time.last().toInt()) }
        holder.checkBox.setOnClickListener { checkBoxListener() }

        changeItemColorDependingOnCheckBoxState(holder)
    }

    fun updateItemTime(pickedTime: LocalTime, position: Int) {
        items[position].time = AppDateUtils.formatLocalTime(pickedTime)
        // Rebinds every row, so the new time text and the values passed on later clicks come from
        // the updated item.
        notifyDataSetChanged()
    }

    fun getEatMealsReminders() = EatMealsReminders(
        items = items.map {
            EatMealReminder(
                isChecked = it.isChecked,
                time = AppDateUtils.parseLocalTime(it.time),
            )
        }
    )

    private fun changeItemColorDependingOnCheckBoxState(holder: MealReminderViewHolder) {
        handleCheckBoxState(holder, holder.checkBox.isChecked)

        // Tapping the row flips the checkbox, which fires the checked-change listener below, and
        // then notifies checkBoxListener.
        holder.itemView.setOnClickListener {
            holder.checkBox.isChecked = !holder.checkBox.isChecked
            checkBoxListener()
        }

        // Keeps items in step with the checkbox through the holder's current adapter position, so
        // getEatMealsReminders sees every toggle.
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            items[holder.adapterPosition].isChecked = isChecked
            handleCheckBoxState(holder, isChecked)
        }
    }

    private fun handleCheckBoxState(holder: MealReminderViewHolder, isChecked: Boolean) {
        if (isChecked) {
            setItemTextsColor(holder, R.color.defaultTextColor)
            styleProvider.styleDrawableWithMainColor(holder.icon)
        } else {
            setItemTextsColor(holder, R.color.textColorLight)
            setIconDisabledColor(holder.icon)
        }
    }

    private fun setIconDisabledColor(icon: ImageView) {
        // mutate() gives this icon its own drawable state, so the tint does not spread to other
        // views that share the same drawable.
        val ThemedDrawable = icon.drawable.mutate()
        ThemedDrawable.setTint(ContextCompat.getColor(context, R.color.disabledViewBackgroundColor))
    }

    private fun setItemTextsColor(holder: MealReminderViewHolder, color: Int) {
        val textColor = ContextCompat.getColor(context, color)
        holder.title.setTextColor(textColor)
        holder.time.setTextColor(textColor)
    }

    class MealReminderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes inflation throw if the row layout lacks any of these ids.
         */
        val checkBox: CheckBox = itemView.findViewById<CheckBox>(R.id.checkbox)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        val time: TextView = itemView.findViewById<TextView>(R.id.time)!!
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!
    }

}
