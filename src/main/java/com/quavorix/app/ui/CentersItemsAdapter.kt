/*
 * Shows a list of centers as tappable rows with name, address, a status area and an optional
 * distance. Callers replace the whole list through `centers`; the adapter copies the items into
 * its own list and redraws every row. `Utility` is injected from the application component when
 * the adapter is constructed, so it is ready before any row is bound. A click listener has to be
 * set before the first tap, because each bound row calls it.
 */
package com.quavorix.app.ui

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavorix.app.MainEventApplication
import com.quavorix.app.R
import com.quavorix.app.databinding.ListViewItemCenterBinding
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.util.Utility
import com.quavorix.app.util.or
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

class CentersItemsAdapter(
    val context: Context
) : RecyclerView.Adapter<CentersItemsAdapter.ViewHolder>() {

    @Inject
    lateinit var utility: Utility

    /**
     * Backing list owned by the adapter, so later changes to the list a caller passed in do not
     * show up here.
     */
    private var centerList = ArrayList<CenterFB>()
    /**
     * Set through setOnItemClickListener; a tap before that call throws, since the property is
     * lateinit.
     */
    private lateinit var itemClickListener: OnItemClickListener
    var centers: List<CenterFB>
        get() = centerList
        set(value) {
            centerList.clear()
            centerList.addAll(value)
            notifyDataSetChanged()
        }

    private var location: Location? = null

    /**
     * Runs in the constructor, so `utility` is set before onBindViewHolder uses it; the cast
     * requires the application object to be a MainEventApplication.
     */
    init {
        (MainEventApplication.appContext as MainEventApplication).appComponent.inject(this)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    class ViewHolder(val itemBinding: ListViewItemCenterBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListViewItemCenterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemBinding.tvCenterLongName.text = centers[position].name
        holder.itemBinding.tvCenterAddress.text = centers[position].address
        // The status area's content and visibility for this center come from Utility.
        utility.adjustUIForStatuses(
            centers[position],
            holder.itemBinding.clStatusMessage,
            holder.itemBinding.tvStatusMessage
        )
        // Show the distance when known, otherwise hide the button but keep its space
        centers[position].distance?.let {
            holder.itemBinding.btnDistance.text = String.format(
                context.resources.getString(R.string.distance_in_miles), it,
            )
            holder.itemBinding.btnDistance.visibility = View.VISIBLE
        } or {
            holder.itemBinding.btnDistance.visibility = View.INVISIBLE
        }
        // The listener receives the position captured at bind time, the tapped row view and the
        // center at that position.
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(
                position,
                it,
                centers[position]
            )
        }
    }

    /**
     * Stores the location and redraws every row.
     */
    fun setLocation(location: Location) {
        this.location = location
        notifyDataSetChanged()
    }

    override fun getItemCount() = centers.count()

    /**
     * Empties the backing list and redraws, leaving zero rows.
     */
    fun clear() {
        centers.let {
            centerList.clear()
            notifyDataSetChanged()
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View, center: CenterFB)
    }
}
