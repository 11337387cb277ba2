/*
 * Builds the direction from the add-to-cart confirmation to the order summary. The action carries
 * no arguments, so an ActionOnlyNavDirections holding its action id is enough, and the private
 * constructor stops the class from being instantiated.
 */
package pl.garrofen.feature.addtocartconfirmation.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import pl.garrofen.R;

public class AddToCartConfirmationFragmentDirections {
  private AddToCartConfirmationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAddToCartConfirmationFragmentToOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_addToCartConfirmationFragment_to_orderSummaryFragment);
  }

}
