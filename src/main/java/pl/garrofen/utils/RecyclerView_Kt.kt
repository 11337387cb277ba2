package pl.garrofen.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Removes every item decoration, e.g. before a list switches between its grid and list layouts.
 */
fun RecyclerView.removeItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
