package pl.garrofen.feature.more.ui

import android.content.Context
import pl.garrofen.databinding.FragmentMoreBinding

interface MoreFeature {
    /**
     * Fills the "more" screen with the entries the flavor offers; a click on one reports its
     * destination.
     */
    fun setupUi(
        binding: FragmentMoreBinding?,
        context: Context,
        onMoreItemClickListener: (MoreScreenDestinations) -> Unit
    )
}
