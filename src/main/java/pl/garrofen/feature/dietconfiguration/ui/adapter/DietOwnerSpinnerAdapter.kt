/*
 * ArrayAdapter on the platform's simple spinner layouts that writes the owner's name into the
 * row's text view instead of the item's toString.
 */
package pl.garrofen.feature.dietconfiguration.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * Lists diet owners by name, in the closed spinner and in its drop-down alike.
 */
class DietOwnerSpinnerAdapter(
    context: Context,
    dietOwners: List<UiDietOwner>,
) : ArrayAdapter<UiDietOwner>(context, android.R.layout.simple_spinner_item, dietOwners) {

    init {
        // Without this, the drop-down rows would reuse the closed-spinner layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    /**
     * The cast relies on simple_spinner_item's root being a TextView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply {
            // A missing item sets null text, which shows as empty.
            text = getItem(position)?.name
        }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).apply {
            // Same name lookup as getView, so the open list matches the closed spinner.
            text = getItem(position)?.name
        }
}
