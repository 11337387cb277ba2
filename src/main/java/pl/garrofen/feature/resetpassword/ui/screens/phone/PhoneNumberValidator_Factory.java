/*
 * Supplies PhoneNumberValidator objects, which need no dependencies. create() hands out one shared
 * factory from a lazily initialized holder, yet each get() still constructs a new validator.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhoneNumberValidator_Factory implements Factory<PhoneNumberValidator> {
  @Override
  public PhoneNumberValidator get() {
    return newInstance();
  }

  public static PhoneNumberValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhoneNumberValidator newInstance() {
    return new PhoneNumberValidator();
  }

  private static final class InstanceHolder {
    static final PhoneNumberValidator_Factory INSTANCE = new PhoneNumberValidator_Factory();
  }
}
