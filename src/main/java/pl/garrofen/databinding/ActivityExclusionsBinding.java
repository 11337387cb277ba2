/*
 * Wraps the activity_exclusions layout, a FrameLayout root with no child view fields. Both inflate
 * overloads end in bind, which casts the root.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.garrofen.R;

/**
 * Binding for the activity_exclusions layout. Every field is non-null once bind returns.
 */
public final class ActivityExclusionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityExclusionsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the root's layout attributes are resolved against it even though it is not
    // attached here; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.activity_exclusions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusionsBinding bind(@NonNull View rootView) {
    // Any root other than a FrameLayout throws ClassCastException.
    return new ActivityExclusionsBinding((FrameLayout) rootView);
  }
}
