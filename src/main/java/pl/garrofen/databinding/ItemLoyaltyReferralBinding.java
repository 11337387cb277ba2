/*
 * Binds a referred friend row with date, name and points texts under a ConstraintLayout root.
 * inflate passes the inflated row to bind, which resolves the three texts in that order. bind
 * fails with a NullPointerException naming the first absent text, so a returned binding has every
 * field set.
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

import pl.garrofen.R;

/**
 * Holds the views of item_loyalty_referral, one referred friend.
 */
public final class ItemLoyaltyReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView points;

  /**
   * Reached only from bind, after all three lookups succeed.
   */
  private ItemLoyaltyReferralBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date, @NonNull TextView name, @NonNull TextView points) {
    this.rootView = rootView;
    this.date = date;
    this.name = name;
    this.points = points;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are created from the root's layout_ attributes.
   */
  @NonNull
  public static ItemLoyaltyReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loyalty_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyReferralBinding bind(@NonNull View rootView) {
    // Remembers the id under test; a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemLoyaltyReferralBinding((ConstraintLayout) rootView, date, name, points);
    }
    // getResourceName maps the numeric id to its resource name for the message and may throw
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
