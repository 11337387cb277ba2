/*
 * Wraps item_surveys_multi_choice, a layout whose root is a single CheckBox held both as rootView
 * and as answerCheckBox. An instance comes from inflate or from bind. Neither searches for
 * children, so the only failure is a cast error on a view that is not a CheckBox.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.garrofen.R;

/**
 * A view binding class for the layout file item_surveys_multi_choice.xml.
 */
public final class ItemSurveysMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox answerCheckBox;

  /**
   * Called from bind, both arguments are the same CheckBox.
   */
  private ItemSurveysMultiChoiceBinding(@NonNull CheckBox rootView, @NonNull CheckBox answerCheckBox) {
    this.rootView = rootView;
    this.answerCheckBox = answerCheckBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveysMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveysMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the CheckBox and not parent, which would fail the
    // cast in bind.
    View root = inflater.inflate(R.layout.item_surveys_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveysMultiChoiceBinding bind(@NonNull View rootView) {
    // There is no lookup, so there is no missing-id error; a view of another type fails here with
    // ClassCastException.
    CheckBox answerCheckBox = (CheckBox) rootView;
    return new ItemSurveysMultiChoiceBinding((CheckBox) rootView, answerCheckBox);
  }
}
