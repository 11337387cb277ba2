/*
 * Inflates or wraps calendar_day_container and resolves its two required children, dayTextView and
 * deliveryIcon, under a FrameLayout root. bind checks dayTextView first and deliveryIcon second
 * and throws on the first one that is absent.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Binding for calendar_day_container, one day cell of the calendars.
 */
public final class CalendarDayContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final ImageView deliveryIcon;

  private CalendarDayContainerBinding(@NonNull FrameLayout rootView, @NonNull TextView dayTextView, @NonNull ImageView deliveryIcon) {
    this.rootView = rootView;
    this.dayTextView = dayTextView;
    this.deliveryIcon = deliveryIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's root rather than parent, which is the
    // view bind casts.
    View root = inflater.inflate(R.layout.calendar_day_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayContainerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dayTextView;
      // Searched among the root's descendants rather than the root itself, so the day text cannot
      // be the root view.
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.deliveryIcon;
      ImageView deliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIcon == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new CalendarDayContainerBinding((FrameLayout) rootView, dayTextView, deliveryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
