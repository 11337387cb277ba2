/*
 * Gives typed access to the views of the item_addition layout, whose root is a MaterialCardView.
 * inflate builds the card and passes it to bind, which looks up ten children and reuses the root
 * for one more field. The binding is built only once every lookup succeeds; otherwise bind throws
 * with the first missing ID.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import pl.garrofen.base.ui.view.CounterView;

import pl.garrofen.R;

public final class ItemAdditionBinding implements ViewBinding {
  /**
   * Holds the same object as cardView, since bind passes the cast root for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView additionImage;

  @NonNull
  public final TextView additionName;

  @NonNull
  public final ImageView calendarImage;

  /**
   * Not looked up by ID. bind takes it straight from the root, so getRoot() and cardView return
   * one object.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final TextView edit;

  @NonNull
  public final LinearLayout editLayout;

  /**
   * A card nested inside the root card, found by R.id.imageContainer. It is a distinct object from
   * cardView.
   */
  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final TextView numberOfSelectedDays;

  @NonNull
  public final TextView price;

  private ItemAdditionBinding(@NonNull MaterialCardView rootView, @NonNull ImageView additionImage, @NonNull TextView additionName, @NonNull ImageView calendarImage, @NonNull MaterialCardView cardView, @NonNull CheckBox checkBox, @NonNull CounterView counterView, @NonNull TextView edit, @NonNull LinearLayout editLayout, @NonNull MaterialCardView imageContainer, @NonNull TextView numberOfSelectedDays, @NonNull TextView price) {
    this.rootView = rootView;
    this.additionImage = additionImage;
    this.additionName = additionName;
    this.calendarImage = calendarImage;
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.counterView = counterView;
    this.edit = edit;
    this.editLayout = editLayout;
    this.imageContainer = imageContainer;
    this.numberOfSelectedDays = numberOfSelectedDays;
    this.price = price;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_addition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additionImage;
      ImageView additionImage = ViewBindings.findChildViewById(rootView, id);
      if (additionImage == null) {
        break missingId;
      }

      id = R.id.additionName;
      TextView additionName = ViewBindings.findChildViewById(rootView, id);
      if (additionName == null) {
        break missingId;
      }

      id = R.id.calendarImage;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is not reassigned here and no break
      // follows. A root that is not a MaterialCardView throws ClassCastException at this cast.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.counterView;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.numberOfSelectedDays;
      TextView numberOfSelectedDays = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSelectedDays == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as cardView. The repeated
      // cast succeeds because the same object was already cast above.
      return new ItemAdditionBinding((MaterialCardView) rootView, additionImage, additionName, calendarImage, cardView, checkBox, counterView, edit, editLayout, imageContainer, numberOfSelectedDays, price);
    }
    // id reflects the last lookup tried. For example, a missing edit view leaves R.id.edit, since
    // the cardView step never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
