/*
 * Holds the class-name string used as the KeyModule's lazy map key, plus a static field that keeps
 * the view model type referenced.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui;

public final class LoyaltyRewardDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.loyaltyrewarddetails.ui.LoyaltyRewardDetailsViewModel";

  static LoyaltyRewardDetailsViewModel keepFieldType;
}
