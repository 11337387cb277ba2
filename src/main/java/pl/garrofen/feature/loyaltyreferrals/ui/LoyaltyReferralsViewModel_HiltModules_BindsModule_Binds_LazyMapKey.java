package pl.garrofen.feature.loyaltyreferrals.ui;

public final class LoyaltyReferralsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Field typed as the ViewModel keeps that class referenced alongside its string key.
   */
  static LoyaltyReferralsViewModel keepFieldType;

  /**
   * Class name of the ViewModel, used as its Dagger LazyClassKey.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.loyaltyreferrals.ui.LoyaltyReferralsViewModel";
}
