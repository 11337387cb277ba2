/*
 * Wraps the activity_surveys layout around its LinearLayout root. Callers get a holder either
 * through the two inflate overloads or by passing an already inflated view to bind.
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
 * A view binding class for the layout file activity_surveys.xml.
 */
public final class ActivitySurveysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySurveysBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_surveys, parent, false);
    if (attachToParent) {
      // Adds the root to parent with the layout params the inflater derived from it; a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveysBinding bind(@NonNull View rootView) {
    // Cast only: a root that is not a LinearLayout throws ClassCastException.
    return new ActivitySurveysBinding((LinearLayout) rootView);
  }
}
