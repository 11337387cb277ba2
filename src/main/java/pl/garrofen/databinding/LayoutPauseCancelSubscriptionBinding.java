/*
 * Binds a pause-or-cancel subscription layout with a LinearLayout root to a description text, a
 * close icon, a header title and a RecyclerView of options. The inflate overloads create the tree
 * and pass it to bind. bind looks up the four views in field order and stops at the first absent
 * one, throwing an exception with its resource name. The binding sets no adapter or click
 * handling.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Holds the views of layout_pause_cancel_subscription, the pause or cancel dialog of a subscription.
 */
public final class LayoutPauseCancelSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelPauseSubscriptionText;

  /**
   * An ImageView, not a button class, so any click handling has to be set on it by the caller.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Looked up by id under the root here, unlike the header binding whose root is the title itself.
   */
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached only from bind, with four views that have all passed the null checks.
   */
  private LayoutPauseCancelSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelPauseSubscriptionText, @NonNull ImageView closeButton, @NonNull TextView headerTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelPauseSubscriptionText = cancelPauseSubscriptionText;
    this.closeButton = closeButton;
    this.headerTitle = headerTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPauseCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPauseCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false defers attaching to the check below; attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_pause_cancel_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPauseCancelSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: with closeButton and recyclerView both absent, closeButton is
    // reported because it comes second and recyclerView last.
    missingId: {
      id = R.id.cancelPauseSubscriptionText;
      TextView cancelPauseSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (cancelPauseSubscriptionText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is cast to RecyclerView, so another view class under this id throws
      // ClassCastException instead of the missing-id exception.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new LayoutPauseCancelSubscriptionBinding((LinearLayout) rootView, cancelPauseSubscriptionText, closeButton, headerTitle, recyclerView);
    }
    // Turns the integer id into its resource name; an id unknown to the resources throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
