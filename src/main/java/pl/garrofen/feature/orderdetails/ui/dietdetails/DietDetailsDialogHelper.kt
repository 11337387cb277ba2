/*
 * Shows a confirmation dialog for pausing or cancelling a subscription, in which the user can tick
 * individual orders before confirming. showSubscriptionActionDialog inflates the layout and fills
 * the header and message from the action type. It keeps the order list in a MutableStateFlow: the
 * adapter's click callback rewrites that flow, and a collector in the lifecycle scope resubmits
 * each new list to the adapter. When the positive button is pressed, confirmSelection reads the
 * flow's current value and passes the selected order ids to the callback for the action. The
 * positive button is hidden when the subscription can't be paused or cancelled.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.binaryfork.spanny.Spanny
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.LayoutPauseCancelSubscriptionBinding
import pl.garrofen.feature.orderdetails.ui.dietdetails.adapter.OrdersListAdapter
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.ActionButtonType
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.SubscriptionDialogData
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiSubscriptionOrder

/**
 * styleProvider supplies the main colour for the list adapter, the positive button text and the
 * close icon.
 */
class DietDetailsDialogHelper @Inject constructor(
	private val styleProvider: StyleProvider,
) {

	fun showSubscriptionActionDialog(
		context: Context,
		lifecycleScope: LifecycleCoroutineScope,
		dialogData: SubscriptionDialogData,
		cancelSubscription: (subscriptionId: Long, orders: List<Long>) -> Unit,
		pauseSubscription: (subscriptionId: Long, orders: List<Long>) -> Unit,
	) {
		// The flow holds the only selection state: both the click handler and confirmSelection
		// read its value.
		val ordersListFlow = MutableStateFlow(dialogData.ordersList)
		val dialogBinding = LayoutPauseCancelSubscriptionBinding.inflate(LayoutInflater.from(context))
		with(dialogBinding) {
			headerTitle.text = getHeaderTitle(context, dialogData.actionType)
			cancelPauseSubscriptionText.text = getSubscriptionNameText(dialogData, context)
			val adapter = OrdersListAdapter(styleProvider) { orderId ->
				// Toggle the selection of the clicked order
				val updatedList = ordersListFlow.value.map {
					// Example: clicking order 7 in [7 unselected, 9 selected] gives [7 selected, 9
					// selected], so several orders can be chosen at once.
					if (it.orderId == orderId) it.copy(isSelected = !it.isSelected)
					else it
				}
				ordersListFlow.update { updatedList }
			}
			recyclerView.adapter = adapter
			// A StateFlow emits its current value first, so the initial list is shown before any
			// click.
			ordersListFlow.onEach { adapter.submitList(it) }
				.launchIn(lifecycleScope)
		}

		val dialog = MaterialAlertDialogBuilder(context)
			.setView(dialogBinding.root)
			.setPositiveButton(context.getString(R.string.globalyes)) { dialog, _ ->
				confirmSelection(
					ordersListFlow = ordersListFlow,
					dialogData = dialogData,
					pauseSubscription = pauseSubscription,
					cancelSubscription = cancelSubscription,
					dialog = dialog
				)
			}
			.setNegativeButton(context.getString(R.string.globalno)) { d, _ ->
				d.dismiss()
			}
			.show()
		// getButton only returns the button once the dialog is shown, which is why this styling
		// comes after show().
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(styleProvider.mainColor)
		val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
		// Example: a CANCEL action with cancelable false hides the "yes" button, leaving only "no"
		// and the close button.
		positiveButton.visibility = if (isPositiveButtonVisible(dialogData)) View.VISIBLE else View.GONE
		styleProvider.styleDrawableWithMainColor(dialogBinding.closeButton)
		dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }
	}

	private fun confirmSelection(
		ordersListFlow: MutableStateFlow<List<UiSubscriptionOrder>>,
		dialogData: SubscriptionDialogData,
		pauseSubscription: (subscriptionId: Long, orders: List<Long>) -> Unit,
		cancelSubscription: (subscriptionId: Long, orders: List<Long>) -> Unit,
		dialog: DialogInterface
	) {
		// Ids keep list order; with nothing ticked, an empty list is still passed to the callback.
		val selectedOrders = ordersListFlow.value
			.filter { it.isSelected }
			.map { it.orderId }
		// Action types other than pause and cancel only dismiss the dialog, without calling back.
		when (dialogData.actionType) {
			ActionButtonType.PAUSE_SUBSCRIPTION -> pauseSubscription(
				dialogData.subscriptionId,
				selectedOrders
			)

			ActionButtonType.CANCEL_SUBSCRIPTION -> cancelSubscription(
				dialogData.subscriptionId,
				selectedOrders
			)

			else -> dialog.dismiss()
		}
	}

	/**
	 * Returns a confirmation question when the action is allowed and a status text otherwise, with
	 * the subscription name formatted into the resource and parsed as HTML; any other action type
	 * gets empty text.
	 */
	private fun getSubscriptionNameText(
		dialogData: SubscriptionDialogData,
		context: Context
	) = when (dialogData.actionType) {
		ActionButtonType.PAUSE_SUBSCRIPTION -> if (dialogData.canBePaused) {
			Spanny(
				Html.fromHtml(
					context.getString(
						R.string.subscriptionareYouSureToPauseSubscription,
						dialogData.subscriptionName
					)
				)
			)
		} else Spanny(
			Html.fromHtml(
				context.getString(
					R.string.subscriptionpausedOrCanceled,
					dialogData.subscriptionName
				)
			)
		)

		ActionButtonType.CANCEL_SUBSCRIPTION ->
			if (dialogData.cancelable) {
				Spanny(
					Html.fromHtml(
						context.getString(
							R.string.subscriptionareYouSureToCancelSubscription,
							dialogData.subscriptionName
						)
					)
				)
			} else Spanny(
				Html.fromHtml(
					context.getString(
						R.string.subscriptioncanceled,
						dialogData.subscriptionName
					)
				)
			)

		else -> Spanny("")
	}

	private fun getHeaderTitle(context: Context, actionType: ActionButtonType): String {
		return when (actionType) {
			ActionButtonType.PAUSE_SUBSCRIPTION -> context.getString(R.string.subscriptionpause)
			ActionButtonType.CANCEL_SUBSCRIPTION -> context.getString(R.string.globalcancel)
			else -> ""
		}
	}

	/**
	 * Uses the same flags as getSubscriptionNameText, so the "yes" button appears only beside a
	 * confirmation question.
	 */
	private fun isPositiveButtonVisible(dialogData: SubscriptionDialogData): Boolean {
		return when (dialogData.actionType) {
			ActionButtonType.PAUSE_SUBSCRIPTION -> dialogData.canBePaused
			ActionButtonType.CANCEL_SUBSCRIPTION -> dialogData.cancelable
			else -> false
		}
	}
}
