/*
 * Binds the pickup-points map layout, giving typed access to a map container, a progress bar and a
 * CustomToolbar under a ConstraintLayout root. Either inflate overload ends in bind, which finds
 * the three children by ID in alphabetical order. The binding is built through the private
 * constructor only when none is missing; otherwise bind throws a NullPointerException with the
 * resource name of the first missing ID.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * A view binding class for the layout file fragment_pickup_points_map.xml.
 */
public final class FragmentPickupPointsMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private, so every instance comes from bind with all three child references already checked for
   * null.
   */
  private FragmentPickupPointsMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mapContainer, @NonNull ProgressBar progressBar,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupPointsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupPointsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_pickup_points_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupPointsMapBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so when a break fires it names the lookup that
    // returned null; with progressBar absent, the throw reports R.id.progressBar even if toolbar
    // is also absent.
    missingId: {
      id = R.id.mapContainer;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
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

      return new FragmentPickupPointsMapBinding((ConstraintLayout) rootView, mapContainer,
          progressBar, toolbar);
    }
    // Reached only through a break, since the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
