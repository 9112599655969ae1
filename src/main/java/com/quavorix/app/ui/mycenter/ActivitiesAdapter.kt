/*
 * Shows a list of ActivityFB items as rows with a localized tagline, title, icon and an optional
 * booking button. Each localized text is a map looked up with the language index from
 * Utility.convertAndroidLanguageCodeToFirebase. Row taps go to the inherited itemClickListener's
 * onItemClick, and booking-button taps go to its onBookAheadClick; both pass the holder's adapter
 * position and the tapped view.
 */
package com.quavorix.app.ui.mycenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavorix.app.databinding.ListItemActivityBinding
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.ui.BaseRecyclerViewAdapter
import com.quavorix.app.util.Utility

class ActivitiesAdapter(val context: Context): BaseRecyclerViewAdapter<ActivityFB>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val itemBinding = ListItemActivityBinding.inflate(inflater, parent, false)

        return ActivitiesAdapterViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe cast means a holder of any other type is left unbound instead of throwing.
        val centerActivitiesViewHolder = holder as? ActivitiesAdapterViewHolder
        centerActivitiesViewHolder?.bindView(getItem(position))
    }

    inner class ActivitiesAdapterViewHolder(private val itemBinding: ListItemActivityBinding): RecyclerView.ViewHolder(itemBinding.root) {

        fun bindView(activityFB: ActivityFB?) {
            if (activityFB != null) {
                // Read from the context's resources on every bind, so rows bound after a locale
                // change use the new language.
                val languageIndex = Utility.convertAndroidLanguageCodeToFirebase(context.resources)

                if (activityFB.tagline != null) {
                    val tagline = activityFB.tagline!![languageIndex]
                    itemBinding.tvMymaineventCta.text = tagline
                } else {
                    // Cleared explicitly because a recycled row would otherwise keep the previous
                    // item's tagline.
                    itemBinding.tvMymaineventCta.text = null
                }

                // A title is required here, because a null title map throws at this point.
                itemBinding.tvMymaineventHeader.text = activityFB.title!![languageIndex]
                if (activityFB.images != null) {
                    // The images map must hold a String under "iconUrl"; any other value makes
                    // this cast throw.
                    Glide.with(context).load(activityFB.images!!["iconUrl"] as String).into(itemBinding.ivMymaineventPicture)
                } else {
                    // Clearing cancels any load still pending for this recycled view and removes
                    // the previous item's icon.
                    Glide.with(context).clear(itemBinding.ivMymaineventPicture)
                }

                if (activityFB.bookable != null) {
                    // The "tag" entry of bookable is itself a text map keyed by language index,
                    // for example index 0 gives the first language's button label.
                    itemBinding.btnBookAhead.text = (activityFB.bookable!!["tag"] as Map<String, String>? ?: error(""))[languageIndex]
                    itemBinding.btnBookAhead.visibility = View.VISIBLE
                }
                else {
                    // GONE rather than INVISIBLE, so the row collapses the button's space.
                    itemBinding.btnBookAhead.visibility = View.GONE
                }

                itemView.setOnClickListener {
                    // adapterPosition is read when the tap happens, not at bind time, so it
                    // reflects moves made since binding.
                    itemClickListener.onItemClick(adapterPosition, it)
                }
                itemView.setOnLongClickListener {
                    // Returning true consumes the long press, so holding a row does not also
                    // trigger the click listener.
                    true
                }

                // add click listener for book ahead
                itemBinding.btnBookAhead.setOnClickListener {
                    itemClickListener.onBookAheadClick(adapterPosition, it)
                }
            }
        }
    }
}
