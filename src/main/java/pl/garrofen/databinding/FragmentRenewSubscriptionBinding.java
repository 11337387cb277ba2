/*
 * Inflates and binds the fragment_renew_subscription layout, exposing a calendar view from the
 * cancel-delivery feature, a confirm button, a diet name text, a progress bar and the toolbar.
 * inflate creates the tree and calls bind, which finds the five views by id below the LinearLayout
 * root, in that order. The first view not found makes bind throw a NullPointerException naming its
 * id. Otherwise bind returns one holder with all five views in final fields.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.feature.canceldelivery.ui.view.CancelDeliveryCalendarView;

/**
 * Holds the views of fragment_renew_subscription, resuming a paused subscription.
 */
public final class FragmentRenewSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CancelDeliveryCalendarView, so the view under this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CancelDeliveryCalendarView calendarView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView dietName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private and assignment-only; it relies on bind having found every view.
   */
  private FragmentRenewSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull CancelDeliveryCalendarView calendarView, @NonNull MaterialButton confirmButton, @NonNull TextView dietName, @NonNull ProgressBar progressBar, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.confirmButton = confirmButton;
    this.dietName = dietName;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenewSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done separately by addView, so attachToParent set to true with a null parent
   * fails there.
   */
  @NonNull
  public static FragmentRenewSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_renew_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenewSubscriptionBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup. With calendarView and confirmButton found but dietName
    // absent, it holds R.id.dietName when the block is left.
    int id;
    missingId: {
      id = R.id.calendarView;
      CancelDeliveryCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dietName;
      TextView dietName = ViewBindings.findChildViewById(rootView, id);
      if (dietName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is the final check, after all five lookups; a root of another type throws
      // ClassCastException.
      return new FragmentRenewSubscriptionBinding((LinearLayout) rootView, calendarView, confirmButton, dietName, progressBar, toolbar);
    }
    // Reached only by a break. The message is the fixed text plus the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
