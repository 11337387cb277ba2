/*
 * Binds item_surveys_once_choice, whose root is an AppCompatRadioButton exposed again as
 * answerRadioButton. inflate creates the button, optionally adds it to a parent, and passes it to
 * bind, which casts it without any id lookup.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import pl.garrofen.R;

/**
 * A view binding class for the layout file item_surveys_once_choice.xml.
 */
public final class ItemSurveysOnceChoiceBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  @NonNull
  public final AppCompatRadioButton answerRadioButton;

  private ItemSurveysOnceChoiceBinding(@NonNull AppCompatRadioButton rootView, @NonNull AppCompatRadioButton answerRadioButton) {
    this.rootView = rootView;
    this.answerRadioButton = answerRadioButton;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveysOnceChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveysOnceChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the button that parent's layout params while keeping it detached until
    // addView.
    View root = inflater.inflate(R.layout.item_surveys_once_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveysOnceChoiceBinding bind(@NonNull View rootView) {
    // There is no lookup and so no missing-id error; passing any other view type fails here with
    // ClassCastException.
    AppCompatRadioButton answerRadioButton = (AppCompatRadioButton) rootView;
    return new ItemSurveysOnceChoiceBinding((AppCompatRadioButton) rootView, answerRadioButton);
  }
}
