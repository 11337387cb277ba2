/*
 * Produces UserProfileRequestMapper objects with no inputs. create returns the single
 * holder-created factory, and both get and newInstance return a newly constructed mapper on each
 * call rather than a cached one.
 */
package pl.garrofen.feature.userdata.ui.mapper;

import dagger.internal.Factory;

public final class UserProfileRequestMapper_Factory implements Factory<UserProfileRequestMapper> {
  @Override
  public UserProfileRequestMapper get() {
    return newInstance();
  }

  public static UserProfileRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserProfileRequestMapper newInstance() {
    return new UserProfileRequestMapper();
  }

  private static final class InstanceHolder {
    static final UserProfileRequestMapper_Factory INSTANCE = new UserProfileRequestMapper_Factory();
  }
}
