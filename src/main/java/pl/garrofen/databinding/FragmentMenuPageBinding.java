/*
 * Turns an inflated fragment_menu_page view tree into a holder whose final public fields point at
 * its error view, content frame, padding view and RecyclerView, while the FrameLayout root stays
 * private behind getRoot. Both inflate overloads create the layout without attaching it and then
 * pass the new root to bind. Callers may also call bind directly on a tree they already hold. bind
 * resolves every child by id and either builds the holder or throws, naming the first id it could
 * not find.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

/**
 * Wraps fragment_menu_page, one day of the menu.
 */
public final class FragmentMenuPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final FrameLayout menuPageContent;

  @NonNull
  public final View paddingView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMenuPageBinding(@NonNull FrameLayout rootView,
      @NonNull ContentErrorView errorView, @NonNull FrameLayout menuPageContent,
      @NonNull View paddingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.menuPageContent = menuPageContent;
    this.paddingView = paddingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new layout root rather than the parent, which
    // is what bind needs for its FrameLayout cast; any attaching is done afterwards. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first absent view and skips the lookups after it.
    missingId: {
      id = R.id.errorView;
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.menuPageContent;
      FrameLayout menuPageContent = ViewBindings.findChildViewById(rootView, id);
      if (menuPageContent == null) {
        break missingId;
      }

      id = R.id.paddingView;
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, even when all the
      // children were found.
      return new FragmentMenuPageBinding((FrameLayout) rootView, errorView, menuPageContent,
          paddingView, recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
