/*
 * Shows survey items as clickable rows in a RecyclerView, using a generic item layout with the
 * name and two drawables tinted in the main style color. Lists passed to ListAdapter are diffed on
 * a background thread with the callback below. Rows are matched by surveyId and rebound only when
 * the items are not equal.
 */
package pl.garrofen.feature.surveys.list.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMoreBinding
import pl.garrofen.feature.surveys.list.ui.model.UiSurveyItem

class SurveysAdapter(
  private val surveyItemClickListener: (item: UiSurveyItem) -> Unit,
  private val styleProvider: StyleProvider,
) : ListAdapter<UiSurveyItem, SurveysAdapter.SurveysViewHolder>(SURVEYS_DIFF_CALLBACK) {

  inner class SurveysViewHolder(val binding: ItemMoreBinding) : RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveysViewHolder {
    val view = ItemMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SurveysViewHolder(view)
  }

  override fun onBindViewHolder(holder: SurveysViewHolder, position: Int) {
    // Skips binding if no item is returned for this position.
    val item = getItem(position) ?: return
    holder.binding.apply {
      moreItemTextView.text = item.name
      // The listener is set again on every bind, so a recycled row always reports the item it
      // shows now.
      root.setOnClickListener { surveyItemClickListener.invoke(item) }
      styleProvider.styleDrawableWithMainColor(icon)
      styleProvider.styleDrawableWithMainColor(imageView)
    }
  }

  companion object {
    private val SURVEYS_DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiSurveyItem>() {
      override fun areItemsTheSame(
        oldItem: UiSurveyItem,
        newItem: UiSurveyItem
      ) = oldItem.surveyId == newItem.surveyId

      override fun areContentsTheSame(
        oldItem: UiSurveyItem,
        newItem: UiSurveyItem
      ) = oldItem == newItem
    }
  }
}
