/*
 * Supplies the navigation actions that leave the postpone-delivery screen. One action, to the
 * information clause screen, is defined here and carries a url and an isPdf flag. The four global
 * actions are forwarded unchanged to OrderDetailsDirections, so their argument checks and action
 * ids come from there. Each action object reports its id and packs its arguments into a fresh
 * Bundle for the navigation controller.
 */
package pl.garrofen.feature.postponedeliveryfm.ui;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import pl.garrofen.OrderDetailsDirections;
import pl.garrofen.R;

public class PostponeDeliveryFragmentDirections {
  /**
   * No instances; every entry point is static.
   */
  private PostponeDeliveryFragmentDirections() {
  }

  @NonNull
  public static ActionPostponeDeliveryFragmentToInformationClauseFragment actionPostponeDeliveryFragmentToInformationClauseFragment(
      @NonNull String url, boolean isPdf) {
    return new ActionPostponeDeliveryFragmentToInformationClauseFragment(url, isPdf);
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalOrderDetailsFragment actionGlobalOrderDetailsFragment(long orderId,
      long companyOrderId) {
    // Pure delegation in the same argument order as the callee, so the two signatures must change
    // together.
    return OrderDetailsDirections.actionGlobalOrderDetailsFragment(orderId, companyOrderId);
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalCancelDeliveryFragment actionGlobalCancelDeliveryFragment(long orderId,
      long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
      boolean isFromOrderDetails, long companyOrderId, boolean isFromMyDiet) {
    // Passes the same seven values, in the same order, that PostponeDeliveryFragmentArgs holds.
    return OrderDetailsDirections.actionGlobalCancelDeliveryFragment(orderId, selectedOrderDietId, selectedOrderDayId, shouldNavigate, isFromOrderDetails, companyOrderId, isFromMyDiet);
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalDietDetailsFragment actionGlobalDietDetailsFragment(long orderId,
      long orderDietId, @NonNull String dietName, boolean isFromMyDiet, long companyOrderId) {
    return OrderDetailsDirections.actionGlobalDietDetailsFragment(orderId, orderDietId, dietName, isFromMyDiet, companyOrderId);
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalChangeDailyDeliveryAddressFragment actionGlobalChangeDailyDeliveryAddressFragment(
      long orderId, long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
      boolean isFromOrderDetails, long companyOrderId) {
    // Same values as the cancel action except isFromMyDiet, which this target does not take.
    return OrderDetailsDirections.actionGlobalChangeDailyDeliveryAddressFragment(orderId, selectedOrderDietId, selectedOrderDayId, shouldNavigate, isFromOrderDetails, companyOrderId);
  }

  public static class ActionPostponeDeliveryFragmentToInformationClauseFragment implements NavDirections {
    /**
     * Stores url as a String and isPdf as a Boolean under those names; both are set in the
     * constructor.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostponeDeliveryFragmentToInformationClauseFragment(@NonNull String url,
        boolean isPdf) {
      // @NonNull is only an annotation and is not enforced at runtime, so this check makes a null
      // url fail when the action is created rather than later, when its Bundle is read.
      if (url == null) {
          throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      this.arguments.put("isPdf", isPdf);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostponeDeliveryFragmentToInformationClauseFragment setUrl(@NonNull String url) {
      // The setter repeats the check, so the map never holds a null url.
      if (url == null) {
          throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostponeDeliveryFragmentToInformationClauseFragment setIsPdf(boolean isPdf) {
      this.arguments.put("isPdf", isPdf);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call. Both keys are present because the constructor stores
      // them, so the Bundle always carries url and isPdf.
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("isPdf")) {
        boolean isPdf = (boolean) arguments.get("isPdf");
        __result.putBoolean("isPdf", isPdf);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed for this class; equals and hashCode both include it.
      return R.id.action_postponeDeliveryFragment_to_informationClauseFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPdf() {
      // Unboxing cannot meet null here because the constructor always stores isPdf.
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
      ActionPostponeDeliveryFragmentToInformationClauseFragment that = (ActionPostponeDeliveryFragmentToInformationClauseFragment) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Compares url by content with a null branch, although the setters keep url non-null.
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
      // Uses the same 31-multiplier scheme as the args class, with the action id added as the last
      // field.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getIsPdf() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostponeDeliveryFragmentToInformationClauseFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", isPdf=" + getIsPdf()
          + "}";
    }
  }
}
