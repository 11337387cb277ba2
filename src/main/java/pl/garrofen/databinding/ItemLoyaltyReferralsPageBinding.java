/*
 * Wraps an inflated loyalty referrals page so its views can be used as typed fields. The inflate
 * methods build the view tree from the layout and pass its root to bind. bind finds the
 * instruction section and the placeholder text, and wraps the section in its own binding. If an ID
 * cannot be found, bind throws and names the first missing one. The object holds only references
 * set at construction, so it stays tied to one view tree.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Holds the views of item_loyalty_referrals_page; the instruction's views belong to LayoutLoyaltyReferralsInstructionBinding.
 */
public final class ItemLoyaltyReferralsPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutLoyaltyReferralsInstructionBinding instructionLayout;

  @NonNull
  public final TextView referralsPlaceholder;

  private ItemLoyaltyReferralsPageBinding(@NonNull LinearLayout rootView, @NonNull LayoutLoyaltyReferralsInstructionBinding instructionLayout, @NonNull TextView referralsPlaceholder) {
    this.rootView = rootView;
    this.instructionLayout = instructionLayout;
    this.referralsPlaceholder = referralsPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyReferralsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyReferralsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, then adds the root by hand below. The parent only
    // supplies layout params during inflation, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_loyalty_referrals_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyReferralsPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the missing view; if
      // referralsPlaceholder is absent, id holds R.id.referralsPlaceholder when the exception is
      // built.
      id = R.id.instructionLayout;
      View instructionLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionLayout == null) {
        break missingId;
      }
      // The instruction section's own views are bound here, before the placeholder is looked up.
      LayoutLoyaltyReferralsInstructionBinding instructionLayoutBinding = LayoutLoyaltyReferralsInstructionBinding.bind(instructionLayout);

      id = R.id.referralsPlaceholder;
      TextView referralsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (referralsPlaceholder == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemLoyaltyReferralsPageBinding((LinearLayout) rootView, instructionLayoutBinding, referralsPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
