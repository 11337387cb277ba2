/*
 * Shows one discount entry passed in as a parcelable UiNewsDetails: Glide loads its image and a
 * text view shows its name, and a tap on the whole page goes to a click callback held in the
 * companion object. Build it with getInstance, which stores the callback and writes the arguments
 * bundle that onViewCreated reads back; requireArguments throws if there is no bundle. When the
 * bundle holds no details under the key, the page shows the placeholder image, hides the text and
 * ignores taps.
 */
package pl.garrofen.feature.mydiet.ui.discountinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.R
import pl.garrofen.databinding.FragmentDiscountInfoBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails

@AndroidEntryPoint(Fragment::class)
class DiscountInfoFragment : Hilt_DiscountInfoFragment() {

    private val binding by viewBinding(FragmentDiscountInfoBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val discountArgs = getDiscountInfoArgs()
        // The tap handler is attached only when details exist, and it passes their id, converted
        // to Long, to the shared callback.
        discountArgs?.let { args -> view.setOnClickListener { onPageClick(args.id.toLong()) } }
        setDiscountImage(discountArgs)
        setupDiscountContent(discountArgs)
    }

    private fun setDiscountImage(discountInfo: UiNewsDetails?) {
        // A null image, as when no details were passed, still ends on the same drawable, because
        // the placeholder and the error image use one resource.
        Glide
            .with(binding.discountImage)
            .load(discountInfo?.image)
            .fitCenter()
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .into(binding.discountImage)
    }

    private fun setupDiscountContent(discountInfo: UiNewsDetails?) {
        with(binding) {
            if (discountInfo != null) {
                // A missing name shows as empty text, and the view stays visible.
                newsWebView.text = discountInfo.name ?: ""
                newsWebView.visibility = View.VISIBLE
            } else {
                newsWebView.visibility = View.GONE
            }
        }
    }

    private fun getDiscountInfoArgs(): UiNewsDetails? {
        return requireArguments().getParcelable(DISCOUNT_INFO_ARGS)
    }

    companion object {

        private const val DISCOUNT_INFO_ARGS = "DISCOUNT_INFO_ARGS"

        // Shared by all instances; the last listener passed to getInstance wins
        private lateinit var onPageClickListener: (newsId: Long) -> Unit

        private fun onPageClick(newsId: Long) {
            // The check makes a tap before any getInstance call do nothing instead of throwing on
            // the unset lateinit property.
            if (::onPageClickListener.isInitialized) onPageClickListener(newsId)
        }

        fun getInstance(
            discountInfo: UiNewsDetails,
            onClickListener: (newsId: Long) -> Unit,
        ): DiscountInfoFragment {
            onPageClickListener = onClickListener
            return DiscountInfoFragment().apply {
                arguments = bundleOf(DISCOUNT_INFO_ARGS to discountInfo)
            }
        }
    }
}
