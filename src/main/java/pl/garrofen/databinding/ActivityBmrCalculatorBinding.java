/*
 * Binds the activity_bmr_calculator layout, whose root is a LinearLayout and which exposes no
 * child views. The inflate overloads build the view tree and hand it to bind, which wraps the
 * root.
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
 * A view binding class for the layout file activity_bmr_calculator.xml.
 */
public final class ActivityBmrCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityBmrCalculatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBmrCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBmrCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; adding is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bmr_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBmrCalculatorBinding bind(@NonNull View rootView) {
    return new ActivityBmrCalculatorBinding((LinearLayout) rootView);
  }
}
