/*
 * Wraps the fragment_loyalty_reward_details layout, whose ConstraintLayout root holds two
 * TextViews for text, an ImageView, a MaterialButton, a points TextView, two ProgressBars and a
 * CustomToolbar. inflate builds the tree and calls bind. bind checks eight ids in alphabetical
 * order of their names and constructs the binding once all are found. The fields are public and
 * final, so callers reach the views directly and cannot swap them.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Holds the views of fragment_loyalty_reward_details, one reward and the button that orders it.
 */
public final class FragmentLoyaltyRewardDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton makeOrder;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView points;

  @NonNull
  public final ProgressBar pointsProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Receives the eight children in the same alphabetical order bind uses. Reordering one list
   * without the other would mix up same-typed arguments such as the two ProgressBars.
   */
  private FragmentLoyaltyRewardDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description, @NonNull ImageView image, @NonNull MaterialButton makeOrder, @NonNull TextView name, @NonNull TextView points, @NonNull ProgressBar pointsProgress, @NonNull ProgressBar progressBar, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.makeOrder = makeOrder;
    this.name = name;
    this.points = points;
    this.pointsProgress = pointsProgress;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyRewardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyRewardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_reward_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyRewardDetailsBinding bind(@NonNull View rootView) {
    // Tracks which id is being resolved, so the failure path can report it.
    int id;
    // Any null lookup breaks out of this block and skips the return. Execution then falls through
    // to the throw below.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.makeOrder;
      MaterialButton makeOrder = ViewBindings.findChildViewById(rootView, id);
      if (makeOrder == null) {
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

      // pointsProgress and progressBar share a type but have separate ids. Each must exist on its
      // own.
      id = R.id.pointsProgress;
      ProgressBar pointsProgress = ViewBindings.findChildViewById(rootView, id);
      if (pointsProgress == null) {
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

      // Reached only when all eight views exist. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentLoyaltyRewardDetailsBinding((ConstraintLayout) rootView, description, image, makeOrder, name, points, pointsProgress, progressBar, toolbar);
    }
    // If only toolbar is absent, every earlier check passes and id ends as R.id.toolbar. The
    // message then names id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
