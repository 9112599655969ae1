package com.quavorix.app.ui

import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Backing field
    private var list: ArrayList<T>? = ArrayList()

    // Click listener to set in inherited adapters
    protected lateinit var itemClickListener: OnItemClickListener

    /**
     * Public functions
     */
    fun addItems(items: ArrayList<T>) {
        reload { list?.addAll(items) }
    }

    /**
     * An out-of-range position throws.
     */
    fun getItem(position: Int) = list?.get(position)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    /**
     * Returns the live backing list, not a snapshot.
     */
    fun getItems() = list

    fun clear() {
        reload { list?.clear() }
    }

    /**
     * Private functions
     */
    private fun reload(change: () -> Unit) {
        // Posted to the main looper, so addItems and clear may run on any thread. The list changes
        // there, right before the notification, so RecyclerView never sees a count it was not told.
        Handler(Looper.getMainLooper()).post { change(); notifyDataSetChanged() }
    }

    /**
     * Method overrides
     */
    override fun getItemCount(): Int {
        return list!!.size
    }
}
