/*
 * Builds LoyaltyActivityListAdapter instances for Dagger from a single dependency, a function from
 * an Integer to a String. get() pulls that function from its provider and hands it to newInstance,
 * which calls the adapter's constructor. create() wraps a provider so the graph can hold the
 * factory itself.
 */
package pl.garrofen.feature.loyaltyprogram.ui.adapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

public final class LoyaltyActivityListAdapter_Factory implements Factory<LoyaltyActivityListAdapter> {
  private final Provider<Function1<? super Integer, String>> formatWithGroupSeparatorsProvider;

  public LoyaltyActivityListAdapter_Factory(
      Provider<Function1<? super Integer, String>> formatWithGroupSeparatorsProvider) {
    this.formatWithGroupSeparatorsProvider = formatWithGroupSeparatorsProvider;
  }

  @Override
  public LoyaltyActivityListAdapter get() {
    // The provider is asked again on every get() call, so whether each adapter shares one function
    // depends on how that provider was bound.
    return newInstance(formatWithGroupSeparatorsProvider.get());
  }

  public static LoyaltyActivityListAdapter_Factory create(
      Provider<Function1<? super Integer, String>> formatWithGroupSeparatorsProvider) {
    return new LoyaltyActivityListAdapter_Factory(formatWithGroupSeparatorsProvider);
  }

  public static LoyaltyActivityListAdapter newInstance(
      Function1<? super Integer, String> formatWithGroupSeparators) {
    return new LoyaltyActivityListAdapter(formatWithGroupSeparators);
  }
}
