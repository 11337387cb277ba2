/*
 * Inflates or wraps the activity_loyalty_program layout and looks up its single required child,
 * the FragmentContainerView with id navHostFragment. Both inflate overloads funnel into bind,
 * which searches below the root and throws if the child is absent. Otherwise bind builds the
 * immutable holder, and getRoot returns the FrameLayout root.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Holds the views of activity_loyalty_program, the host of the loyalty program screens.
 */
public final class ActivityLoyaltyProgramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityLoyaltyProgramBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loyalty_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyProgramBinding bind(@NonNull View rootView) {
    int id;
    // The label missingId and the String local missingId below live in separate namespaces, so
    // reusing the name compiles.
    missingId: {
      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ActivityLoyaltyProgramBinding((FrameLayout) rootView, navHostFragment);
    }
    // getResourceName turns the numeric id into a name of the form package:id/navHostFragment for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
