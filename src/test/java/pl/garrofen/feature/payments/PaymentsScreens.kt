package pl.garrofen.feature.payments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import pl.garrofen.R
import pl.garrofen.backendstub.AutopayGateway
import pl.garrofen.backendstub.BackendStandIn
import pl.teldator.autopay.sdk.callbacks.APTransactionCallback
import pl.teldator.autopay.sdk.model.APConfig
import pl.teldator.autopay.sdk.model.APError
import pl.teldator.autopay.sdk.model.APEvent
import pl.teldator.autopay.sdk.model.APResult
import pl.teldator.autopay.sdk.model.enums.APEnvironmentEnum
import pl.teldator.autopay.sdk.model.enums.APEventEnum

/** Starts the backend and the payment gateway stand-ins (call in @BeforeClass, before the app starts). */
fun startPaymentStandIns() {
    BackendStandIn.shared()
    AutopayGateway.shared()
}

/**
 * The SDK configuration the backend hands out with order 5002's pending payment (payment 2, 204.00) of catering 1, as
 * the payment screens get it.
 */
fun orderConfig(token: String = "payment-2") = APConfig(token, "1", "garrofen", APEnvironmentEnum.SANDBOX)

/** Runs the main looper until the condition holds (answers come from network threads), or fails after 10 s. */
fun awaitMain(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
        ShadowLooper.idleMainLooper()
        Thread.sleep(5)
    }
}

/** An activity with the app's theme showing the view. */
fun <V : View> showInActivity(make: (AppCompatActivity) -> V): V {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    val activity = controller.get().apply { setTheme(R.style.AppTheme) }
    controller.create()
    val view = make(activity)
    activity.setContentView(view)
    controller.start().resume().visible()
    return view
}

/** What an SDK transaction call answered. */
class TransactionAnswer : APTransactionCallback {
    var answered = false
    var result: APResult? = null
    var error: APError? = null
    val events = mutableListOf<APEventEnum>()

    override fun onTransactionResult(result: APResult?) {
        this.result = result
        answered = true
    }

    override fun onEvent(event: APEvent) {
        events += event.event
    }

    override fun onError(error: APError) {
        this.error = error
        answered = true
    }

    fun await(): TransactionAnswer = apply { awaitMain("the transaction's answer") { answered } }
}
