package pl.garrofen.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline

/**
 * Each call replaces one side's constraint of this input inside [parent]; the others stay as laid
 * out, so a hidden neighbour can leave the input stretched across its place.
 */
fun View.connectInputToStartOfParent(parent: ConstraintLayout) =
    parent.updateConstraints { connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START) }

fun View.connectInputToEndOfParent(parent: ConstraintLayout) =
    parent.updateConstraints { connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END) }

fun View.connectToTopOfParent(parent: ConstraintLayout) =
    parent.updateConstraints { connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP) }

fun View.connectInputStartToEndOfGuideline(begin: Guideline, parent: ConstraintLayout) =
    parent.updateConstraints { connect(id, ConstraintSet.START, begin.id, ConstraintSet.END) }

fun View.connectInputEndToStartOfGuideline(end: Guideline, parent: ConstraintLayout) =
    parent.updateConstraints { connect(id, ConstraintSet.END, end.id, ConstraintSet.START) }

private inline fun ConstraintLayout.updateConstraints(change: ConstraintSet.() -> Unit) {
    ConstraintSet().apply {
        clone(this@updateConstraints)
        change()
        applyTo(this@updateConstraints)
    }
}
