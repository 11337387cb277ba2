/*
 * Fragment that shows a list of diet variants from ChooseCaloricViewModel and a bottom info web
 * view, and passes user actions back to the view model. In onViewCreated it starts two collections
 * in the view lifecycle scope. The UI state flow sets which views are visible and replaces the
 * adapter's list. The event flow carries one-off actions: error messages, progress toggles, error
 * view text and navigation. The bottom info web view is filled from company info stored in app
 * preferences and is hidden when that text is missing or blank.
 */
package pl.garrofen.feature.choosecaloric.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentChooseCaloricBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.choosecaloric.ui.adapter.ChooseCaloricRecyclerViewAdapter
import pl.garrofen.feature.choosecaloric.ui.util.ChooseCaloricAdapterManager
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.WebViewHelperFeature

@AndroidEntryPoint(Fragment::class)
class ChooseCaloricFragment : Hilt_ChooseCaloricFragment(),
    ChooseCaloricRecyclerViewAdapter.ChooseButtonClickListener,
    ViewLifecycleOwner {

    private val binding by viewBinding(FragmentChooseCaloricBinding::inflate)
    /**
     * Lazy because the adapter needs injected fields, which Hilt fills only when the fragment
     * attaches, and the view model. Building it at construction would touch uninitialised lateinit
     * properties. Bound method references send item clicks straight to the view model, and this
     * fragment handles the choose button.
     */
    private val chooseCaloricRecyclerViewAdapter by lazy {
        ChooseCaloricRecyclerViewAdapter(
            this,
            styleProvider,
            viewModel::navigateToMenuPreviewClicked,
            webViewHelperFeature,
            viewModel::dietVariantClicked
        )
    }
    private val viewModel: ChooseCaloricViewModel by viewModels()

    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature
    @Inject
    lateinit var styleProvider: StyleProvider
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var adapterManager: ChooseCaloricAdapterManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collectors start before viewModel.onViewCreated() so they are already running when
        // the view model begins its work.
        observeEvents()
        observeUiState()
        initToolbar()
        initRecyclerView()
        styleViews()
        handleBottomInfo(view)

        viewModel.onViewCreated()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment while the view is recreated. Detaching it
        // stops the adapter from keeping the destroyed RecyclerView registered as an observer.
        binding.recyclerview.adapter = null
        super.onDestroyView()
    }

    private fun observeEvents() {
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // binding is never used without a view. It starts again on the next onViewCreated.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is ChooseCaloricViewModel.ChooseCaloricEvent.MakeError -> {
                    errorHandler.makeError(event.message)
                }

                is ChooseCaloricViewModel.ChooseCaloricEvent.SetProgressBarVisibility -> {
                    // handleUiVisibility writes the same view, so the next uiState emission can
                    // override this value.
                    binding.progressBar.visibility = if (event.isVisible) VISIBLE else GONE
                }

                is ChooseCaloricViewModel.ChooseCaloricEvent.SetErrorViewMessage -> {
                    binding.errorView.setMessage(event.message, event.icon)
                }

                is ChooseCaloricViewModel.ChooseCaloricEvent.NavigateToMenuPreview -> {
                    navigateToMenuPreview(event.dietId, event.dietVariantId)
                }

                // Matched without is, so this event carries no data.
                ChooseCaloricViewModel.ChooseCaloricEvent.NavigateToDietConfiguration -> {
                    navigateToDietConfigurationFragment()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeUiState() {
        binding.run {
            viewModel.uiState.onEach { state ->
                handleUiVisibility(state)
                // Each state emission sets visibility first and then replaces the whole list.
                chooseCaloricRecyclerViewAdapter.submitList(state.uiItems)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun initToolbar() {
        binding.toolbar.onLeftActionClick = {
            requireActivity().onBackPressed()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerview.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = chooseCaloricRecyclerViewAdapter
        }
    }

    private fun styleViews() {
        styleProvider.run {
            styleToolbar(binding.toolbar)
            styleProgressBar(binding.progressBar)
            styleWebViewBackgroundColor(binding.bottomInfo)
        }
    }

    private fun handleBottomInfo(view: View?) {
        // If the view is null or has no bottomInfo child, nothing changes. If the stored text is
        // null or blank, for example "  ", takeIf yields null and the view is hidden.
        view?.let<View, Unit> {
            val bottomInfoWebView =
                it.findViewById<ProgressWebView>(R.id.bottomInfo) ?: return@let
            appPreferences.companyStorage.companyInfo.infoDietVariantsAndCalories?.takeIf { it.isNotBlank() }
                ?.let {
                    bottomInfoWebView.visibility = VISIBLE
                    bottomInfoWebView.setContentCenter(it)
                    bottomInfoWebView.stopLoading()
                } ?: run {
                bottomInfoWebView.visibility = GONE
            }
        }
    }

    private fun handleUiVisibility(state: ChooseCaloricViewModel.UiState) {
        binding.progressBar.visibility = if (state.isProgressBarVisible) VISIBLE else GONE
        // The list and the error view always have opposite visibility. The progress bar is set on
        // its own, so it can show over either one.
        binding.recyclerview.visibility = if (state.isErrorViewVisible) GONE else VISIBLE
        binding.errorView.visibility = if (state.isErrorViewVisible) VISIBLE else GONE
    }

    /**
     * Called through ChooseButtonClickListener by the adapter, which was given this fragment as
     * its listener.
     */
    override fun onChooseButtonClicked() {
        viewModel.onChooseButtonClicked()
    }

    private fun navigateToMenuPreview(dietId: Long, dietVariantId: Long) {
        // Both ids are wrapped in MenuPreviewFragmentArgs and passed as the single argument of the
        // generated direction.
        findNavController().safeNavigate(
            ChooseCaloricFragmentDirections.actionChooseCaloricFragmentToMenuPreviewFragment(
                MenuPreviewFragmentArgs(
                    dietId,
                    dietVariantId
                )
            )
        )
    }

    private fun navigateToDietConfigurationFragment() {
        findNavController().safeNavigate(
            ChooseCaloricFragmentDirections.actionChooseCaloricFragmentToDietConfigurationFragment()
        )
    }

    private fun styleWebViewBackgroundColor(webView: ProgressWebView) {
        // mutate() gives this view its own drawable state, so the tint and radius do not change
        // other users of the same resource. A missing drawable leaves the background as it was.
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.progress_web_view_background_round_corners
        )?.mutate() ?: return
        // The cast throws if the resource is not a GradientDrawable. The radius is 8 passed
        // through getDp.
        drawable.setTint(styleProvider.disclaimerColor)
        (drawable as GradientDrawable).cornerRadius = getDp(8f)
        webView.background = drawable
    }
}
