/*
 * Binds the fragment_loyalty_rewards layout: a ConstraintLayout root with a ContentErrorView, a
 * RecyclerView, a SwipeRefreshLayout and a CustomToolbar. Both inflate overloads produce the tree
 * and pass it to bind. bind resolves the four ids in turn and returns a binding only when every
 * one is found. Otherwise it throws with the first missing id.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

/**
 * Holds the views of fragment_loyalty_rewards, the list of rewards to buy with points.
 */
public final class FragmentLoyaltyRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final RecyclerView rewardsRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private FragmentLoyaltyRewardsBinding(@NonNull ConstraintLayout rootView, @NonNull ContentErrorView errorView, @NonNull RecyclerView rewardsRecycler, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.rewardsRecycler = rewardsRecycler;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the inflated root, which bind later casts. Any
    // attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_loyalty_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyRewardsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names exactly the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path. Finishing
    // the block normally is impossible because it ends in a return.
    missingId: {
      id = R.id.errorView;
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.rewardsRecycler;
      RecyclerView rewardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRecycler == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four children are present.
      return new FragmentLoyaltyRewardsBinding((ConstraintLayout) rootView, errorView, rewardsRecycler, swipeRefresh, toolbar);
    }
    // A layout lacking rewardsRecycler stops at the second lookup. The message then ends in
    // id/rewardsRecycler, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
