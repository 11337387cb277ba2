/*
 * Builds the two navigation actions that lead away from the reset-password-via-phone screen: one
 * to caterer selection, one to the confirmation screen. A static factory method creates each
 * action. The action keeps its arguments in a map keyed by argument name, and its setters replace
 * entries and return the same object for chaining. When navigating, getArguments copies the map
 * into a fresh Bundle under the same keys, and getActionId names the navigation resource to
 * follow. mode and userCaterings must be non-null, while deepLinkData may be null; equality and
 * hashing combine the arguments with the action id.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.login.ui.model.DeepLinkData;
import pl.garrofen.feature.resetpassword.ui.model.ResetPasswordMode;
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering;

public class ResetPasswordViaPhoneFragmentDirections {
  private ResetPasswordViaPhoneFragmentDirections() {
  }

  /**
   * Passes straight to the private constructor, so a null mode or userCaterings fails here with
   * IllegalArgumentException before any action exists; a null deepLinkData is accepted.
   */
  public static ActionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment actionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment(
      ResetPasswordMode mode, UiUserCatering[] userCaterings,
      DeepLinkData deepLinkData) {
    return new ActionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment(mode, userCaterings, deepLinkData);
  }

  /**
   * Same contract as the selection action minus the caterings array: mode must be non-null,
   * deepLinkData may be null.
   */
  public static ActionResetPasswordViaPhoneFragmentToResetPasswordConfirmationFragment actionResetPasswordViaPhoneFragmentToResetPasswordConfirmationFragment(
      ResetPasswordMode mode, DeepLinkData deepLinkData) {
    return new ActionResetPasswordViaPhoneFragmentToResetPasswordConfirmationFragment(mode, deepLinkData);
  }

  /**
   * Action to caterer selection, carrying the mode, the caterings the user can pick from, and
   * optional deep-link data.
   */
  public static class ActionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor puts all three keys and nothing removes
     * them, so every containsKey check below is true for any built instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment(
        ResetPasswordMode mode, UiUserCatering[] userCaterings,
        DeepLinkData deepLinkData) {
      // Null is rejected before storing, and the setter repeats the check, so the "mode" entry is
      // non-null for the life of the object.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      if (userCaterings == null) {
        throw new IllegalArgumentException("Argument \"userCaterings\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userCaterings", userCaterings);
      // Stored even when null, so the key is still present and getArguments writes an explicit
      // null entry instead of leaving the key out.
      this.arguments.put("deepLinkData", deepLinkData);
    }

    /**
     * Replaces the stored mode and returns this, so calls chain, e.g.
     * factory(...).setMode(m).setDeepLinkData(d).
     */
    public ActionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment setMode(
        ResetPasswordMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    public ActionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment setUserCaterings(
        UiUserCatering[] userCaterings) {
      if (userCaterings == null) {
        throw new IllegalArgumentException("Argument \"userCaterings\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userCaterings", userCaterings);
      return this;
    }

    public ActionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment setDeepLinkData(
        DeepLinkData deepLinkData) {
      this.arguments.put("deepLinkData", deepLinkData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes made through setters after one call show up
      // in the next.
      Bundle __result = new Bundle();
      if (arguments.containsKey("mode")) {
        ResetPasswordMode mode = (ResetPasswordMode) arguments.get("mode");
        // The choice depends on the declared type, not the value: a Parcelable type always takes
        // this branch, and a null value also lands here as a null parcelable entry. Enums
        // implement Serializable by language rule, so an enum type that is not Parcelable takes
        // the second branch.
        if (Parcelable.class.isAssignableFrom(ResetPasswordMode.class) || mode == null) {
          __result.putParcelable("mode", (Parcelable) Parcelable.class.cast(mode));
        } else if (Serializable.class.isAssignableFrom(ResetPasswordMode.class)) {
          __result.putSerializable("mode", (Serializable) Serializable.class.cast(mode));
        } else {
          throw new UnsupportedOperationException(ResetPasswordMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("userCaterings")) {
        UiUserCatering[] userCaterings = (UiUserCatering[]) arguments.get("userCaterings");
        // putParcelableArray accepts this array only because UiUserCatering is Parcelable, so the
        // array needs no type branch like the other arguments.
        __result.putParcelableArray("userCaterings", userCaterings);
      }
      if (arguments.containsKey("deepLinkData")) {
        DeepLinkData deepLinkData = (DeepLinkData) arguments.get("deepLinkData");
        if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deepLinkData == null) {
          __result.putParcelable("deepLinkData", (Parcelable) Parcelable.class.cast(deepLinkData));
        } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
          __result.putSerializable("deepLinkData", (Serializable) Serializable.class.cast(deepLinkData));
        } else {
          throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action that the navigation component looks up in the graph
      // to find the destination.
      return R.id.action_resetPasswordViaPhoneFragment_to_resetPasswordSelectCateringFragment;
    }

    @SuppressWarnings("unchecked")
    public ResetPasswordMode getMode() {
      return (ResetPasswordMode) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    public UiUserCatering[] getUserCaterings() {
      // Returns the stored array reference itself, so a caller changing its elements also changes
      // what later getArguments calls write.
      return (UiUserCatering[]) arguments.get("userCaterings");
    }

    @SuppressWarnings("unchecked")
    public DeepLinkData getDeepLinkData() {
      return (DeepLinkData) arguments.get("deepLinkData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment that = (ActionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment) object;
      // Presence is compared first, so an argument that is absent on one side and null on the
      // other still counts as a difference.
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
        return false;
      }
      if (arguments.containsKey("userCaterings") != that.arguments.containsKey("userCaterings")) {
        return false;
      }
      // Arrays use identity equals, so two actions built with distinct arrays of equal content are
      // unequal; only the same array instance matches.
      if (getUserCaterings() != null ? !getUserCaterings().equals(that.getUserCaterings()) : that.getUserCaterings() != null) {
        return false;
      }
      if (arguments.containsKey("deepLinkData") != that.arguments.containsKey("deepLinkData")) {
        return false;
      }
      if (getDeepLinkData() != null ? !getDeepLinkData().equals(that.getDeepLinkData()) : that.getDeepLinkData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts at 1 and folds in each part times 31; with mode hash m, caterings hash c, null
      // deepLinkData and action id a, the result is ((31 + m) * 31 + c) * 31 * 31 + a.
      result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
      // Arrays.hashCode hashes by element content and gives 0 for a null array.
      result = 31 * result + Arrays.hashCode(getUserCaterings());
      result = 31 * result + (getDeepLinkData() != null ? getDeepLinkData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The caterings array prints through Object.toString, so the output shows its type and
      // identity hash, not its elements.
      return "ActionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + ", userCaterings=" + getUserCaterings()
          + ", deepLinkData=" + getDeepLinkData()
          + "}";
    }
  }

  /**
   * Action to the confirmation screen; it follows the same map, Bundle and equality rules as the
   * selection action but carries only mode and deepLinkData.
   */
  public static class ActionResetPasswordViaPhoneFragmentToResetPasswordConfirmationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionResetPasswordViaPhoneFragmentToResetPasswordConfirmationFragment(
        ResetPasswordMode mode, DeepLinkData deepLinkData) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      // Kept even when null, so getArguments always writes a "deepLinkData" entry.
      this.arguments.put("deepLinkData", deepLinkData);
    }

    public ActionResetPasswordViaPhoneFragmentToResetPasswordConfirmationFragment setMode(
        ResetPasswordMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    public ActionResetPasswordViaPhoneFragmentToResetPasswordConfirmationFragment setDeepLinkData(
        DeepLinkData deepLinkData) {
      this.arguments.put("deepLinkData", deepLinkData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A fresh Bundle is built per call, with the same Parcelable-then-Serializable choice by
      // declared type as the selection action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("mode")) {
        ResetPasswordMode mode = (ResetPasswordMode) arguments.get("mode");
        if (Parcelable.class.isAssignableFrom(ResetPasswordMode.class) || mode == null) {
          __result.putParcelable("mode", (Parcelable) Parcelable.class.cast(mode));
        } else if (Serializable.class.isAssignableFrom(ResetPasswordMode.class)) {
          __result.putSerializable("mode", (Serializable) Serializable.class.cast(mode));
        } else {
          throw new UnsupportedOperationException(ResetPasswordMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("deepLinkData")) {
        DeepLinkData deepLinkData = (DeepLinkData) arguments.get("deepLinkData");
        if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deepLinkData == null) {
          __result.putParcelable("deepLinkData", (Parcelable) Parcelable.class.cast(deepLinkData));
        } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
          __result.putSerializable("deepLinkData", (Serializable) Serializable.class.cast(deepLinkData));
        } else {
          throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Id of the navigation action toward the confirmation screen; equals also compares it,
      // although both sides of the same class always return this value.
      return R.id.action_resetPasswordViaPhoneFragment_to_resetPasswordConfirmationFragment;
    }

    @SuppressWarnings("unchecked")
    public ResetPasswordMode getMode() {
      return (ResetPasswordMode) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    public DeepLinkData getDeepLinkData() {
      return (DeepLinkData) arguments.get("deepLinkData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionResetPasswordViaPhoneFragmentToResetPasswordConfirmationFragment that = (ActionResetPasswordViaPhoneFragmentToResetPasswordConfirmationFragment) object;
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
        return false;
      }
      if (arguments.containsKey("deepLinkData") != that.arguments.containsKey("deepLinkData")) {
        return false;
      }
      if (getDeepLinkData() != null ? !getDeepLinkData().equals(that.getDeepLinkData()) : that.getDeepLinkData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With mode hash m, null deepLinkData and action id a, the result is (31 + m) * 31 * 31 + a.
      result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
      result = 31 * result + (getDeepLinkData() != null ? getDeepLinkData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionResetPasswordViaPhoneFragmentToResetPasswordConfirmationFragment(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + ", deepLinkData=" + getDeepLinkData()
          + "}";
    }
  }
}
