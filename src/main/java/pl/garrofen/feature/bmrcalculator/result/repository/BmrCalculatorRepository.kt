/*
 * Contract for the calculator call. The form goes out as a NetworkBmrFactorRequest, and the answer
 * comes back once through an RxJava Single.
 */
package pl.garrofen.feature.bmrcalculator.result.repository

import io.reactivex.Single
import pl.garrofen.feature.bmrcalculator.result.network.model.NetworkBmrFactorRequest
import pl.garrofen.feature.bmrcalculator.result.network.model.NetworkBmrFactorResponse

interface BmrCalculatorRepository {
    fun getBmrFactor(networkBmrFactorRequest: NetworkBmrFactorRequest): Single<NetworkBmrFactorResponse>
}
