package pl.garrofen.feature.info

import android.app.Application
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.app.App
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.fromMoreTab
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.account.shows
import pl.garrofen.feature.account.type
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.bmrcalculator.form.ui.BmrCalculatorActivity
import pl.garrofen.feature.bmrcalculator.form.ui.InputViewModel
import pl.garrofen.feature.bmrcalculator.form.ui.model.GenderItem
import pl.garrofen.feature.bmrcalculator.form.ui.model.GoalItem
import pl.garrofen.feature.bmrcalculator.form.ui.model.PhysicalActivityItem
import pl.garrofen.feature.bmrcalculator.form.ui.model.UiBmrRequestForm
import pl.garrofen.feature.bmrcalculator.form.ui.model.input.BmrRequiredInputs
import pl.garrofen.feature.bmrcalculator.result.CalculatorRequestMapper
import pl.garrofen.feature.bmrcalculator.result.CalculatorResponseMapper
import pl.garrofen.feature.bmrcalculator.result.repository.BmrCalculatorRepositoryImpl
import pl.garrofen.feature.bmrcalculator.result.ui.BmrFactorViewModel
import pl.garrofen.feature.bmrcalculator.result.ui.model.UiBmrFactor
import pl.garrofen.feature.common.model.FetchState

/**
 * calorie-calculator: the form's gender, weight, height, age, activity and goal give the daily calorie demand at
 * rest and with the activity and goal, computed by the backend; a guest can calculate too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalculatorTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    private fun calculate(app: InfoApp, form: UiBmrRequestForm): FetchState<UiBmrFactor> {
        // The authenticated service and session manager as the app wires them; injected gives the
        // repository InfoApp's Gson.
        val repository = app.injected(BmrCalculatorRepositoryImpl(app.service(), app.sessionManager))
        val viewModel = BmrFactorViewModel(repository, CalculatorRequestMapper(), CalculatorResponseMapper())
        viewModel.setFormData(form)
        // Setting the form starts the fetch; callers get the first Success or Error and cast it
        // themselves, so a ClassCastException means the other outcome came back.
        return viewModel.bmrFetchState.awaitValue { it !is FetchState.Progress }
    }

    @Test
    fun theFormGivesTheDailyCalorieDemandAtRestAndWithActivityAndGoal() {
        // 10 x 60 kg + 6.25 x 165 cm - 5 x 30 years - 161 = 1320.25 kcal; x 1.55 for medium activity, 500 less to lose weight.
        val form = UiBmrRequestForm(GenderItem.FEMALE, 60.0, 165.0, 30, PhysicalActivityItem.MEDIUM, GoalItem.LOSE_WEIGHT)
        // Rates come back in whole kcal: 1320.25 gives 1320, and 1320.25 × 1.55 − 500 = 1546.39
        // gives 1546.
        assertEquals(UiBmrFactor(ppmRate = 1320, cpmRate = 1546), (calculate(InfoApp(), form) as FetchState.Success).result)

        val guest = UiBmrRequestForm(GenderItem.MALE, 80.0, 180.0, 40, PhysicalActivityItem.NONE, GoalItem.GAIN_WEIGHT)
        // Male: 800 + 1125 − 200 + 5 = 1730; the asserted 2576 matches 1730 × 1.2 + 500 for no
        // activity and gaining weight, computed for a guest too.
        assertEquals(UiBmrFactor(ppmRate = 1730, cpmRate = 2576), (calculate(InfoApp(signedIn = false), guest) as FetchState.Success).result)
    }

    @Test
    @Config(application = App::class)
    fun aDotTypedFirstInTheWeightOrHeightIsNoNumberYet() {
        // The method-level Config swaps in the app's own App class so the real activity can start.
        val app = AccountApp()
        val form = app.follow<BmrCalculatorActivity>(app.fromMoreTab(R.string.calculatorcaloriesDemandCalculator).handOn())
        // Typing needs the weight field on screen, so the test waits for it first.
        form.wait<View>(R.id.weightInputKg)
        // A lone dot in weight and height must not count as a number, so once age is typed the
        // wrong-format error shows.
        form.type(R.id.weightInputKg, ".")
        form.type(R.id.heightInputCm, ".")
        form.type(R.id.ageInput, "30")
        assertTrue(form.shows(form.getString(R.string.globalerrorswrongFormat)))
        // Weight becomes valid, but height is still a dot, so the calculate button must stay
        // disabled.
        form.type(R.id.weightInputKg, "70")
        assertFalse(form.findViewById<View>(R.id.calculateButton)!!.isEnabled)
    }

    @Test
    fun aWeightThatIsNoNumberIsMarkedAndValuesOutOfRangeAreRefused() {
        val app = InfoApp()
        val form = InputViewModel(app.analytics, app.preferences)
        // "7o" ends in a letter, not a digit, so it fails to parse.
        form.onInputFinished(BmrRequiredInputs.WEIGHT, "7o")
        // single fails the test if validations holds no weight entry or more than one.
        fun weightError() = form.validations.value!!.single { it.input == BmrRequiredInputs.WEIGHT }.errorRes
        assertEquals(R.string.globalerrorswrongFormat, weightError())
        form.onInputFinished(BmrRequiredInputs.WEIGHT, "70.5")
        assertEquals(null, weightError())
        // The data model keeps the weight as the typed text.
        assertEquals("70.5", form.getDataModel().weight)

        // This form skips InputViewModel, so age 0 reaches the backend, which refuses it with an
        // ApiException coded 400.
        val refused = calculate(app, UiBmrRequestForm(GenderItem.MALE, 70.0, 175.0, 0, PhysicalActivityItem.LOW, GoalItem.STAY))
        assertEquals("400", ((refused as FetchState.Error).cause as ApiException).code)
    }
}
