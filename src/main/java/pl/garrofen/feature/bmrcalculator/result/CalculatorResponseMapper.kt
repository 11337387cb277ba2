/*
 * Converts the calculator's answer into the result screen's model by rounding both rates with
 * roundToInt. For example, 1849.5 kcal shows as 1850 and 2103.4 as 2103, while a NaN rate throws.
 */
package pl.garrofen.feature.bmrcalculator.result

import javax.inject.Inject
import kotlin.math.roundToInt
import pl.garrofen.feature.bmrcalculator.result.network.model.NetworkBmrFactorResponse
import pl.garrofen.feature.bmrcalculator.result.ui.model.UiBmrFactor

class CalculatorResponseMapper @Inject constructor() {

    /**
     * Shown in whole kilocalories.
     */
    fun toUiBmrFactor(response: NetworkBmrFactorResponse): UiBmrFactor =
        UiBmrFactor(
            ppmRate = response.ppm.roundToInt(),
            cpmRate = response.cpm.roundToInt()
        )
}
