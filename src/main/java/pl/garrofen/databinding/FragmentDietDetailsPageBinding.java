/*
 * Binds the fragment_diet_details_page layout, which has three required children under a
 * LinearLayout root. The inflate overloads delegate to bind. bind finds deliveryReminderInfo,
 * dietName and recyclerView in that order and throws NullPointerException naming the first one
 * absent.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Holds the views of fragment_diet_details_page, one day of the diet calendar's pager.
 */
public final class FragmentDietDetailsPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliveryReminderInfo;

  @NonNull
  public final TextView dietName;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDietDetailsPageBinding(@NonNull LinearLayout rootView, @NonNull TextView deliveryReminderInfo, @NonNull TextView dietName, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deliveryReminderInfo = deliveryReminderInfo;
    this.dietName = dietName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDietDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDietDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root stays the layout's top view. If attachToParent is true, the root
    // is added to parent manually, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_diet_details_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDietDetailsPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before each lookup so that a break leaves it pointing at the missing
      // view. Example: without dietName, the message ends in id/dietName, and recyclerView is
      // never searched.
      id = R.id.deliveryReminderInfo;
      TextView deliveryReminderInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryReminderInfo == null) {
        break missingId;
      }

      id = R.id.dietName;
      TextView dietName = ViewBindings.findChildViewById(rootView, id);
      if (dietName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after all three children are found. A root of another
      // type throws ClassCastException here.
      return new FragmentDietDetailsPageBinding((LinearLayout) rootView, deliveryReminderInfo, dietName, recyclerView);
    }
    // getResourceName gives a readable package:id/name string for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
