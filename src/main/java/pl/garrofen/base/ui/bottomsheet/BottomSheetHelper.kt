/*
 * Stretches a Material BottomSheetDialog's sheet container to full height and opens it expanded.
 * Nothing happens if the container view is not found.
 */
package pl.garrofen.base.ui.bottomsheet

import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.widget.FrameLayout

fun BottomSheetDialog.setupFullHeight() {
    val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
    bottomSheet?.let {
        val behavior = BottomSheetBehavior.from(it)
        val layoutParams = it.layoutParams
        // Changing the height field alone has no visible effect; the params are reassigned on the
        // next line to request a new layout.
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        it.layoutParams = layoutParams
        // Expanding shows the sheet at its full height at once instead of stopping at the peek
        // height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
