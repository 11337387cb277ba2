/*
 * Relabels the rows that ArrayAdapter inflates from item_bmr_spinner, both in the closed spinner
 * and in its drop-down. Each row shows the string resource named by its item's value.
 */
package pl.garrofen.feature.bmrcalculator.ui.form.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import pl.garrofen.R
import pl.garrofen.feature.bmrcalculator.form.ui.model.BmrSpinnerItem

/**
 * Shows each choice by its label; the spinner's selected item is the choice itself.
 */
class BmrSpinnerAdapter<T : BmrSpinnerItem>(
    context: Context,
    items: List<T>
) : ArrayAdapter<T>(context, R.layout.item_bmr_spinner, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(position, super.getView(position, convertView, parent))

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(position, super.getDropDownView(position, convertView, parent))

    /**
     * The layout's root must be a TextView, or the cast throws. The !! relies on getItem returning
     * the non-null item for every position the spinner requests.
     */
    private fun label(position: Int, view: View): View = view.apply {
        (this as TextView).text = context.getString(getItem(position)!!.value)
    }
}
