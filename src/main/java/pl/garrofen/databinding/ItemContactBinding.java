/*
 * Binds item_contact, a ConstraintLayout row with two ImageViews and a TextView. Both inflate
 * overloads build the tree and hand it to bind. bind finds each child by id and calls the private
 * constructor only when all three are present, so the public fields are never null.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * A view binding class for the layout file item_contact.xml.
 */
public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final ImageView contactNextIcon;

  @NonNull
  public final TextView contactReferenceTextView;

  /**
   * Private, so bind is the only way to get an instance with checked views.
   */
  private ItemContactBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView contactIcon, @NonNull ImageView contactNextIcon, @NonNull TextView contactReferenceTextView) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.contactNextIcon = contactNextIcon;
    this.contactReferenceTextView = contactReferenceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and attaches afterwards with addView. attachToParent true
    // with a null parent throws at that call.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is set before every lookup. If contactNextIcon is missing, for example, the break leaves
    // id equal to R.id.contactNextIcon, and contactReferenceTextView is never searched.
    missingId: {
      id = R.id.contactIcon;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contactNextIcon;
      ImageView contactNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactNextIcon == null) {
        break missingId;
      }

      id = R.id.contactReferenceTextView;
      TextView contactReferenceTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactReferenceTextView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when the layout's top element is not a
      // ConstraintLayout.
      return new ItemContactBinding((ConstraintLayout) rootView, contactIcon, contactNextIcon, contactReferenceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
