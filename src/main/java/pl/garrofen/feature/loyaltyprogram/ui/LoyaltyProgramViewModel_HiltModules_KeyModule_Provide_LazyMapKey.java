package pl.garrofen.feature.loyaltyprogram.ui;

public final class LoyaltyProgramViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Field typed as the ViewModel keeps that class referenced alongside its string key.
   */
  static LoyaltyProgramViewModel keepFieldType;

  /**
   * Class name of the ViewModel, used as its Dagger LazyClassKey.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.loyaltyprogram.ui.LoyaltyProgramViewModel";
}
