/*
 * Shows a list of remaining-capacity entries as RecyclerView rows. Each row has a title, an amount
 * in MB (rounded) or GB (two decimals), an expiry line and a progress bar scaled against
 * basicCapacity. The adapter gives each item, its position and the shared basicCapacity and isMB
 * values to the ViewHolder. Only the row at position 0 is highlighted.
 */
package com.garrebex.ocnmobileone.ui.main.home.remaincapacitydetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.RemainCapacityDetailItemBinding
import com.garrebex.ocnmobileone.utils.extensions.fromServerDateFormatToClientBreakDownFormat
import com.garrebex.ocnmobileone.utils.extensions.toFixed2String
import kotlin.math.roundToInt

class RemainCapacityDetailAdapter(
    private val items: List<RemainCapacityDetailItem>,
    private val basicCapacity: Float,
    private val isMB: Boolean
) :
    RecyclerView.Adapter<RemainCapacityDetailAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position, basicCapacity, isMB)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(val binding: RemainCapacityDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The default background and button visibility are captured from the freshly inflated row.
         * A recycled holder that once showed row 0 can then be restored in the else branch of
         * bind. Without that branch a reused view would keep the highlight and the button.
         */
        private val defaultBackground = binding.root.background
        private val defaultButtonVisibility = binding.btnCurrentlyConsumption.visibility

        fun bind(
            item: RemainCapacityDetailItem,
            position: Int,
            basicCapacity: Float,
            isMB: Boolean
        ) {
            if (position == 0) {
                binding.root.setBackgroundResource(R.drawable.bg_dialog_breakdown_item)
                binding.btnCurrentlyConsumption.visibility = View.VISIBLE
            } else {
                binding.root.background = defaultBackground
                binding.btnCurrentlyConsumption.visibility = defaultButtonVisibility
            }
            binding.title.setText(item.titleRes)
            val context = binding.root.context
            // For example, capacity 1536.6 with isMB gives "1537" with the MB unit string.
            // Otherwise toFixed2String formats the value with the GB unit.
            binding.tvCapacityValue.text = if (isMB) {
                context.getString(
                    R.string.capacity_value,
                    item.capacity.roundToInt().toString(),
                    context.getString(R.string.mb)
                )
            } else {
                context.getString(
                    R.string.capacity_value,
                    item.capacity.toFixed2String(),
                    context.getString(R.string.gb)
                )
            }

            binding.tvCarryoverCapacityUsePeriod.text =
                String.format(
                    context.getString(R.string.use_period_time),
                    fromServerDateFormatToClientBreakDownFormat(item.expirationDate)
                )

            // A capacity at or above basicCapacity fills the bar to 100. Below it the bar uses the
            // ratio truncated by toInt: capacity 3 and basic 4 gives 3.0 / 4 * 100 = 75. A
            // basicCapacity of 0 with a non-negative capacity takes the first branch, so the
            // division never runs with a zero divisor there.
            if (item.capacity >= basicCapacity) {
                binding.progressbarCapacity.progress = 100
            } else {
                binding.progressbarCapacity.progress =
                    (item.capacity.toDouble() / basicCapacity * 100).toInt()
            }

        }

        companion object {

            /**
             * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                return ViewHolder(
                    RemainCapacityDetailItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * expirationDate holds the server-format string; bind converts it for display.
     */
    class RemainCapacityDetailItem(
        @StringRes val titleRes: Int,
        val capacity: Float,
        val expirationDate: String
    )
}
