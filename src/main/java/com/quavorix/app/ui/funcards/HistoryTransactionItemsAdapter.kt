/*
 * Shows card history transactions in a RecyclerView, one row per transaction. The adapter keeps
 * its own list, which setTransactions replaces and clear empties, and each redraws every row.
 * onBindViewHolder picks a row's title, amount and credits text from its transaction type.
 */
package com.quavorix.app.ui.funcards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavorix.app.databinding.ListViewItemTransactionBinding
import com.quavorix.app.db.models.HistoryTransaction
import java.util.Locale
import kotlin.math.roundToInt
import org.joda.time.DateTimeZone

class HistoryTransactionItemsAdapter : RecyclerView.Adapter<HistoryTransactionItemsAdapter.ViewHolder>() {

  class ViewHolder(val itemBinding: ListViewItemTransactionBinding) :
      RecyclerView.ViewHolder(itemBinding.root)

  /**
   * Filled by copying callers' lists, so later changes to those lists reach no row until
   * setTransactions runs again.
   */
  private val transactions = mutableListOf<HistoryTransaction>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding =
      ListViewItemTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Every money-based branch below starts from this sum of cash and bonus cash.
    var dollarAmount : Float =  (transactions[position].cash.plus(transactions[position].bonusCash))
    // one credit is worth 0.20 dollars; rounded to one decimal place
    var creditAmount = String.format(Locale.US, "%.1f", (dollarAmount / 0.20)).toDouble()
    var formattedCredits = ""
    var dollarAmountStr = ""
    var transTitle = ""

    // A transType not matched here leaves all three strings empty, so the row shows blank title,
    // amount and credits.
    when (transactions[position].transType) {

        "Game Play" -> {
           transTitle = "Game Play" + " - " + transactions[position].device
           // For example, cash 3.50 plus bonus 1.00 is 4.50 dollars, and 4.50 / 0.20 gives 22.5
           // Credits.
           dollarAmountStr = creditAmount.toString() + " Credits"
        }
        "Credit" -> {
           transTitle = "Card Reloaded" + " - " + transactions[position].device
           dollarAmountStr = "$" + String.format("%.2f", dollarAmount)
           // Multiplying by 5 is the same 0.20 dollar rate as above, but rounded to a whole
           // number: 4.50 * 5 = 22.5 becomes 23.
           formattedCredits = (dollarAmount*5).roundToInt().toString() + " Credits"
        }
        "Tickets" -> {
           transTitle = "Tickets Earned" + " - " + transactions[position].device
           dollarAmountStr = "+" + transactions[position].points + " PTS"
        }
        "Ticket Station Transfer" -> {
           transTitle = "Tickets Earned" + " - " + transactions[position].device
           dollarAmountStr = "+" + transactions[position].points + " PTS"
        }
        "New Card" -> {
           dollarAmount = (transactions[position].cash.plus(transactions[position].bonusCash))
           transTitle = "New Card Created" + " - " + transactions[position].device
           dollarAmountStr = "$" + String.format("%.2f", dollarAmount)
           formattedCredits = (dollarAmount*5).roundToInt().toString() + " Credits"
        }
    }

    holder.itemBinding.tvTransactionType.text = transTitle
    // The stored UTC time is shown in the device's default time zone as month, day and 12-hour
    // clock time, followed by the location.
    val desc = transactions[position].dateTimeUtc.toDateTime(DateTimeZone.getDefault()).toString("MMM dd @ h:mm a") + " - " + transactions[position].location
    holder.itemBinding.tvTransactionDateCenter.text = desc
    holder.itemBinding.tvTransactionAmount.text = dollarAmountStr
    // Set even when empty, so a recycled holder drops credits text left from an earlier row.
    holder.itemBinding.tvTransactionCredits.text = formattedCredits
  }

  override fun getItemCount(): Int {
    return transactions.size
  }

  fun setTransactions(centers: List<HistoryTransaction>) {
    transactions.clear()
    transactions.addAll(centers)
    notifyDataSetChanged()
  }

  fun clear() {
    transactions.clear()
    notifyDataSetChanged()
  }

}
