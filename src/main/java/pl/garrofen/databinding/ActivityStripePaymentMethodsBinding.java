/*
 * Wraps its activity layout, whose root is a LinearLayout. The inflate overloads build the view
 * and optionally attach it, and bind casts it for getRoot.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.garrofen.R;

/**
 * Holds only the root and has no child fields, so bind needs no id lookups.
 */
public final class ActivityStripePaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityStripePaymentMethodsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStripePaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripePaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout's root, which bind expects; attaching to
    // the parent is left to the check below.
    View root = inflater.inflate(R.layout.activity_stripe_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripePaymentMethodsBinding bind(@NonNull View rootView) {
    return new ActivityStripePaymentMethodsBinding((LinearLayout) rootView);
  }
}
