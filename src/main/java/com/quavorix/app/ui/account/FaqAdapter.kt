/*
 * Displays FAQ items as question rows whose answers expand or collapse on tap. The expanded flag
 * is stored on each FaqFB item itself. The click handler flips that flag and asks for the row to
 * be rebound, and bind reads the flag to show or hide the answer and to pick the dropdown icon.
 */
package com.quavorix.app.ui.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavorix.app.R
import com.quavorix.app.db.models.FaqFB

class FaqAdapter : RecyclerView.Adapter<FaqAdapter.ViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setFaqList is called.
     */
    private var listOfFaqs : List<FaqFB> = listOf()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val faqQuestion: TextView = view.findViewById(R.id.tv_faq_question)
        private val faqAnswer: TextView = view.findViewById(R.id.tv_faq_answer)
        private val faqDownloadIcon: ImageView = view.findViewById(R.id.iv_dropdown_icon)

        fun bind(faq: FaqFB) {
            faqQuestion.text = faq.question
            faqAnswer.text = faq.answer


            if(faq.isExpanded) {
                faqAnswer.visibility = View.VISIBLE
                faqDownloadIcon.setImageResource(R.drawable.dropdown_collapse)
            }
            else {
                faqAnswer.visibility = View.GONE
                faqDownloadIcon.setImageResource(R.drawable.dropdown_expand)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_faq_item, parent, false)

        return ViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = listOfFaqs[position]
        viewHolder.bind(item)

        // The listener captures this bind's item and position. Toggling changes the FaqFB object
        // inside the list passed to setFaqList, so the expanded state stays with that item when
        // the row is recycled.
        viewHolder.itemView.setOnClickListener {
            // Flip expanded boolean
            item.isExpanded = !item.isExpanded
            // Update the view holder
            this.notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return listOfFaqs.size
    }

    /**
     * Stores the given list reference and redraws every row. Expansion state comes from the items,
     * so passing the same objects again keeps open rows open.
     */
    fun setFaqList(listOfFaqs: List<FaqFB>) {
        this.listOfFaqs = listOfFaqs
        this.notifyDataSetChanged()
    }
}
