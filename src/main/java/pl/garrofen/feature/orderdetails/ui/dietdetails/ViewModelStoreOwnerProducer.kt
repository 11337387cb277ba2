/*
 * Casts the wrapped producer's result to ViewModelStoreOwner, throwing ClassCastException if it is
 * anything else.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
