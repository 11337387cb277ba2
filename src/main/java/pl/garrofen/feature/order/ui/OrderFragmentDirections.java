/*
 * Builds the navigation actions that leave the order screen, as androidx NavDirections objects
 * that pair an action ID from R with an argument Bundle. Three actions carry no arguments and are
 * plain ActionOnlyNavDirections; the discounts action carries a long newsId, and the menu preview
 * action carries a non-null MenuPreviewFragmentArgs. The two nested classes keep their arguments
 * in a HashMap keyed by argument name and copy them into a new Bundle in getArguments. They define
 * equality by action ID plus argument values, so two actions built with equal arguments compare
 * equal.
 */
package pl.garrofen.feature.order.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs;

/**
 * Offers only static factory methods; the private constructor keeps the class from being
 * instantiated.
 */
public class OrderFragmentDirections {
  private OrderFragmentDirections() {
  }

  public static NavDirections actionOrderFragmentToChooseADeliveryAddressFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderFragment_to_chooseADeliveryAddressFragment);
  }

  public static NavDirections actionOrderFragmentToOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderFragment_to_orderSummaryFragment);
  }

  /**
   * Returns the concrete type rather than NavDirections, so callers can still change newsId
   * through setNewsId before navigating.
   */
  public static OrderFragmentDirections.ActionOrderFragmentToDiscountsActivity actionOrderFragmentToDiscountsActivity(
      long newsId) {
    return new OrderFragmentDirections.ActionOrderFragmentToDiscountsActivity(newsId);
  }

  public static NavDirections actionOrderFragmentToDietConfigurationFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderFragment_to_dietConfigurationFragment);
  }

  /**
   * The parameter shares the name of its type; a null value fails at once with
   * IllegalArgumentException from the action's constructor.
   */
  public static OrderFragmentDirections.ActionOrderFragmentToMenuPreviewFragment actionOrderFragmentToMenuPreviewFragment(
      MenuPreviewFragmentArgs MenuPreviewFragmentArgs) {
    return new ActionOrderFragmentToMenuPreviewFragment(MenuPreviewFragmentArgs);
  }

  public static class ActionOrderFragmentToDiscountsActivity implements NavDirections {
    /**
     * Holds the newsId under the key "newsId" as a boxed Long; the constructor always fills it, so
     * every getter and getArguments find it.
     */
    private final HashMap arguments = new HashMap();

    private ActionOrderFragmentToDiscountsActivity(long newsId) {
      this.arguments.put("newsId", newsId);
    }

    /**
     * Overwrites the stored id and returns this, so calls can be chained.
     */
    public OrderFragmentDirections.ActionOrderFragmentToDiscountsActivity setNewsId(long newsId) {
      this.arguments.put("newsId", newsId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A new Bundle is made on every call, so later changes to it do not reach the stored
      // arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsId")) {
        long newsId = (Long) arguments.get("newsId");
        __result.putLong("newsId", newsId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_orderFragment_to_discountsActivity;
    }

    @SuppressWarnings("unchecked")
    public long getNewsId() {
      // Unboxes the stored Long; a missing key would give null and a NullPointerException, which
      // the constructor's put rules out.
      return (long) arguments.get("newsId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OrderFragmentDirections.ActionOrderFragmentToDiscountsActivity that = (OrderFragmentDirections.ActionOrderFragmentToDiscountsActivity) object;
      if (arguments.containsKey("newsId") != that.arguments.containsKey("newsId")) {
        return false;
      }
      if (getNewsId() != that.getNewsId()) {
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
      // Folds the 64-bit id into an int by XORing its high and low halves; for newsId 5 the high
      // half is 0, so this adds 5 and result becomes 31 * 1 + 5 = 36 before the action ID is mixed
      // in.
      result = 31 * result + (int)(getNewsId() ^ (getNewsId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOrderFragmentToDiscountsActivity(actionId=" + getActionId() + "){"
          + "newsId=" + getNewsId()
          + "}";
    }
  }

  public static class ActionOrderFragmentToMenuPreviewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null here and in the setter, so once built the stored value is never null.
     */
    private ActionOrderFragmentToMenuPreviewFragment(
        MenuPreviewFragmentArgs MenuPreviewFragmentArgs) {
      if (MenuPreviewFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"MenuPreviewFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MenuPreviewFragmentArgs", MenuPreviewFragmentArgs);
    }

    public OrderFragmentDirections.ActionOrderFragmentToMenuPreviewFragment setMenuPreviewFragmentArgs(
        MenuPreviewFragmentArgs MenuPreviewFragmentArgs) {
      if (MenuPreviewFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"MenuPreviewFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MenuPreviewFragmentArgs", MenuPreviewFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("MenuPreviewFragmentArgs")) {
        MenuPreviewFragmentArgs MenuPreviewFragmentArgs = (MenuPreviewFragmentArgs) arguments.get("MenuPreviewFragmentArgs");
        // The test is on the declared class, not on the value, so the same branch is taken on
        // every call: putParcelable if MenuPreviewFragmentArgs implements Parcelable, otherwise
        // putSerializable if it implements Serializable, otherwise an
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(MenuPreviewFragmentArgs.class) || MenuPreviewFragmentArgs == null) {
          __result.putParcelable("MenuPreviewFragmentArgs", Parcelable.class.cast(MenuPreviewFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(MenuPreviewFragmentArgs.class)) {
          __result.putSerializable("MenuPreviewFragmentArgs", Serializable.class.cast(MenuPreviewFragmentArgs));
        } else {
          throw new UnsupportedOperationException(MenuPreviewFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_orderFragment_to_menuPreviewFragment;
    }

    @SuppressWarnings("unchecked")
    public MenuPreviewFragmentArgs getMenuPreviewFragmentArgs() {
      return (MenuPreviewFragmentArgs) arguments.get("MenuPreviewFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OrderFragmentDirections.ActionOrderFragmentToMenuPreviewFragment that = (OrderFragmentDirections.ActionOrderFragmentToMenuPreviewFragment) object;
      if (arguments.containsKey("MenuPreviewFragmentArgs") != that.arguments.containsKey("MenuPreviewFragmentArgs")) {
        return false;
      }
      // Compares the args with equals and treats two nulls as equal, so distinct but equal args
      // objects still make the actions equal.
      if (getMenuPreviewFragmentArgs() != null ? !getMenuPreviewFragmentArgs().equals(that.getMenuPreviewFragmentArgs()) : that.getMenuPreviewFragmentArgs() != null) {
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
      // Mirrors equals: it uses the args' hashCode, or 0 for null, then mixes in the action ID, so
      // equal actions hash alike.
      result = 31 * result + (getMenuPreviewFragmentArgs() != null ? getMenuPreviewFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOrderFragmentToMenuPreviewFragment(actionId=" + getActionId() + "){"
          + "MenuPreviewFragmentArgs=" + getMenuPreviewFragmentArgs()
          + "}";
    }
  }
}
