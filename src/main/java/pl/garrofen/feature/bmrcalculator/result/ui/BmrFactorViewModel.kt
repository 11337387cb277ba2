/*
 * Holds the calculator result for the result screen. Each form passed to setFormData starts a
 * calculation through BmrFactorProvider, and bmrFetchState exposes that calculation's fetch
 * states. The provider is built here from the injected repository and mappers, and it is disposed
 * when the view model is cleared.
 */
package pl.garrofen.feature.bmrcalculator.result.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.bmrcalculator.form.ui.model.UiBmrRequestForm
import pl.garrofen.feature.bmrcalculator.result.CalculatorRequestMapper
import pl.garrofen.feature.bmrcalculator.result.CalculatorResponseMapper
import pl.garrofen.feature.bmrcalculator.result.repository.BmrCalculatorRepository
import pl.garrofen.feature.bmrcalculator.result.ui.model.UiBmrFactor
import pl.garrofen.feature.common.model.FetchState

@HiltViewModel
class BmrFactorViewModel @Inject constructor(
    repository: BmrCalculatorRepository,
    requestMapper: CalculatorRequestMapper,
    responseMapper: CalculatorResponseMapper
) : ViewModel() {

    private val bmrFactorProvider = BmrFactorProvider(repository, requestMapper, responseMapper)
    private val formData = MutableLiveData<UiBmrRequestForm>()

    /**
     * Each form handed over is calculated again.
     */
    val bmrFetchState: LiveData<FetchState<UiBmrFactor>> = formData.switchMap {
        // switchMap stops observing the previous form's LiveData, so observers receive only the
        // latest form's states.
        bmrFactorProvider.getBmrFactor(it)
    }

    fun setFormData(form: UiBmrRequestForm) {
        formData.value = form
    }

    override fun onCleared() {
        bmrFactorProvider.dispose()
    }
}
