package pl.garrofen.feature.ordersummary.ui.adapter

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Animates rows coming and going, but not a row whose content changed, so a price or checkbox
 * update does not blink.
 */
class NoChangeAnimationItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
