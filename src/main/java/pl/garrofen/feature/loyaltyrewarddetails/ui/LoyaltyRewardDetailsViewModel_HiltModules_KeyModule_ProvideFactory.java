/*
 * Supplies the KeyModule's Boolean map value to Dagger through a singleton factory created lazily.
 * get calls the static provide, which forwards to KeyModule.provide and so always yields true.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui;

import dagger.internal.Factory;

public final class LoyaltyRewardDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltyRewardDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the single stateless factory the first time create is called.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltyRewardDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LoyaltyRewardDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyRewardDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
