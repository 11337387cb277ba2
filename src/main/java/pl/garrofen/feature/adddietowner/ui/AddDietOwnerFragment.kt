/*
 * Shows a form for a diet owner's name and exclusions, sends it through the view model and hands
 * the created owner back to the previous screen. onViewCreated wires the toolbar, add button, name
 * listener, styling and view model observers. Name edits are streamed to the view model while
 * typing, but the add button reads both fields once at click time. The view model drives the
 * exclusions section, button state, progress and errors, and its saveResultAndNavigateUp event
 * stores the owner as a fragment result before popping back.
 */
package pl.garrofen.feature.adddietowner.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentAddDietOwnerBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.getInputText
import pl.garrofen.utils.requireEditText
import pl.garrofen.utils.WebViewHelperFeature

@AndroidEntryPoint(Fragment::class)
class AddDietOwnerFragment : Hilt_AddDietOwnerFragment(), ViewLifecycleOwner {
    /**
     * Inflated by the viewBinding delegate; onCreateView only returns its root, so every view is
     * reached through this binding.
     */
    private val binding by viewBinding(FragmentAddDietOwnerBinding::inflate)

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    /**
     * Scoped to this fragment by viewModels(), so state survives configuration changes while the
     * fragment stays in the back stack.
     */
    private val viewModel: AddDietOwnerViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupAddButton()
        observeUserNameInputTextChanges()
        styleViews()
        observeViewModel()

        // Appends "*" to the localized name label through Spanny, so the hint reads like "Name*".
        binding.userNameInput.hint = Spanny(requireContext().getString(R.string.exclusionpersonName)).append("*")
    }

    private fun observeViewModel() {
        with(viewModel) {
            isExclusionsSectionVisible.observeBy { isVisible ->
                binding.exclusionsGroup.isVisible = isVisible
            }
            // Gets nullable text; null or blank hides the web view, anything else is rendered in
            // it.
            exclusionsInfo.observeBy(::setExclusionsInfoIfAvailable)
            isAddButtonEnabled.observeBy { isEnabled ->
                binding.add.isEnabled = isEnabled
            }
            isProgressVisible.observeBy { isVisible ->
                binding.progressBar.isVisible = isVisible
            }
            // Fires once the owner is created, carrying the UiDietOwner that is returned to the
            // caller.
            saveResultAndNavigateUp.observeBy(::saveResultAndNavigateUp)
            showErrorSnackBar.observeBy(errorHandler::makeError)
        }
    }

    private fun setExclusionsInfoIfAvailable(info: String?) =
        with(binding) {
            // isNullOrBlank treats null, "" and whitespace-only text such as "  " alike, so an
            // empty panel is never shown.
            if (info.isNullOrBlank()) {
                exclusionsInfoWebView.isGone = true
            } else {
                exclusionsInfoWebView.setContentCenter(info)
                exclusionsInfoWebView.stopLoading()
                exclusionsInfoWebView.isVisible = true
            }
        }

    private fun saveResultAndNavigateUp(dietOwner: UiDietOwner) {
        // The result is set before navigateUp so the screen listening on RESULT_KEY receives it;
        // bundleOf throws IllegalArgumentException if UiDietOwner is not a type a Bundle can hold.
        setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT_DIET_OWNER_KEY to dietOwner)
        )
        findNavController().navigateUp()
    }

    private fun observeUserNameInputTextChanges() {
        binding.userNameInput.requireEditText().addTextChangedListener(object : TextWatcher {
            // Forwards the whole current text after each edit, letting the view model update the
            // button state as the user types.
            override fun afterTextChanged(s: Editable?) {
                viewModel.userNameChanged(s.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    private fun setupAddButton() {
        binding.add.setOnClickListener {
            // Exclusions are only read here, not streamed, so whatever is in that field at click
            // time is what gets sent.
            hideSoftKeyboard()
            viewModel.addUser(
                name = binding.userNameInput.getInputText(),
                exclusions = binding.exclusionsInput.getInputText()
            )
        }
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            // Going back here sets no fragment result, so the caller's RESULT_KEY listener is not
            // triggered.
            setOnLeftActionClick {
                findNavController().navigateUp()
            }
        }
    }

    private fun styleViews() {
        with(binding) {
            styleProvider.styleToolbar(toolbar)
            styleProvider.styleButtonColorState(add)
            styleProvider.styleTextInputLayout(userNameInput)
            styleProvider.styleTextInputLayout(exclusionsInput)
            exclusionsInfoWebView.styleWebViewBackgroundColor()
        }
    }

    /**
     * mutate() gives this drawable its own state, so the tint and radius do not change other uses
     * of the same resource. The cast fails with ClassCastException if the resource is not a
     * GradientDrawable, and a null drawable leaves the background unchanged.
     */
    private fun ProgressWebView.styleWebViewBackgroundColor() {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.progress_web_view_background_round_corners
        )?.mutate()?.apply {
            setTint(styleProvider.disclaimerColor)
            (this as GradientDrawable).cornerRadius = 8f.dp
        }?.let { background = it }
    }

    companion object {
        /**
         * The receiving screen must listen on RESULT_KEY and read the owner under
         * RESULT_DIET_OWNER_KEY.
         */
        const val RESULT_KEY = "AddDietOwnerFragment_ResultKey"
        const val RESULT_DIET_OWNER_KEY = "AddDietOwnerFragment_ResultDietOwnerKey"
    }
}
