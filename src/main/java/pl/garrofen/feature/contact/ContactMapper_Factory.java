/*
 * Supplies ContactMapper objects through a Dagger Factory: create returns one lazily built shared
 * factory, and get or newInstance build a fresh mapper on every call.
 */
package pl.garrofen.feature.contact;

import dagger.internal.Factory;

public final class ContactMapper_Factory implements Factory<ContactMapper> {
  @Override
  public ContactMapper get() {
    return newInstance();
  }

  public static ContactMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactMapper newInstance() {
    return new ContactMapper();
  }

  private static final class InstanceHolder {
    static final ContactMapper_Factory INSTANCE = new ContactMapper_Factory();
  }
}
