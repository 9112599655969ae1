/*
 * Adapter for itinerary rows, built on BaseRecyclerViewAdapter, which supplies getItem. Each row
 * is inflated from ListViewItemItineraryBinding.
 */
package com.quavorix.app.ui.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavorix.app.databinding.ListViewItemItineraryBinding
import com.quavorix.app.db.models.ItineraryFB
import com.quavorix.app.ui.BaseRecyclerViewAdapter

class ItinerariesAdapter(val context: Context) : BaseRecyclerViewAdapter<ItineraryFB>() {

    inner class ItinerariesAdapterViewHolder(private val itemBinding: ListViewItemItineraryBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(itinerary: ItineraryFB?) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ListViewItemItineraryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItinerariesAdapterViewHolder(itemBinding)
    }

    /**
     * The safe cast skips binding when the holder is not an ItinerariesAdapterViewHolder. bind
     * takes a nullable itinerary, so a null item from getItem is passed through as is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItinerariesAdapterViewHolder)?.bind(getItem(position))
    }
}
