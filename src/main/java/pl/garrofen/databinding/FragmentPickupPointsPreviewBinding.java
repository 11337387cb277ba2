/*
 * Binds the pickup-points preview layout, whose ConstraintLayout root holds a progress bar, a
 * Material TabLayout, a CustomToolbar and a ViewPager2, each exposed as a final public field.
 * inflate creates the views from the layout resource and hands the root to bind. bind looks the
 * four children up by ID and either returns a fully populated binding or throws a
 * NullPointerException naming the first ID it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * A view binding class for the layout file fragment_pickup_points_preview.xml.
 */
public final class FragmentPickupPointsPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * tabLayout and viewPager are separate references; this class does not connect the tabs to the
   * pager's pages.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPickupPointsPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull CustomToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupPointsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupPointsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not parent; parent only
    // provides layout parameters, and the manual addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pickup_points_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupPointsPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run progressBar, tabLayout, toolbar, viewPager; the first null result breaks out
    // with id set to that view's ID, so later views are not checked.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the bound view is
      // of another class.
      return new FragmentPickupPointsPreviewBinding((ConstraintLayout) rootView, progressBar,
          tabLayout, toolbar, viewPager);
    }
    // Only a break reaches here, so id is the first missing ID and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
