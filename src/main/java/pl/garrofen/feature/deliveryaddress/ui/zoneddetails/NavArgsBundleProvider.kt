/*
 * Returns the fragment's arguments bundle each time it is called, and throws IllegalStateException
 * naming the fragment when no arguments are set.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
    }
}
