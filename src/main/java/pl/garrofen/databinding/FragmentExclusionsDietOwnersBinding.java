/*
 * Inflates or wraps the fragment_exclusions_diet_owners layout and hands out its LinearLayout
 * root, a CustomToolbar and a RecyclerView as typed fields. Both inflate overloads end in bind,
 * which looks each child up by id and builds the binding only when every lookup succeeds. The
 * caller therefore gets either a complete binding or an exception.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Binding for the fragment_exclusions_diet_owners layout. Every field is non-null once bind returns.
 */
public final class FragmentExclusionsDietOwnersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final RecyclerView dietOwnersRecycler;

  /**
   * Private, so bind is the only path that creates an instance.
   */
  private FragmentExclusionsDietOwnersBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar toolbar, @NonNull RecyclerView dietOwnersRecycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dietOwnersRecycler = dietOwnersRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExclusionsDietOwnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params from it. Attaching happens
   * separately below, and passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentExclusionsDietOwnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exclusions_diet_owners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExclusionsDietOwnersBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Lookups run in field order. If the toolbar is found and the recycler is absent, id ends as
      // R.id.dietOwnersRecycler and the message names that view.
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.dietOwnersRecycler;
      RecyclerView dietOwnersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dietOwnersRecycler == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentExclusionsDietOwnersBinding((LinearLayout) rootView, toolbar,
          dietOwnersRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
