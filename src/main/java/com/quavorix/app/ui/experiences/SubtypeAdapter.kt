/*
 * Shows subtypes as collapsible rows. Each row picks its title and about text from per-language
 * maps using the device language code, and loads up to two detail images with Glide. Tapping a row
 * flips that subtype's isExpanded flag in place and rebinds only that row, which shows or hides
 * its content and swaps the dropdown icon. setSubtypeList keeps a reference to the caller's list
 * instead of copying it, so toggling a row changes the caller's SubtypeFB objects.
 */
package com.quavorix.app.ui.experiences

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentSubtypeItemBinding
import com.quavorix.app.db.models.SubtypeFB
import com.quavorix.app.util.Utility

class SubtypeAdapter(val context: Context) :
    RecyclerView.Adapter<SubtypeAdapter.ViewHolder>() {

    private var listOfSubtypes: List<SubtypeFB> = emptyList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            FragmentSubtypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resources = context.resources
        // The language code is recomputed on every bind from the current resources.
        val languageCode = Utility.convertAndroidLanguageCodeToFirebase(resources)
        // When the map has no entry for the language code, an empty string is shown rather than
        // text in another language.
        if (listOfSubtypes[position].title != null) {
            holder.itemBinding.tvSubtypeTitle.text = listOfSubtypes[position].title?.get(languageCode) ?: ""
        }
        if (listOfSubtypes[position].about != null) {
            holder.itemBinding.tvSubtypeAbout.text = listOfSubtypes[position].about?.get(languageCode) ?: ""
        }
        // When there is no image map, both image views are cleared, so a reused row does not keep
        // another subtype's pictures.
        if (listOfSubtypes[position].images != null) {
            val imageUrl = listOfSubtypes[position].images?.get("detail1Url")
            // Loads only when the URL is non-empty. Otherwise the image view is cleared.
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                Glide.with(context)
                    .load(imageUrl)
                    .into(holder.itemBinding.ivExperienceImage1)
            } else {
                Glide.with(context).clear(holder.itemBinding.ivExperienceImage1)
            }
            // The second image follows the same rule as the first: it loads only for a non-empty
            // URL and is cleared otherwise.
            val imageUrl2 = listOfSubtypes[position].images?.get("detail2Url")
            if (imageUrl2 != null && imageUrl2.isNotEmpty()) {
                Glide.with(context)
                    .load(imageUrl2)
                    .into(holder.itemBinding.ivExperienceImage2)
            } else {
                Glide.with(context).clear(holder.itemBinding.ivExperienceImage2)
            }
        } else {
            Glide.with(context).clear(holder.itemBinding.ivExperienceImage1)
            Glide.with(context).clear(holder.itemBinding.ivExperienceImage2)
        }

        // The expanded state is stored on the SubtypeFB object, so it survives scrolling and
        // rebinding until the list is replaced.
        if (listOfSubtypes[position].isExpanded) {
            holder.itemBinding.clContent.visibility = View.VISIBLE
            holder.itemBinding.ivDropdownIcon.setImageResource(R.drawable.dropdown_collapse)
        } else {
            holder.itemBinding.clContent.visibility = View.GONE
            holder.itemBinding.ivDropdownIcon.setImageResource(R.drawable.dropdown_expand)
        }

        // Toggle the expanded state of the tapped item
        holder.itemView.setOnClickListener {
            listOfSubtypes[position].isExpanded = !listOfSubtypes[position].isExpanded
            // Rebinding only this position re-runs the visibility and icon logic above for the
            // tapped row.
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return listOfSubtypes.size

    }

    class ViewHolder(val itemBinding: FragmentSubtypeItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    fun setSubtypeList(listOfSubtypes: List<SubtypeFB>) {
        this.listOfSubtypes = listOfSubtypes
        /**
         * Every row is redrawn because the new list may differ from the old one in size and order.
         */
        notifyDataSetChanged()
    }

}
