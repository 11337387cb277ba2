/*
 * Inflates or wraps the bottom_bar_next_step layout and resolves five required children under its
 * ConstraintLayout root: two MaterialButtons and three TextViews. bind looks them up in a fixed
 * order and stops at the first one missing, throwing a NullPointerException that names that id.
 * Only when all five exist does it build the holder, whose fields are final and set once.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;

/**
 * Binding for bottom_bar_next_step: the configured diet's name and price with the buttons that move
 * the order on.
 */
public final class BottomBarNextStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field keeps the view object found at bind time and is never resolved again.
   */
  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final TextView dietName;

  @NonNull
  public final TextView discountedPrice;

  @NonNull
  public final TextView pricePerDay;

  private BottomBarNextStepBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonNext, @NonNull MaterialButton buttonSkip, @NonNull TextView dietName, @NonNull TextView discountedPrice, @NonNull TextView pricePerDay) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSkip = buttonSkip;
    this.dietName = dietName;
    this.discountedPrice = discountedPrice;
    this.pricePerDay = pricePerDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarNextStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarNextStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_bar_next_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarNextStepBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the error reports. If both buttonSkip and pricePerDay are
      // absent, buttonSkip is found missing first and the message names it alone.
      id = R.id.buttonNext;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      MaterialButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.dietName;
      TextView dietName = ViewBindings.findChildViewById(rootView, id);
      if (dietName == null) {
        break missingId;
      }

      id = R.id.discountedPrice;
      TextView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.pricePerDay;
      TextView pricePerDay = ViewBindings.findChildViewById(rootView, id);
      if (pricePerDay == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The three TextViews share a type, so
      // swapping two of them here would compile yet bind the wrong views.
      return new BottomBarNextStepBinding((ConstraintLayout) rootView, buttonNext, buttonSkip, dietName, discountedPrice, pricePerDay);
    }
    // The message is built only after a failure: for example, the fixed text followed by the
    // package-qualified name ending in id/pricePerDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
