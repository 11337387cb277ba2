/*
 * Lists the user's catering accounts in a RecyclerView. Each row shows the account's name and,
 * when the account has one, a logo loaded with Glide. ListAdapter diffs each submitted list
 * against the previous one with DIFF_CALLBACK. Rows count as the same account when both userId and
 * endpointUrl match, and they are redrawn when the items are not equal.
 */
package pl.garrofen.feature.resetpassword.ui.screens.selectcatering.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pl.garrofen.databinding.ItemUserCateringBinding
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering

/**
 * The user's catering accounts; a tap hands the account to onCateringClicked.
 */
class UserCateringAdapter(
    private val onCateringClicked: (userCatering: UiUserCatering) -> Unit
) : ListAdapter<UiUserCatering, UserCateringAdapter.UserCateringViewHolder>(DIFF_CALLBACK) {

    /**
     * The parent is passed only for layout params; attachToParent is false because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UserCateringViewHolder(
        ItemUserCateringBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: UserCateringViewHolder, position: Int) {
        val userCatering = getItem(position)
        with(holder.binding) {
            name.text = userCatering.name
            // Visibility is set on every bind because rows are recycled. A row that showed a logo
            // is hidden again when the new item has none, and Glide is not called for it.
            logo.isVisible = userCatering.logo != null
            userCatering.logo?.let { Glide.with(logo).load(it).centerInside().into(logo) }
            // The listener is replaced on each bind, so a recycled row reports the item it now
            // shows, not the one it showed before.
            root.setOnClickListener { onCateringClicked(userCatering) }
        }
    }

    class UserCateringViewHolder(val binding: ItemUserCateringBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The same userId on two endpoint URLs counts as two different accounts. For example,
         * userId 5 at two endpoints gives two rows.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiUserCatering>() {
            override fun areItemsTheSame(oldItem: UiUserCatering, newItem: UiUserCatering) =
                oldItem.userId == newItem.userId && oldItem.endpointUrl == newItem.endpointUrl

            override fun areContentsTheSame(oldItem: UiUserCatering, newItem: UiUserCatering) =
                oldItem == newItem
        }
    }
}
