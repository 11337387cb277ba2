/*
 * Binds the loyalty-program screen layout to typed fields, two of which are nested bindings for
 * included sub-layouts rather than plain views. bind walks the ids in order. For buttons and
 * points, it first finds the included view and immediately binds it with that sub-layout's own
 * binding class before moving on. The result is one object that reaches this screen's views
 * directly and the sub-layouts' views through buttons and points.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

public final class FragmentLoyaltyProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityLabel;

  /**
   * Holds a binding built from the view with id buttons, not the view itself; the included
   * layout's children are reached through this binding.
   */
  @NonNull
  public final LayoutLoyaltyButtonsBinding buttons;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final RecyclerView pageRecycler;

  /**
   * The same arrangement as buttons, for the view with id points.
   */
  @NonNull
  public final LayoutLoyaltyProgramPointsBinding points;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentLoyaltyProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityLabel, @NonNull LayoutLoyaltyButtonsBinding buttons,
      @NonNull ContentErrorView errorView, @NonNull ConstraintLayout headerSection,
      @NonNull RecyclerView pageRecycler, @NonNull LayoutLoyaltyProgramPointsBinding points,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.activityLabel = activityLabel;
    this.buttons = buttons;
    this.errorView = errorView;
    this.headerSection = headerSection;
    this.pageRecycler = pageRecycler;
    this.points = points;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyProgramBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activityLabel;
      TextView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.buttons;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested bind call.
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // Runs as soon as the included view is found, so any exception it throws propagates out of
      // this bind before errorView and the later ids are checked, bypassing the missing-id message
      // below.
      LayoutLoyaltyButtonsBinding buttonsBinding = LayoutLoyaltyButtonsBinding.bind(buttons);

      id = R.id.errorView;
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.headerSection;
      ConstraintLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.pageRecycler;
      RecyclerView pageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pageRecycler == null) {
        break missingId;
      }

      id = R.id.points;
      View points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }
      // As with buttons, a failure inside this nested bind leaves progressBar, scrollView,
      // swipeRefresh and toolbar unchecked.
      LayoutLoyaltyProgramPointsBinding pointsBinding = LayoutLoyaltyProgramPointsBinding.bind(points);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // The constructor receives the nested bindings, not the raw included views; those views
      // remain reachable through each binding's getRoot.
      return new FragmentLoyaltyProgramBinding((ConstraintLayout) rootView, activityLabel,
          buttonsBinding, errorView, headerSection, pageRecycler, pointsBinding, progressBar,
          scrollView, swipeRefresh, toolbar);
    }
    // id holds whatever was assigned last before the break. For example, a missing points view
    // reports points, not pageRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
