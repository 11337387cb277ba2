/*
 * Wraps an inflated loyalty-buttons layout whose root must be a LinearLayout with three
 * CardRowButton views below it. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor. bind looks up referrals, regulations and rewards in that order, then
 * either builds the binding or throws an exception naming the first id it could not find.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CardRowButton;

/**
 * Holds the views of layout_loyalty_buttons: the rows leading to rewards, referrals and the regulations.
 */
public final class LayoutLoyaltyButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardRowButton referrals;

  @NonNull
  public final CardRowButton regulations;

  @NonNull
  public final CardRowButton rewards;

  /**
   * Private, so every instance comes from bind, after all three lookups have returned non-null
   * views.
   */
  private LayoutLoyaltyButtonsBinding(@NonNull LinearLayout rootView, @NonNull CardRowButton referrals, @NonNull CardRowButton regulations, @NonNull CardRowButton rewards) {
    this.rootView = rootView;
    this.referrals = referrals;
    this.regulations = regulations;
    this.rewards = rewards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and the view is added by
    // hand below; passing true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_loyalty_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the one that was
    // missing.
    missingId: {
      id = R.id.referrals;
      CardRowButton referrals = ViewBindings.findChildViewById(rootView, id);
      if (referrals == null) {
        break missingId;
      }

      id = R.id.regulations;
      CardRowButton regulations = ViewBindings.findChildViewById(rootView, id);
      if (regulations == null) {
        break missingId;
      }

      id = R.id.rewards;
      CardRowButton rewards = ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new LayoutLoyaltyButtonsBinding((LinearLayout) rootView, referrals, regulations, rewards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
