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
        list?.addAll(items)
        reload()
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
        list?.clear()
        reload()
    }

    /**
     * Private functions
     */
    private fun reload() {
        // Posted to the main looper, so addItems and clear may run on any thread. The list changes
        // at once, but the notification comes later.
        Handler(Looper.getMainLooper()).post { notifyDataSetChanged() }
    }

    /**
     * Method overrides
     */
    override fun getItemCount(): Int {
        return list!!.size
    }
}
