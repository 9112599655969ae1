/*
 * Feeds reservation history rows to a RecyclerView. onCreateViewHolder inflates one item binding
 * per holder. onBindViewHolder passes the base adapter's item at that position to the holder's
 * bind, which fills the date, title, center name and party detail texts. All row text is built
 * from the record's fields plus fixed English words.
 */
package com.quavorix.app.ui.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavorix.app.databinding.ListViewItemReservationBinding
import com.quavorix.app.db.models.ReservationHistoryFB
import com.quavorix.app.ui.BaseRecyclerViewAdapter

/**
 * This class lists the user's reservations.
 *
 */

class ReservationsAdapter(val context: Context, val pastReservations: Boolean) :
    BaseRecyclerViewAdapter<ReservationHistoryFB>() {


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val binding = ListViewItemReservationBinding.inflate(layoutInflater, parent, false)

    return ReservationsAdapterViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast uses as?, so a holder of another type is skipped instead of throwing
    // ClassCastException.
    val reservationHolder = holder as? ReservationsAdapterViewHolder
    reservationHolder?.bind(getItem(position))
  }

  inner class ReservationsAdapterViewHolder(
      private val itemBinding: ListViewItemReservationBinding
  ) : RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(reservationHistory: ReservationHistoryFB?) {
      // A null item leaves the views untouched, so a recycled row keeps whatever text it showed
      // before.
      reservationHistory?.let {
        itemBinding.tvDate.text = it.reservationStartDate + " - " + it.reservationStartTime

        // The title is picked by an exact, case-sensitive match on activityType; any other value
        // gives the plain "Reservation" title.
        if (it.activityType == "bowling"){
          itemBinding.tvTitle.text = "Bowling | Reservation"
        }else if (it.activityType == "storyrooms"){
          itemBinding.tvTitle.text = "Storyrooms | Reservation"
        }else{
          itemBinding.tvTitle.text = "Reservation"
        }

        itemBinding.tvCenterName.text = it.centerName

        // Only a party size of 1 uses the singular, so 1 shows as "<type> -1 Person" and 4 as
        // "<type> -4 People".
        if (it.partySize.toInt() == 1){
          itemBinding.tvDetail.text = it.assetActivityType + " -" + it.partySize + " Person"
        }else{
          itemBinding.tvDetail.text = it.assetActivityType + " -" + it.partySize + " People"
        }

      }
    }



  }
}
