/*
 * Builds the typed NavDirections for four global actions. Each static factory calls a private
 * constructor that boxes every argument into that action's own HashMap. getActionId() names the
 * R.id action, and getArguments() copies the map into a fresh Bundle, which the navigation
 * controller reads when the action is passed to it. Getters unbox from the same map, and equals,
 * hashCode and toString cover every argument plus the action id, so actions holding equal values
 * compare and hash alike. Nothing but the constructors writes to the maps, so an action never
 * changes after it is built.
 */
package pl.garrofen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * The global actions of the order_details graph: each screen of the flow can go back to the order
 * details, the diet calendar, moving a delivery or changing a day's address with these.
 */
public class OrderDetailsDirections {
  /**
   * Private, so the outer class only hosts the static factories and the nested action types.
   */
  private OrderDetailsDirections() {
  }

  /**
   * Both ids are primitives, so no null check applies; the returned action always holds both keys.
   */
  @NonNull
  public static ActionGlobalOrderDetailsFragment actionGlobalOrderDetailsFragment(long orderId, long companyOrderId) {
    return new ActionGlobalOrderDetailsFragment(orderId, companyOrderId);
  }

  /**
   * Seven positional arguments; two longs or two booleans swapped by a caller still compile, so
   * the argument order must follow the parameter names.
   */
  @NonNull
  public static ActionGlobalCancelDeliveryFragment actionGlobalCancelDeliveryFragment(long orderId, long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate, boolean isFromOrderDetails, long companyOrderId, boolean isFromMyDiet) {
    return new ActionGlobalCancelDeliveryFragment(orderId, selectedOrderDietId, selectedOrderDayId, shouldNavigate, isFromOrderDetails, companyOrderId, isFromMyDiet);
  }

  /**
   * dietOwnerName is checked for null inside the constructor, not here, so a null fails with
   * IllegalArgumentException at this call.
   */
  @NonNull
  public static ActionGlobalDietDetailsFragment actionGlobalDietDetailsFragment(long orderId, long selectedOrderDietId, @NonNull String dietOwnerName, boolean isFromOrderDetails, long companyOrderId) {
    return new ActionGlobalDietDetailsFragment(orderId, selectedOrderDietId, dietOwnerName, isFromOrderDetails, companyOrderId);
  }

  /**
   * Takes the cancel-delivery arguments without isFromMyDiet, in the same order.
   */
  @NonNull
  public static ActionGlobalChangeDailyDeliveryAddressFragment actionGlobalChangeDailyDeliveryAddressFragment(long orderId, long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate, boolean isFromOrderDetails, long companyOrderId) {
    return new ActionGlobalChangeDailyDeliveryAddressFragment(orderId, selectedOrderDietId, selectedOrderDayId, shouldNavigate, isFromOrderDetails, companyOrderId);
  }

  /**
   * Read-only after construction: the map is private and only the constructor writes to it.
   */
  public static class ActionGlobalOrderDetailsFragment implements NavDirections {
    /**
     * Raw HashMap of boxed values keyed by argument name; the getters cast each entry back to its
     * primitive or String.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Autoboxing stores each long as a Long under its argument name.
     */
    private ActionGlobalOrderDetailsFragment(long orderId, long companyOrderId) {
      this.arguments.put("orderId", orderId);
      this.arguments.put("companyOrderId", companyOrderId);
    }

    /**
     * Builds a new Bundle on each call, so a caller can change it without touching this action.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor puts both keys, so this guard always passes for factory-made actions; each
      // value is copied under the same key it has in the map.
      if (arguments.containsKey("orderId")) {
        long orderId = (long) arguments.get("orderId");
        __result.putLong("orderId", orderId);
      }
      if (arguments.containsKey("companyOrderId")) {
        long companyOrderId = (long) arguments.get("companyOrderId");
        __result.putLong("companyOrderId", companyOrderId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Generated id of the global action; equals and hashCode fold it in as well.
      return R.id.action_global_orderDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public long getOrderId() {
      // Unboxing a missing key would throw NullPointerException, which the constructor rules out
      // by always storing it.
      return (long) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }

    /**
     * Checks, argument by argument, that both maps hold the key and the same value, then compares
     * the action ids.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass instead of instanceof: only an instance of exactly this class can be equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalOrderDetailsFragment that = (ActionGlobalOrderDetailsFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      // Compares unboxed values, reached only after both sides agree the key exists.
      if (getOrderId() != that.getOrderId()) {
        return false;
      }
      if (arguments.containsKey("companyOrderId") != that.arguments.containsKey("companyOrderId")) {
        return false;
      }
      if (getCompanyOrderId() != that.getCompanyOrderId()) {
        return false;
      }
      // Different action ids end the comparison as unequal even when the arguments match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Starts at 1 and multiplies by 31 before adding each field, so the field order changes the
      // hash.
      int result = 1;
      // Folds the 64-bit id into 32 bits as Long.hashCode does. With orderId 5 and companyOrderId
      // 7 the result is 31*1+5 = 36, then 31*36+7 = 1123, then 31*1123 plus the action id.
      result = 31 * result + (int)(getOrderId() ^ (getOrderId() >>> 32));
      result = 31 * result + (int)(getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and every argument by name.
      return "ActionGlobalOrderDetailsFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + ", companyOrderId=" + getCompanyOrderId()
          + "}";
    }
  }

  /**
   * Holds four long ids and three boolean flags, all stored by the constructor and copied
   * unchanged into the Bundle.
   */
  public static class ActionGlobalCancelDeliveryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores all seven keys, so every getter below finds an entry.
     */
    private ActionGlobalCancelDeliveryFragment(long orderId, long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate, boolean isFromOrderDetails, long companyOrderId, boolean isFromMyDiet) {
      this.arguments.put("orderId", orderId);
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      this.arguments.put("selectedOrderDayId", selectedOrderDayId);
      this.arguments.put("shouldNavigate", shouldNavigate);
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      this.arguments.put("companyOrderId", companyOrderId);
      this.arguments.put("isFromMyDiet", isFromMyDiet);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle per call, filled by four putLong and three putBoolean calls.
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        long orderId = (long) arguments.get("orderId");
        __result.putLong("orderId", orderId);
      }
      if (arguments.containsKey("selectedOrderDietId")) {
        long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
        __result.putLong("selectedOrderDietId", selectedOrderDietId);
      }
      if (arguments.containsKey("selectedOrderDayId")) {
        long selectedOrderDayId = (long) arguments.get("selectedOrderDayId");
        __result.putLong("selectedOrderDayId", selectedOrderDayId);
      }
      if (arguments.containsKey("shouldNavigate")) {
        // The Boolean is unboxed and written with putBoolean, so it is read back with getBoolean.
        boolean shouldNavigate = (boolean) arguments.get("shouldNavigate");
        __result.putBoolean("shouldNavigate", shouldNavigate);
      }
      if (arguments.containsKey("isFromOrderDetails")) {
        boolean isFromOrderDetails = (boolean) arguments.get("isFromOrderDetails");
        __result.putBoolean("isFromOrderDetails", isFromOrderDetails);
      }
      if (arguments.containsKey("companyOrderId")) {
        long companyOrderId = (long) arguments.get("companyOrderId");
        __result.putLong("companyOrderId", companyOrderId);
      }
      // isFromMyDiet exists only on this action; the address-change action below carries the other
      // six arguments.
      if (arguments.containsKey("isFromMyDiet")) {
        boolean isFromMyDiet = (boolean) arguments.get("isFromMyDiet");
        __result.putBoolean("isFromMyDiet", isFromMyDiet);
      }
      // Returns the Bundle with all seven entries, since each containsKey check passes.
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_cancelDeliveryFragment;
    }

    @SuppressWarnings("unchecked")
    public long getOrderId() {
      return (long) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public long getSelectedOrderDietId() {
      return (long) arguments.get("selectedOrderDietId");
    }

    @SuppressWarnings("unchecked")
    public long getSelectedOrderDayId() {
      return (long) arguments.get("selectedOrderDayId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldNavigate() {
      // Unboxes the Boolean; the constructor always stores it, so no null reaches the cast.
      return (boolean) arguments.get("shouldNavigate");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromOrderDetails() {
      return (boolean) arguments.get("isFromOrderDetails");
    }

    @SuppressWarnings("unchecked")
    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromMyDiet() {
      return (boolean) arguments.get("isFromMyDiet");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // The cast cannot fail after the exact getClass check.
      ActionGlobalCancelDeliveryFragment that = (ActionGlobalCancelDeliveryFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      if (getOrderId() != that.getOrderId()) {
        return false;
      }
      // Each argument is checked for presence first, then value, in constructor order.
      if (arguments.containsKey("selectedOrderDietId") != that.arguments.containsKey("selectedOrderDietId")) {
        return false;
      }
      if (getSelectedOrderDietId() != that.getSelectedOrderDietId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDayId") != that.arguments.containsKey("selectedOrderDayId")) {
        return false;
      }
      if (getSelectedOrderDayId() != that.getSelectedOrderDayId()) {
        return false;
      }
      if (arguments.containsKey("shouldNavigate") != that.arguments.containsKey("shouldNavigate")) {
        return false;
      }
      // Unboxed booleans are compared with !=, so they compare by value, not by reference.
      if (getShouldNavigate() != that.getShouldNavigate()) {
        return false;
      }
      if (arguments.containsKey("isFromOrderDetails") != that.arguments.containsKey("isFromOrderDetails")) {
        return false;
      }
      if (getIsFromOrderDetails() != that.getIsFromOrderDetails()) {
        return false;
      }
      if (arguments.containsKey("companyOrderId") != that.arguments.containsKey("companyOrderId")) {
        return false;
      }
      if (getCompanyOrderId() != that.getCompanyOrderId()) {
        return false;
      }
      if (arguments.containsKey("isFromMyDiet") != that.arguments.containsKey("isFromMyDiet")) {
        return false;
      }
      if (getIsFromMyDiet() != that.getIsFromMyDiet()) {
        return false;
      }
      // getActionId returns a constant, so for two instances of this class this check always
      // passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (int)(getOrderId() ^ (getOrderId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDayId() ^ (getSelectedOrderDayId() >>> 32));
      // A boolean adds 1 or 0, not Boolean.hashCode's 1231 or 1237; any values work as long as
      // equal actions hash equally.
      result = 31 * result + (getShouldNavigate() ? 1 : 0);
      result = 31 * result + (getIsFromOrderDetails() ? 1 : 0);
      result = 31 * result + (int)(getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
      result = 31 * result + (getIsFromMyDiet() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Fields are printed in the constructor's parameter order.
      return "ActionGlobalCancelDeliveryFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + ", selectedOrderDietId=" + getSelectedOrderDietId()
          + ", selectedOrderDayId=" + getSelectedOrderDayId()
          + ", shouldNavigate=" + getShouldNavigate()
          + ", isFromOrderDetails=" + getIsFromOrderDetails()
          + ", companyOrderId=" + getCompanyOrderId()
          + ", isFromMyDiet=" + getIsFromMyDiet()
          + "}";
    }
  }

  /**
   * The only action with an object argument, so its equals and hashCode need null-aware String
   * handling.
   */
  public static class ActionGlobalDietDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Two ids are stored before the null check; if the check throws, the half-filled action is
     * never returned.
     */
    private ActionGlobalDietDetailsFragment(long orderId, long selectedOrderDietId, @NonNull String dietOwnerName, boolean isFromOrderDetails, long companyOrderId) {
      this.arguments.put("orderId", orderId);
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      // Java does not enforce @NonNull at runtime, so this explicit check rejects a null name with
      // IllegalArgumentException.
      if (dietOwnerName == null) {
        throw new IllegalArgumentException("Argument \"dietOwnerName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dietOwnerName", dietOwnerName);
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      this.arguments.put("companyOrderId", companyOrderId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Holds three longs, a String and a boolean under their argument names.
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        long orderId = (long) arguments.get("orderId");
        __result.putLong("orderId", orderId);
      }
      if (arguments.containsKey("selectedOrderDietId")) {
        long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
        __result.putLong("selectedOrderDietId", selectedOrderDietId);
      }
      if (arguments.containsKey("dietOwnerName")) {
        String dietOwnerName = (String) arguments.get("dietOwnerName");
        // putString stores the name unchanged; the key cannot map to null here.
        __result.putString("dietOwnerName", dietOwnerName);
      }
      if (arguments.containsKey("isFromOrderDetails")) {
        boolean isFromOrderDetails = (boolean) arguments.get("isFromOrderDetails");
        __result.putBoolean("isFromOrderDetails", isFromOrderDetails);
      }
      if (arguments.containsKey("companyOrderId")) {
        long companyOrderId = (long) arguments.get("companyOrderId");
        __result.putLong("companyOrderId", companyOrderId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant id of the global diet-details action, folded into equals and hashCode.
      return R.id.action_global_dietDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public long getOrderId() {
      return (long) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public long getSelectedOrderDietId() {
      return (long) arguments.get("selectedOrderDietId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDietOwnerName() {
      // Non-null for every instance, since the constructor refuses null.
      return (String) arguments.get("dietOwnerName");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromOrderDetails() {
      return (boolean) arguments.get("isFromOrderDetails");
    }

    @SuppressWarnings("unchecked")
    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalDietDetailsFragment that = (ActionGlobalDietDetailsFragment) object;
      // The presence of each key is compared before its value, in the same order the constructor
      // stored them.
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      if (getOrderId() != that.getOrderId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDietId") != that.arguments.containsKey("selectedOrderDietId")) {
        return false;
      }
      if (getSelectedOrderDietId() != that.getSelectedOrderDietId()) {
        return false;
      }
      if (arguments.containsKey("dietOwnerName") != that.arguments.containsKey("dietOwnerName")) {
        return false;
      }
      // Compares names by content with String.equals; the null branch cannot be reached for
      // factory-made actions.
      if (getDietOwnerName() != null ? !getDietOwnerName().equals(that.getDietOwnerName()) : that.getDietOwnerName() != null) {
        return false;
      }
      if (arguments.containsKey("isFromOrderDetails") != that.arguments.containsKey("isFromOrderDetails")) {
        return false;
      }
      if (getIsFromOrderDetails() != that.getIsFromOrderDetails()) {
        return false;
      }
      if (arguments.containsKey("companyOrderId") != that.arguments.containsKey("companyOrderId")) {
        return false;
      }
      if (getCompanyOrderId() != that.getCompanyOrderId()) {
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
      result = 31 * result + (int)(getOrderId() ^ (getOrderId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
      // String.hashCode keeps this consistent with the content-based equals above.
      result = 31 * result + (getDietOwnerName() != null ? getDietOwnerName().hashCode() : 0);
      result = 31 * result + (getIsFromOrderDetails() ? 1 : 0);
      result = 31 * result + (int)(getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the name as it is, without quotes.
      return "ActionGlobalDietDetailsFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + ", selectedOrderDietId=" + getSelectedOrderDietId()
          + ", dietOwnerName=" + getDietOwnerName()
          + ", isFromOrderDetails=" + getIsFromOrderDetails()
          + ", companyOrderId=" + getCompanyOrderId()
          + "}";
    }
  }

  /**
   * Same arguments as cancel-delivery minus isFromMyDiet, under its own action id.
   */
  public static class ActionGlobalChangeDailyDeliveryAddressFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * All six keys are put, so each getter below finds an entry.
     */
    private ActionGlobalChangeDailyDeliveryAddressFragment(long orderId, long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate, boolean isFromOrderDetails, long companyOrderId) {
      this.arguments.put("orderId", orderId);
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      this.arguments.put("selectedOrderDayId", selectedOrderDayId);
      this.arguments.put("shouldNavigate", shouldNavigate);
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      this.arguments.put("companyOrderId", companyOrderId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, holding four longs and two booleans under their argument
      // names.
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        long orderId = (long) arguments.get("orderId");
        __result.putLong("orderId", orderId);
      }
      if (arguments.containsKey("selectedOrderDietId")) {
        long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
        __result.putLong("selectedOrderDietId", selectedOrderDietId);
      }
      if (arguments.containsKey("selectedOrderDayId")) {
        long selectedOrderDayId = (long) arguments.get("selectedOrderDayId");
        __result.putLong("selectedOrderDayId", selectedOrderDayId);
      }
      if (arguments.containsKey("shouldNavigate")) {
        boolean shouldNavigate = (boolean) arguments.get("shouldNavigate");
        __result.putBoolean("shouldNavigate", shouldNavigate);
      }
      if (arguments.containsKey("isFromOrderDetails")) {
        boolean isFromOrderDetails = (boolean) arguments.get("isFromOrderDetails");
        __result.putBoolean("isFromOrderDetails", isFromOrderDetails);
      }
      if (arguments.containsKey("companyOrderId")) {
        long companyOrderId = (long) arguments.get("companyOrderId");
        __result.putLong("companyOrderId", companyOrderId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Id of the global address-change action; it is also part of hashCode.
      return R.id.action_global_changeDailyDeliveryAddressFragment;
    }

    @SuppressWarnings("unchecked")
    public long getOrderId() {
      // Unboxes orderId from the map; it is present in every instance the factory builds.
      return (long) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public long getSelectedOrderDietId() {
      return (long) arguments.get("selectedOrderDietId");
    }

    @SuppressWarnings("unchecked")
    public long getSelectedOrderDayId() {
      return (long) arguments.get("selectedOrderDayId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldNavigate() {
      // Unboxes the stored Boolean directly, with no default.
      return (boolean) arguments.get("shouldNavigate");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromOrderDetails() {
      return (boolean) arguments.get("isFromOrderDetails");
    }

    @SuppressWarnings("unchecked")
    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // getClass matched above, so this cast to the same class cannot throw.
      ActionGlobalChangeDailyDeliveryAddressFragment that = (ActionGlobalChangeDailyDeliveryAddressFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      if (getOrderId() != that.getOrderId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDietId") != that.arguments.containsKey("selectedOrderDietId")) {
        return false;
      }
      if (getSelectedOrderDietId() != that.getSelectedOrderDietId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDayId") != that.arguments.containsKey("selectedOrderDayId")) {
        return false;
      }
      // Ids compare as primitives after unboxing, not as Long objects.
      if (getSelectedOrderDayId() != that.getSelectedOrderDayId()) {
        return false;
      }
      if (arguments.containsKey("shouldNavigate") != that.arguments.containsKey("shouldNavigate")) {
        return false;
      }
      if (getShouldNavigate() != that.getShouldNavigate()) {
        return false;
      }
      if (arguments.containsKey("isFromOrderDetails") != that.arguments.containsKey("isFromOrderDetails")) {
        return false;
      }
      if (getIsFromOrderDetails() != that.getIsFromOrderDetails()) {
        return false;
      }
      if (arguments.containsKey("companyOrderId") != that.arguments.containsKey("companyOrderId")) {
        return false;
      }
      if (getCompanyOrderId() != that.getCompanyOrderId()) {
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
      // Each long contributes the XOR of its two halves; e.g. orderId 2^32+1 yields 1 ^ 1 = 0, so
      // it hashes like 0.
      result = 31 * result + (int)(getOrderId() ^ (getOrderId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDayId() ^ (getSelectedOrderDayId() >>> 32));
      result = 31 * result + (getShouldNavigate() ? 1 : 0);
      result = 31 * result + (getIsFromOrderDetails() ? 1 : 0);
      result = 31 * result + (int)(getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
      // The action id is mixed in last, after the six arguments in constructor order.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Same text layout as the other actions: class name, action id, then each argument.
      return "ActionGlobalChangeDailyDeliveryAddressFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + ", selectedOrderDietId=" + getSelectedOrderDietId()
          + ", selectedOrderDayId=" + getSelectedOrderDayId()
          + ", shouldNavigate=" + getShouldNavigate()
          + ", isFromOrderDetails=" + getIsFromOrderDetails()
          + ", companyOrderId=" + getCompanyOrderId()
          + "}";
    }
  }
}
