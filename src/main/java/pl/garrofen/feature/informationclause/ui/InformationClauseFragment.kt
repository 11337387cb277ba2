/*
 * Shows a document either in a web view or in a PDF viewer, depending on the view model's UI
 * state. Each state goes to setContent. For a web page, setContent loads the URL directly. For a
 * PDF, it asks the view model to prepare a stream, which comes back as a LoadPdf event and is
 * rendered by loadPdf. Error events hide the progress bar and go to the injected error handler.
 * The close button either removes the fragment from its container or pops the navigation back
 * stack.
 */
package pl.garrofen.feature.informationclause.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.github.barteksc.pdfviewer.link.LinkHandler
import dagger.hilt.android.AndroidEntryPoint
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentInformationClauseBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.sharedpreferences.AppPreferences

@AndroidEntryPoint(Fragment::class)
class InformationClauseFragment : Hilt_InformationClauseFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appPreferences: AppPreferences

    private val viewModel: InformationClauseViewModel by viewModels()

    private val binding by viewBinding(FragmentInformationClauseBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Both collectors run in the view lifecycle scope, so they stop when the view is destroyed and
     * start again with a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        styleViews()
        observeUiState()
        observeEvents()

        viewModel.logDocumentDetailsEvents()
    }

    private fun initToolbar() {
        with(binding.toolbar) {
            setRightActionIconAndSetVisible(R.drawable.ic_close)
            isRightActionVisible = true
            isLeftActionVisible = false
            setOnRightActionClick {
                // As the home screen's overlay the close button removes only this fragment; in a
                // navigation graph it goes back.
                if (this@InformationClauseFragment.id == R.id.popupFragmentContainer) {
                    handleBackPress()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun styleViews() = binding.run {
        webView.styleProgressBar(styleProvider)
        styleProvider.styleToolbar(toolbar)
        styleProvider.styleProgressBar(progressBar)
    }

    private fun observeUiState() = with(binding) {
        viewModel.uiState.onEach { state -> setContent(state.url, state.isPdf) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() = with(binding) {
        viewModel.eventsFlow
            .onEach { event ->
                when (event) {
                    is InformationClauseViewModel.InformationClauseEvent.MakeError -> {
                        progressBar.isVisible = false
                        errorHandler.makeError(event.error)
                    }

                    is InformationClauseViewModel.InformationClauseEvent.LoadPdf -> {
                        loadPdf(event.inputStream)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun loadPdf(inputStream: InputStream) = with(binding) {
        // If the fragment is detached, there is no context, and the stream is not loaded. The
        // progress bar then stays as it was.
        val context = context ?: return@with

        // A link with no URI is treated as internal: the viewer jumps to its destination page, if
        // the link has one. An external URI opens only when some activity can handle it. Otherwise
        // the tap does nothing.
        val linkHandler = LinkHandler { event ->
            val uri = event.link.uri
            if (uri == null) {
                event.link.destPageIdx?.let { pdfView.jumpTo(it) }
                return@LinkHandler
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            if (intent.resolveActivity(context.packageManager) != null) {
                ContextCompat.startActivity(context, intent, null)
            }
        }

        pdfView.fromStream(inputStream)
            .linkHandler(linkHandler)
            .load()

        // The bar is hidden right after load() is called, not when the document has finished
        // rendering.
        progressBar.isVisible = false
    }

    private fun setContent(url: String, isPdf: Boolean) = with(binding) {
        // In the PDF branch, the progress bar stays visible until a LoadPdf or MakeError event
        // arrives.
        if (isPdf) {
            webView.isVisible = false
            pdfView.isVisible = true
            viewModel.prepareInputStream()
        } else {
            pdfView.isVisible = false
            webView.isVisible = true
            webView.loadUrl(url)
            progressBar.isVisible = false
        }
    }

    private fun handleBackPress() {
        // commitAllowingStateLoss does not throw if state has already been saved. In that case,
        // though, the removal can be lost when the state is restored.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {

        private const val URL = "url"
        private const val IS_PDF = "isPdf"

        /**
         * The htmlContent argument is stored under the "url" key, next to the PDF flag.
         */
        fun newInstance(htmlContent: String, isPdf: Boolean) =
            InformationClauseFragment().apply {
                arguments = bundleOf(URL to htmlContent, IS_PDF to isPdf)
            }
    }
}
