/*
 * Hilt module in the singleton component that binds BmrCalculatorRepository to
 * BmrCalculatorRepositoryImpl. Any class that asks for the interface, such as the result screen's
 * view model, receives that implementation.
 */
package pl.garrofen.feature.bmrcalculator.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.bmrcalculator.result.repository.BmrCalculatorRepository
import pl.garrofen.feature.bmrcalculator.result.repository.BmrCalculatorRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class BmrCalculatorModule {

    @Binds
    abstract fun bindBmrCalculatorRepository(bmrCalculatorRepositoryImpl: BmrCalculatorRepositoryImpl): BmrCalculatorRepository
}
