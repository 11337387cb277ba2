package pl.garrofen.feature.dietconfiguration.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.dietconfiguration.DietConfigurationFeature
import pl.garrofen.feature.dietconfiguration.DietConfigurationFeatureMain
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * The main flavor's entry of the DietConfigurationFeature map that FlavorModule chooses from.
 */
@Module
@InstallIn(SingletonComponent::class)
object DietConfigurationModule {

    @Provides
    @IntoMap
    @StringKey("default")
    fun provideDietConfigurationFeature(
        appPreferences: AppPreferences,
        styleProvider: StyleProvider
    ): DietConfigurationFeature = DietConfigurationFeatureMain(appPreferences, styleProvider)
}
