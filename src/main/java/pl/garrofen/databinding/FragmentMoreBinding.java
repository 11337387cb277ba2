/*
 * Binds the "more" screen's layout, exposing a logo image, a RecyclerView and the app's
 * CustomToolbar as final fields over a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind checks logo, moreRecyclerView and toolbar in that order and builds the
 * binding only if all three exist; otherwise it throws a NullPointerException naming the first
 * absent ID.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * A view binding class for the layout file fragment_more.xml.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView moreRecyclerView;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull RecyclerView moreRecyclerView, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.logo = logo;
    this.moreRecyclerView = moreRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attaching is left to the addView
    // below so bind gets the layout's root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each break skips the return and lands at the throw with id still holding the ID that just
    // failed; if logo and toolbar were both absent, id would be R.id.logo because the block stops
    // at the first break.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.moreRecyclerView;
      RecyclerView moreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException, even though
      // all three children were found.
      return new FragmentMoreBinding((ConstraintLayout) rootView, logo, moreRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
