/*
 * Binds the pickup-points list layout: a RecyclerView, a NestedScrollView and a search bar under a
 * ConstraintLayout root. Unlike the other children, the search bar is held as its own
 * ViewSearchBarBinding, built inside bind from the view found under its ID. Callers therefore
 * reach the search bar's parts through that nested binding. inflate feeds the inflated root to
 * bind, which throws a NullPointerException naming the first missing ID if any of the three is
 * absent.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * A view binding class for the layout file fragment_pickup_points_preview_list.xml.
 */
public final class FragmentPickupPointsPreviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pickupPointsRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding rather than a view, built from the view found under R.id.searchBar.
   */
  @NonNull
  public final ViewSearchBarBinding searchBar;

  private FragmentPickupPointsPreviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pickupPointsRecycler, @NonNull NestedScrollView scrollView,
      @NonNull ViewSearchBarBinding searchBar) {
    this.rootView = rootView;
    this.pickupPointsRecycler = pickupPointsRecycler;
    this.scrollView = scrollView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupPointsPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupPointsPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; attaching happens by hand below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pickup_points_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupPointsPreviewListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pickupPointsRecycler;
      RecyclerView pickupPointsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointsRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Only presence is checked here; the view is then passed to ViewSearchBarBinding.bind rather
      // than stored directly.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs only after the null check, so it always gets a non-null view; any exception it throws
      // propagates as is and does not pass through this method's missing-ID message.
      ViewSearchBarBinding binding_searchBar = ViewSearchBarBinding.bind(searchBar);

      // The fourth argument is the nested binding, not the searchBar view itself.
      return new FragmentPickupPointsPreviewListBinding((ConstraintLayout) rootView,
          pickupPointsRecycler, scrollView, binding_searchBar);
    }
    // Reached only by a break, with id naming the first of pickupPointsRecycler, scrollView or
    // searchBar that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
