/*
 * Binds the activity_pickup_points_preview layout, whose root must be a LinearLayout and which
 * exposes no child views. Both inflate overloads end in bind, which rejects a null root and casts
 * it.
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

public final class ActivityPickupPointsPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityPickupPointsPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickupPointsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupPointsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater only takes layout parameters from
    // parent. The view is added by hand below, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pickup_points_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupPointsPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ActivityPickupPointsPreviewBinding((LinearLayout) rootView);
  }
}
