/*
 * Builds the navigation directions that lead out of the à la carte selection screen. Actions
 * without arguments return ActionOnlyNavDirections holding just their action id. The two actions
 * with arguments have classes that keep the values in a HashMap and copy them into the Bundle
 * handed to the destination. The constructors are private, so instances come only from the static
 * factories, which set every argument.
 */
package pl.garrofen.feature.alacarte.selection.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import pl.garrofen.R;

public class AlaCarteSelectionFragmentDirections {
  private AlaCarteSelectionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAlaCarteSelectionFragmentToOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_alaCarteSelectionFragment_to_orderSummaryFragment);
  }

  @NonNull
  public static NavDirections actionAlaCarteSelectionFragmentToChooseADeliveryAddressFragment() {
    return new ActionOnlyNavDirections(R.id.action_alaCarteSelectionFragment_to_chooseADeliveryAddressFragment);
  }

  @NonNull
  public static ActionAlaCarteSelectionFragmentToAddToCartConfirmationFragment actionAlaCarteSelectionFragmentToAddToCartConfirmationFragment(long orderDietId) {
    // The long is boxed into the map. The confirmation view model reads it back from its
    // SavedStateHandle under the same orderDietId key.
    return new ActionAlaCarteSelectionFragmentToAddToCartConfirmationFragment(orderDietId);
  }

  @NonNull
  public static ActionAlaCarteSelectionFragmentToInformationClauseFragment actionAlaCarteSelectionFragmentToInformationClauseFragment(@NonNull String url, boolean isPdf) {
    return new ActionAlaCarteSelectionFragmentToInformationClauseFragment(url, isPdf);
  }

  public static class ActionAlaCarteSelectionFragmentToAddToCartConfirmationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAlaCarteSelectionFragmentToAddToCartConfirmationFragment(long orderDietId) {
      this.arguments.put("orderDietId", orderDietId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies each stored argument into a new Bundle under its own name. The containsKey checks
      // always pass here, because the constructor set every key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderDietId")) {
        long orderDietId = (long) arguments.get("orderDietId");
        __result.putLong("orderDietId", orderDietId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_alaCarteSelectionFragment_to_addToCartConfirmationFragment;
    }

    @SuppressWarnings("unchecked")
    public long getOrderDietId() {
      // Unboxes the stored Long; the key is always present because the constructor puts it.
      return (long) arguments.get("orderDietId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAlaCarteSelectionFragmentToAddToCartConfirmationFragment that = (ActionAlaCarteSelectionFragmentToAddToCartConfirmationFragment) object;
      // Equality needs the same key presence, the same orderDietId and the same action id. The
      // exact class check above keeps subclasses out.
      if (arguments.containsKey("orderDietId") != that.arguments.containsKey("orderDietId")) {
        return false;
      }
      if (getOrderDietId() != that.getOrderDietId()) {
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
      // Folds the 64-bit id into an int by xor-ing its two halves, as Long.hashCode does. For
      // 4294967297 (2^32 + 1) both halves are 1, so this term is 0 and result becomes 31.
      result = 31 * result + (int)(getOrderDietId() ^ (getOrderDietId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAlaCarteSelectionFragmentToAddToCartConfirmationFragment(actionId=" + getActionId() + "){"
          + "orderDietId=" + getOrderDietId()
          + "}";
    }
  }

  public static class ActionAlaCarteSelectionFragmentToInformationClauseFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAlaCarteSelectionFragmentToInformationClauseFragment(@NonNull String url, boolean isPdf) {
      // @NonNull is not enforced at run time, so a null url passed from Java is rejected here with
      // IllegalArgumentException.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      this.arguments.put("isPdf", isPdf);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("isPdf")) {
        // Unboxes the stored Boolean before putting it into the bundle.
        boolean isPdf = (boolean) arguments.get("isPdf");
        __result.putBoolean("isPdf", isPdf);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_alaCarteSelectionFragment_to_informationClauseFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPdf() {
      return (boolean) arguments.get("isPdf");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAlaCarteSelectionFragmentToInformationClauseFragment that = (ActionAlaCarteSelectionFragmentToInformationClauseFragment) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Compares the urls by value with equals and treats two nulls as equal.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("isPdf") != that.arguments.containsKey("isPdf")) {
        return false;
      }
      if (getIsPdf() != that.getIsPdf()) {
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
      // Mixes in the url's hash, then isPdf as 1 or 0, then the action id, so equal directions
      // produce equal hashes.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getIsPdf() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Renders the action id and both arguments on one line.
      return "ActionAlaCarteSelectionFragmentToInformationClauseFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", isPdf=" + getIsPdf()
          + "}";
    }
  }

}
