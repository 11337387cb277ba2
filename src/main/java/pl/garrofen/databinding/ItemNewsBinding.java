/*
 * Wraps one news row, made of a date text, a header text and an icon under a ConstraintLayout
 * root. inflate builds the row and hands it to bind. bind fetches the three children in that order
 * and builds the binding, or throws naming the first missing ID. The returned object holds only
 * references to those views.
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
 * A view binding class for the layout file item_news.xml.
 */
public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newsDateTextView;

  @NonNull
  public final TextView newsHeaderTextView;

  @NonNull
  public final ImageView newsIconImageView;

  private ItemNewsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView newsDateTextView, @NonNull TextView newsHeaderTextView, @NonNull ImageView newsIconImageView) {
    this.rootView = rootView;
    this.newsDateTextView = newsDateTextView;
    this.newsHeaderTextView = newsHeaderTextView;
    this.newsIconImageView = newsIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so on request, and fails if parent is null.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The date is looked up first, so a layout missing both date and header reports only the
      // date's ID.
      id = R.id.newsDateTextView;
      TextView newsDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsDateTextView == null) {
        break missingId;
      }

      id = R.id.newsHeaderTextView;
      TextView newsHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.newsIconImageView;
      // The variable's type makes a non-ImageView with this ID throw ClassCastException.
      ImageView newsIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsIconImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ItemNewsBinding((ConstraintLayout) rootView, newsDateTextView, newsHeaderTextView, newsIconImageView);
    }
    // Reached only by a break, so id is the ID of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
