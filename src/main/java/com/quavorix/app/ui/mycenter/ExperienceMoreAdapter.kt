/*
 * Shows ActivityFB items as rows with a localized title and an icon with rounded corners. The
 * title is looked up in a text map using the language index from
 * Utility.convertAndroidLanguageCodeToFirebase. A tap on a row reports the holder's adapter
 * position and the tapped view to the inherited itemClickListener, and long presses are consumed
 * without any action.
 */
package com.quavorix.app.ui.mycenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quavorix.app.databinding.ListViewItemExpMoreBinding
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.ui.BaseRecyclerViewAdapter
import com.quavorix.app.util.Utility

class ExperienceMoreAdapter(val context: Context) : BaseRecyclerViewAdapter<ActivityFB>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = ListViewItemExpMoreBinding.inflate(inflater, parent, false)

        return ExperienceMoreAdapterViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An unexpected holder type is skipped instead of causing a cast failure.
        val departmentsViewHolder = holder as? ExperienceMoreAdapterViewHolder
        departmentsViewHolder?.bindView(getItem(position))
    }

    inner class ExperienceMoreAdapterViewHolder(private val itemBinding: ListViewItemExpMoreBinding): RecyclerView.ViewHolder(itemBinding.root) {

        fun bindView(activityFB: ActivityFB?) {
            if (activityFB != null) {
                val languageIndex = Utility.convertAndroidLanguageCodeToFirebase(context.resources)

                // The title map must be present, because a null title throws here.
                itemBinding.tvBowlingHeader.text = activityFB.title!![languageIndex]

                if (activityFB.images != null) {
                    // iconUrl must be a String. RoundedCorners takes its radius in pixels, so the
                    // corners are 22 px at any screen density.
                    Glide.with(context).load(activityFB.images!!["iconUrl"] as String)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(22)))
                        .into(itemBinding.ivBowlingPicture)
                } else {
                    // Clears any stale request and image left on a recycled view.
                    Glide.with(context).clear(itemBinding.ivBowlingPicture)
                }

                itemView.setOnClickListener {
                    // The position is read at tap time, so it stays correct after items move.
                    itemClickListener.onItemClick(adapterPosition, it)
                }
                itemView.setOnLongClickListener {
                    true
                }
            }
        }
    }
}
