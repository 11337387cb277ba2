/*
 * Inflates or wraps the custom_toolbar layout and resolves five required children under its
 * ConstraintLayout root: a left action icon, a title and three right-side action views. bind looks
 * them up in declaration order and throws a NullPointerException naming the first absent id. Every
 * field of a returned holder therefore refers to a view found under the root.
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
 * Immutable holder for the root and five child views; its only creation path is bind, reached
 * directly or through inflate.
 */
public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftActionIcon;

  @NonNull
  public final ImageView rightActionIcon;

  @NonNull
  public final TextView rightActionText;

  @NonNull
  public final ImageView rightSecondaryActionIcon;

  @NonNull
  public final TextView toolbarTitle;

  private CustomToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftActionIcon, @NonNull ImageView rightActionIcon, @NonNull TextView rightActionText, @NonNull ImageView rightSecondaryActionIcon, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.leftActionIcon = leftActionIcon;
    this.rightActionIcon = rightActionIcon;
    this.rightActionText = rightActionText;
    this.rightSecondaryActionIcon = rightSecondaryActionIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break reports the right one. For example,
      // with rightActionText absent, id holds R.id.rightActionText when control leaves the block.
      id = R.id.leftActionIcon;
      ImageView leftActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftActionIcon == null) {
        break missingId;
      }

      id = R.id.rightActionIcon;
      ImageView rightActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightActionIcon == null) {
        break missingId;
      }

      id = R.id.rightActionText;
      TextView rightActionText = ViewBindings.findChildViewById(rootView, id);
      if (rightActionText == null) {
        break missingId;
      }

      id = R.id.rightSecondaryActionIcon;
      ImageView rightSecondaryActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightSecondaryActionIcon == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The three ImageViews and the two TextViews share types, so this argument order must match
      // the constructor's parameter order. Otherwise views would go to the wrong fields without a
      // compile error.
      return new CustomToolbarBinding((ConstraintLayout) rootView, leftActionIcon, rightActionIcon, rightActionText, rightSecondaryActionIcon, toolbarTitle);
    }
    // The missing id is resolved to its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
