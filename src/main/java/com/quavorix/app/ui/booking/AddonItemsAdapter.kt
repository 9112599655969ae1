/*
 * Lists a center's add-on services in a RecyclerView, one row per ReservationServicesFB, showing
 * its add-on's title, subtitle, priced text and image beside a quantity counter. The add, plus and
 * minus taps write the new quantity onto the bound item itself and then report the row position
 * through the base adapter's itemClickListener, so a listener reads the quantity from the item.
 * The counter's text also carries state between taps, so it is always written with at least two
 * digits.
 */
package com.quavorix.app.ui.booking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavorix.app.databinding.ListItemAddonBinding
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.ReservationServicesFB
import com.quavorix.app.ui.BaseRecyclerViewAdapter
import java.text.DecimalFormat

/**
 * The center is read on every bind for the activation fee that fills %PRICE%.
 */
class AddonItemsAdapter(
    val context: Context,
    val center: CenterFB
) :
    BaseRecyclerViewAdapter<ReservationServicesFB>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemAddonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddonItemsAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left as they are.
        if (holder is AddonItemsAdapterViewHolder) {
            holder.bindView(getItem(position))
        }
    }

    inner class AddonItemsAdapterViewHolder(private val itemBinding: ListItemAddonBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bindView(reservationServicesFB: ReservationServicesFB?) {
            // A null item leaves the recycled row showing whatever it held before.
            if (reservationServicesFB == null) return
            reservationServicesFB.apply {
                addOnFB?.let {
                    // A null title or subtitle is skipped, so a recycled row can keep an earlier
                    // item's text.
                    if (it.title != null) {
                        itemBinding.tvAddonName.text = it.title!!
                    }
                    if (it.subTitle != null) {
                        itemBinding.tvAddonDescription.text = it.subTitle!!
                    }

                    if (it.text != null) {
                        val formatter = DecimalFormat("#.00")
                        var text = it.text!!
                        // Fill the %PRICE% placeholder with the center's activation fee, or 2 if unavailable
                        try {
                            // Any numeric fee is used. Any other stored type throws
                            // ClassCastException, which falls back to 2 below. With "#.00", 2
                            // gives "$2.00", 12.5 gives "$12.50" and 0.5 gives "$.50".
                            if (center.values?.get("bowlingFunCardActivationFee") != null) {
                                text = text.replace(
                                    "%PRICE%",
                                    "$" + formatter.format(
                                        (center.values?.get("bowlingFunCardActivationFee") as Number).toDouble()
                                    )
                                )
                            } else {
                                text = text.replace("%PRICE%", "$" + formatter.format(2))
                            }
                        } catch (e: ClassCastException) {
                            e.printStackTrace()
                            text = text.replace("%PRICE%", "$" + formatter.format(2))
                        }
                        itemBinding.tvAddonText.text = text
                    }

                    Glide.with(context)
                        .load(it.imageUrl)
                        .into(itemBinding.ivImageAddon)
                }

                // The counter and buttons are set from this item's quantity on each bind.
                val count = quantity ?: 0
                // Counter and add button are shown in turn: exactly one of them is visible.
                itemBinding.clNumAddons.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
                itemBinding.ivAddonAdd.visibility = if (count > 0) View.INVISIBLE else View.VISIBLE
                // Worked values: quantity null or 0 gives "01" behind the visible add button, 3
                // gives "03", and 12 gives "12".
                itemBinding.mbtnAddons.text = if (count > 9) "$count" else "0${if (count > 0) count else 1}"

                // The first tap sets quantity to 1 and reports the position with no payload. The
                // plus and minus listeners are attached to this item on each bind.
                itemBinding.ivAddonAdd.setOnClickListener {
                    // The counter keeps its bound text, which is "01" when quantity was null or 0.
                    quantity = 1
                    itemClickListener.onItemClick(adapterPosition, it)
                    itemBinding.clNumAddons.visibility = View.VISIBLE
                    itemBinding.ivAddonAdd.visibility = View.INVISIBLE
                }
                itemBinding.ivPlusAddon.setOnClickListener {
                    // The counter's text, set from quantity on bind, is parsed back on each
                    // tap, so "07" reads as 7.
                    var num = itemBinding.mbtnAddons.text.toString().toInt()
                    num += 1
                    // Two digits are kept, so 9 plus one shows "10" and 4 plus one shows "05".
                    if (num > 9) {
                        itemBinding.mbtnAddons.text = "$num"
                    } else {
                        itemBinding.mbtnAddons.text = "0$num"
                    }
                    quantity = num
                    itemClickListener.onItemClick(adapterPosition, it)
                }
                itemBinding.ivMinusAddon.setOnClickListener {
                    var num = itemBinding.mbtnAddons.text.toString().toInt()
                    num -= 1
                    // Going below 1 clears quantity to null rather than 0, resets the text to "01"
                    // for the next add tap, and brings back the add button; for example "01" minus
                    // one takes this branch.
                    if (num < 1) {
                        quantity = null
                        itemBinding.mbtnAddons.text = "01"
                        itemBinding.clNumAddons.visibility = View.INVISIBLE
                        itemBinding.ivAddonAdd.visibility = View.VISIBLE
                    } else {
                        quantity = num
                        if (num > 9) {
                            itemBinding.mbtnAddons.text = "$num"
                        } else {
                            itemBinding.mbtnAddons.text = "0$num"
                        }
                    }
                    // The listener is called in both branches, including when the item was just
                    // cleared.
                    itemClickListener.onItemClick(adapterPosition, it)
                }
            }
        }
    }
}
