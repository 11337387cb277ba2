/*
 * Gives typed, non-null access to the four children of the fragment_auto_pay_transaction layout
 * under a LinearLayout root: a toolbar, the contentLayout FrameLayout, an APTransactionView and a
 * progress bar. Inflating ends in bind, which looks them up by ID in that order and builds the
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.teldator.autopay.sdk.views.transaction.APTransactionView;

public final class FragmentAutoPayTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final APTransactionView transactionView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentAutoPayTransactionBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbar, @NonNull FrameLayout contentLayout, @NonNull APTransactionView transactionView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.transactionView = transactionView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPayTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoPayTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself. A non-null parent only supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_auto_pay_transaction, parent, false);
    // Attaching with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPayTransactionBinding bind(@NonNull View rootView) {
    int id;
    // If transactionView is absent, the toolbar and contentLayout lookups pass and id is left at
    // the transactionView ID for the message. progressBar is then skipped.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.transactionView;
      APTransactionView transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragmentAutoPayTransactionBinding((LinearLayout) rootView, toolbar, contentLayout, transactionView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
