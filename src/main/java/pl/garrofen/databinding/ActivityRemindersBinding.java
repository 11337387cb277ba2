/*
 * Wraps the activity_reminders layout and exposes only its FrameLayout root. inflate builds the
 * view, optionally attaches it and delegates to bind, which casts and wraps it.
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
 * Binding for the activity_reminders layout. Every field is non-null once bind returns.
 */
public final class ActivityRemindersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityRemindersBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reminders, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindersBinding bind(@NonNull View rootView) {
    // No child lookups are done, so the only failure is a ClassCastException when the view is not
    // a FrameLayout.
    return new ActivityRemindersBinding((FrameLayout) rootView);
  }
}
