/*
 * Supplies ReferralMapper instances to Dagger. The factory itself is a stateless singleton,
 * created lazily, and each get call builds a new mapper that takes no dependencies.
 */
package pl.garrofen.feature.loyaltyreferrals.ui.mapper;

import dagger.internal.Factory;

public final class ReferralMapper_Factory implements Factory<ReferralMapper> {
  @Override
  public ReferralMapper get() {
    return newInstance();
  }

  public static ReferralMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReferralMapper newInstance() {
    return new ReferralMapper();
  }

  /**
   * The nested holder class delays creating the single factory until create is first called.
   */
  private static final class InstanceHolder {
    static final ReferralMapper_Factory INSTANCE = new ReferralMapper_Factory();
  }
}
