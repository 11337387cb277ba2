/*
 * Carries the one required navigation argument, a non-null UiLoyaltyReward under the key "reward",
 * into the reward details screen. Instances are read from a Bundle or SavedStateHandle through the
 * static factories, or assembled with the nested Builder, and can be written back to either
 * container. Every path stores values in one untyped HashMap. Each entry point that accepts a
 * reward throws IllegalArgumentException on a null value or a missing key.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.loyaltyrewards.network.model.UiLoyaltyReward;

public class LoyaltyRewardDetailsFragmentArgs implements NavArgs {
  /**
   * Backing map keyed by argument name. Only "reward" is ever put into it, and the private
   * constructors and the Builder are its only writers.
   */
  private final HashMap arguments = new HashMap();

  private LoyaltyRewardDetailsFragmentArgs() {
  }

  private LoyaltyRewardDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static LoyaltyRewardDetailsFragmentArgs fromBundle(Bundle bundle) {
    LoyaltyRewardDetailsFragmentArgs __result = new LoyaltyRewardDetailsFragmentArgs();
    // The class loader must be set before reading so that the Parcelable or Serializable reward
    // can be unmarshalled with this app's classes.
    bundle.setClassLoader(LoyaltyRewardDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("reward")) {
      UiLoyaltyReward reward;
      // This checks the class, not the value: it decides whether UiLoyaltyReward can be stored in
      // a Bundle at all, before the entry is read.
      if (Parcelable.class.isAssignableFrom(UiLoyaltyReward.class) || Serializable.class.isAssignableFrom(UiLoyaltyReward.class)) {
        reward = (UiLoyaltyReward) bundle.get("reward");
      } else {
        throw new UnsupportedOperationException(UiLoyaltyReward.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present with a null value is rejected just like a missing key, so an
      // instance from this path always holds a reward.
      if (reward == null) {
        throw new IllegalArgumentException("Argument \"reward\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("reward", reward);
    } else {
      throw new IllegalArgumentException("Required argument \"reward\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static LoyaltyRewardDetailsFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    LoyaltyRewardDetailsFragmentArgs __result = new LoyaltyRewardDetailsFragmentArgs();
    if (savedStateHandle.contains("reward")) {
      UiLoyaltyReward reward;
      // There is no class loader or type check here, because SavedStateHandle returns the stored
      // object and the assignment casts it.
      reward = savedStateHandle.get("reward");
      if (reward == null) {
        throw new IllegalArgumentException("Argument \"reward\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("reward", reward);
    } else {
      throw new IllegalArgumentException("Required argument \"reward\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public UiLoyaltyReward getReward() {
    return (UiLoyaltyReward) arguments.get("reward");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("reward")) {
      UiLoyaltyReward reward = (UiLoyaltyReward) arguments.get("reward");
      // The null test sends a null reward to putParcelable, so writing does not throw on null.
      // Parcelable is preferred over Serializable when the class is both.
      if (Parcelable.class.isAssignableFrom(UiLoyaltyReward.class) || reward == null) {
        __result.putParcelable("reward", (Parcelable) Parcelable.class.cast(reward));
      } else if (Serializable.class.isAssignableFrom(UiLoyaltyReward.class)) {
        __result.putSerializable("reward", (Serializable) Serializable.class.cast(reward));
      } else {
        throw new UnsupportedOperationException(UiLoyaltyReward.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("reward")) {
      UiLoyaltyReward reward = (UiLoyaltyReward) arguments.get("reward");
      // Uses the same branch order as toBundle, so a reward is stored under the same key and kind
      // in either container.
      if (Parcelable.class.isAssignableFrom(UiLoyaltyReward.class) || reward == null) {
        __result.set("reward", (Parcelable) Parcelable.class.cast(reward));
      } else if (Serializable.class.isAssignableFrom(UiLoyaltyReward.class)) {
        __result.set("reward", (Serializable) Serializable.class.cast(reward));
      } else {
        throw new UnsupportedOperationException(UiLoyaltyReward.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LoyaltyRewardDetailsFragmentArgs that = (LoyaltyRewardDetailsFragmentArgs) object;
    // Key presence is compared first, so an instance without "reward" differs from one that has
    // it. The rewards are then compared with equals, and two nulls count as equal.
    if (arguments.containsKey("reward") != that.arguments.containsKey("reward")) {
      return false;
    }
    if (getReward() != null ? !getReward().equals(that.getReward()) : that.getReward() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Fold over the single argument using 31. For example, a reward hashing to 7 gives 31*1+7 =
    // 38, and a null reward gives 31.
    result = 31 * result + (getReward() != null ? getReward().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoyaltyRewardDetailsFragmentArgs{"
        + "reward=" + getReward()
        + "}";
  }

  /**
   * Mutable companion that collects arguments. build copies the map into a new args instance, so
   * later setReward calls do not change an object that was already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's map, so edits made here leave the original
     * untouched.
     */
    public Builder(LoyaltyRewardDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(UiLoyaltyReward reward) {
      if (reward == null) {
        throw new IllegalArgumentException("Argument \"reward\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("reward", reward);
    }

    public LoyaltyRewardDetailsFragmentArgs build() {
      LoyaltyRewardDetailsFragmentArgs result = new LoyaltyRewardDetailsFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null as the constructor does, and returns this so calls can be chained.
     */
    public Builder setReward(UiLoyaltyReward reward) {
      if (reward == null) {
        throw new IllegalArgumentException("Argument \"reward\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("reward", reward);
      return this;
    }

    @SuppressWarnings("unchecked")
    public UiLoyaltyReward getReward() {
      return (UiLoyaltyReward) arguments.get("reward");
    }
  }
}
