/*
 * Shows a screen of HTML content whose toolbar title and body both come from the navigation
 * arguments. Hilt injects the fields before the view is built. Once the view exists, onViewCreated
 * wires the toolbar's right action to navigate up, styles the toolbar and web view, and only then
 * sets the title and HTML.
 */
package pl.garrofen.feature.webcontent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentWebContentBinding
import pl.garrofen.extensions.viewBinding

@AndroidEntryPoint(Fragment::class)
class WebContentFragment : Hilt_WebContentFragment(), ViewLifecycleOwner {

	@Inject
	lateinit var errorHandler: ErrorHandler

	@Inject
	lateinit var styleProvider: StyleProvider

	private val binding by viewBinding(FragmentWebContentBinding::inflate)
	private val viewModel by viewModels<WebContentViewModel>()
	/**
	 * Read lazily on first use, so requireArguments runs once the fragment holds its arguments; it
	 * throws if no arguments bundle was set.
	 */
	private val args by lazy { WebContentFragmentArgs.fromBundle(requireArguments()) }

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflation goes through the binding delegate built from
		// FragmentWebContentBinding::inflate, so inflater and container go unused here.
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupToolbar()
		styleViews()
		binding.toolbar.setToolbarTitle(args.title)
		binding.webView.setContent(args.htmlContent)
	}

	private fun setupToolbar() {
		binding.toolbar.setOnRightActionClick {
			findNavController().navigateUp()
		}
	}

	private fun styleViews() {
		styleProvider.styleToolbar(binding.toolbar)
		binding.webView.styleProgress(styleProvider)
	}
}
