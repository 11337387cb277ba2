/*
 * Gives typed access to the EditText with id searchQuery inside the FrameLayout root of
 * view_search_bar. inflate builds the tree and passes it to bind. bind throws a
 * NullPointerException naming searchQuery when that view is absent.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Holds the views of view_search_bar, a search field over a list.
 */
public final class ViewSearchBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as EditText; bind's generic lookup casts the found view to this type.
   */
  @NonNull
  public final EditText searchQuery;

  private ViewSearchBarBinding(@NonNull FrameLayout rootView, @NonNull EditText searchQuery) {
    this.rootView = rootView;
    this.searchQuery = searchQuery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached with parent for layout parameters; addView attaches afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchQuery;
      EditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      // Requires a FrameLayout root, and otherwise throws ClassCastException.
      return new ViewSearchBarBinding((FrameLayout) rootView, searchQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
