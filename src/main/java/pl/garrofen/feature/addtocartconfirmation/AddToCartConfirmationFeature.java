package pl.garrofen.feature.addtocartconfirmation;

import androidx.annotation.NonNull;

import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination;

/**
 * Chooses the screen that follows the last step of an order. Declared in Java so that Kotlin
 * callers can read the destination both as the navigationDestination property and through
 * getNavigationDestination().
 */
public interface AddToCartConfirmationFeature {

    @NonNull
    LastOrderStepNavigationDestination getNavigationDestination();
}
