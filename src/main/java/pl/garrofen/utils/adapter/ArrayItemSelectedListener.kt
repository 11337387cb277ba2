package pl.garrofen.utils.adapter

import android.view.View
import android.widget.AdapterView

/**
 * Hands the selected item of an array-backed adapter view to [onItemSelected]; clearing the
 * selection is ignored.
 */
fun <T> arrayItemSelectedListener(onItemSelected: (T) -> Unit) = object : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        @Suppress("UNCHECKED_CAST")
        onItemSelected(parent.getItemAtPosition(position) as T)
    }

    override fun onNothingSelected(parent: AdapterView<*>) = Unit
}

/**
 * The same for a caller that only needs to know the selection changed.
 */
fun arrayItemSelectedListener(onItemSelected: () -> Unit) = arrayItemSelectedListener<Any?> { onItemSelected() }
