/*
 * Binds paged UiNews items to rows inflated from ItemNewsBinding. Each row shows a rounded image
 * loaded by Glide, the title and a formatted publication date. A click on a row passes its item id
 * to the callback. Changes between lists are diffed by id for identity and by equality for
 * content.
 */
package pl.garrofen.feature.news.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import pl.garrofen.R
import pl.garrofen.databinding.ItemNewsBinding
import pl.garrofen.feature.news.ui.model.UiNews
import pl.garrofen.utils.getString

class NewsAdapter(
    private val context: Context,
    private val onNewsItemClicked: (Int) -> Unit
) : PagedListAdapter<UiNews, RecyclerView.ViewHolder>(NEWS_DIFF_CALLBACK) {

    companion object {
        private val NEWS_DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiNews>() {
            // Matching on id lets DiffUtil treat an item with changed fields as an update of the
            // same row, not as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: UiNews, newItem: UiNews): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: UiNews, newItem: UiNews): Boolean {
                // Uses UiNews equality, so any difference it reports causes that row to be
                // rebound.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val itemBinding =
            ItemNewsBinding.inflate(layoutInflater, parent, false)
        return NewsViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a row that is not loaded yet, and such a row is left
        // unbound.
        val item = getItem(position) ?: return
        // The cast holds because onCreateViewHolder creates a NewsViewHolder for every viewType.
        val binding = (holder as NewsViewHolder).binding
        // The same drawable serves as placeholder and error image, so a failed load looks like a
        // pending one. The corner radius is read in pixels and truncated, so 8.7 becomes 8.
        Glide.with(binding.newsIconImageView).load(item.image).centerInside()
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        context.resources.getDimension(R.dimen.image_corner_radius).toInt()
                    )
                )
            )
            .into(binding.newsIconImageView)
        binding.newsHeaderTextView.text = item.title
        binding.newsDateTextView.text =
            binding.root.getString(R.string.globalnewsPublicationDate, item.publicationDate)
        // The listener is set again on every bind, so a recycled row reports the id of the item it
        // currently shows.
        binding.root.setOnClickListener {
            onNewsItemClicked(item.id)
        }
    }

    inner class NewsViewHolder(val binding: ItemNewsBinding) :
        RecyclerView.ViewHolder(binding.root)


}
