/*
 * Shows the user's saved Stripe cards as a list driven by StripePaymentMethodsViewModel. Each
 * uiState emission sets the progress bar and submits the cards to PaymentMethodsAdapter. A row's
 * delete tap calls the view model's onDeleteClicked, which answers with a ShowDeleteConfirmation
 * event; the fragment then shows a dialog, and its yes button calls deletePaymentMethod. API
 * failures arrive as MakeApiError events and go to the injected ErrorHandler.
 */
package pl.garrofen.feature.stripepaymentmethods.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentStripePaymentMethodsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.ordersummary.ui.model.UiStripePaymentCard
import pl.garrofen.feature.stripepaymentmethods.ui.StripePaymentMethodsViewModel.StripePaymentMethodsEvent
import pl.garrofen.feature.stripepaymentmethods.ui.adapter.PaymentMethodsAdapter
import pl.garrofen.utils.WebViewHelperFeature

/**
 * The saved Stripe cards of the user, each of which can be deleted after a confirmation.
 */
@AndroidEntryPoint(Fragment::class)
class StripePaymentMethodsFragment : Hilt_StripePaymentMethodsFragment() {

    private val binding by viewBinding(FragmentStripePaymentMethodsBinding::inflate)

    private val viewModel: StripePaymentMethodsViewModel by viewModels()

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    /**
     * Lazy so the injected styleProvider and the view model are read only on first use in
     * onViewCreated, after Hilt has injected the fields.
     */
    private val adapter by lazy { PaymentMethodsAdapter(viewModel::onDeleteClicked, styleProvider) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleProgressBar(binding.progressBar)
        webViewHelperFeature.setBottomInfoBackground(binding.emptyListTextView)
        // The toolbar's left action closes the whole host activity rather than going back within
        // it.
        binding.toolbar.setOnLeftActionClick { requireActivity().finish() }
        binding.paymentMethodsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.paymentMethodsRecycler.adapter = adapter

        // Collected on the view lifecycle scope, so collection stops when the view is destroyed
        // and starts again when onViewCreated runs for a new view.
        viewModel.uiState.onEach { state ->
            binding.progressBar.isVisible = state.isLoading
            adapter.submitList(state.paymentMethods)
            // Example: while loading with no cards the text stays hidden; once isLoading is false
            // and the list is empty it appears.
            binding.emptyListTextView.isVisible = !state.isLoading && state.paymentMethods.isEmpty()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The view model's channel is conflated and keeps only the latest undelivered event, so an
        // event sent while no view is collecting is handled when this collector starts.
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is StripePaymentMethodsEvent.ShowDeleteConfirmation -> showDeleteConfirmation(event.paymentMethod)
                is StripePaymentMethodsEvent.MakeApiError -> errorHandler.makeError(event.error)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showDeleteConfirmation(paymentMethod: UiStripePaymentCard) {
        // Returns without a dialog if the fragment is no longer attached to a context.
        val context = context ?: return
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.stripedeletePaymentMethod)
            .setMessage(getString(R.string.stripedeletePaymentMethodConfirmation) + "\n" + paymentMethod.paymentCard)
            .setPositiveButton(R.string.globalyes) { _, _ -> viewModel.deletePaymentMethod(paymentMethod) }
            .setNegativeButton(R.string.globalno) { dialog, _ -> dialog.dismiss() }
            .show()
        // AlertDialog buttons exist only after show(), so the colors are set after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(styleProvider.mainColor)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(styleProvider.mainColor)
    }
}
