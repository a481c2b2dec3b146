/*
 * Shows a RecyclerView list that mixes three kinds of item, all held as Any in one ListAdapter.
 * getItemViewType picks a view type from each item's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the holder back to match the item. Only number rows
 * react to taps, passing their position to the listener, while headings and plans only display
 * text. The diff callback matches number rows by number, so a change of selection rebinds rows in
 * place.
 */
package com.garrebex.ocnmobileone.ui.main.selectnban

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.databinding.ItemContractContentBinding
import com.garrebex.ocnmobileone.databinding.ItemContractSectionBinding
import com.garrebex.ocnmobileone.databinding.ItemSelectLineBinding

/**
 * The contract-choice list: customer-number rows ([NbanItem]), then the chosen contract's plans
 * under a heading ([HeaderItem], [PlanItem]). Tapping a number row passes its position to
 * [onNbanSelectListener].
 */
class NbanInfoAdapter(private val onNbanSelectListener: (Int) -> Unit) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * getItemViewType and onCreateViewHolder must use the same codes; any item that is neither
     * NbanItem nor HeaderItem gets TYPE_PLAN.
     */
    companion object {
        private const val TYPE_NBAN = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_PLAN = 2

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is NbanItem && newItem is NbanItem) {
                    // A row whose isSelected flips counts as the same item with new contents, so
                    // it is rebound rather than removed and inserted; two rows with null numbers
                    // also count as the same.
                    oldItem.nbanInfo.number == newItem.nbanInfo.number
                } else {
                    // Headings and plans have no id, so identity falls back to data-class equality
                    // of all fields.
                    oldItem == newItem
                }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is NbanItem -> TYPE_NBAN
        is HeaderItem -> TYPE_HEADER
        else -> TYPE_PLAN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_NBAN -> NbanViewHolder(ItemSelectLineBinding.inflate(inflater, parent, false))
            TYPE_HEADER -> HeaderViewHolder(ItemContractSectionBinding.inflate(inflater, parent, false))
            else -> PlanViewHolder(ItemContractContentBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item of any other class binds nothing and leaves the holder as it was.
        when (val item = getItem(position)) {
            is NbanItem -> (holder as NbanViewHolder).bind(item)
            is HeaderItem -> (holder as HeaderViewHolder).bind(item)
            is PlanItem -> (holder as PlanViewHolder).bind(item)
        }
    }

    inner class NbanViewHolder(private val binding: ItemSelectLineBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Read at click time, so the position stays right after the list is diffed.
                onNbanSelectListener(adapterPosition)
            }
        }

        fun bind(item: NbanItem) {
            binding.textTitle.text = item.nbanInfo.name
            // A null number becomes empty and hides the second line; for example, name "Home" with
            // number "0901" shows both lines.
            val number = item.nbanInfo.number.orEmpty()
            // A number equal to the name shown is not repeated under it.
            binding.textName.visibility =
                if (number.isEmpty() || number == item.nbanInfo.name) View.GONE else View.VISIBLE
            binding.textName.text = number
            binding.rbSelect.isChecked = item.isSelected
        }
    }

    class HeaderViewHolder(private val binding: ItemContractSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HeaderItem) {
            // The section layout's SIM image is hidden for this heading.
            binding.imageSim.visibility = View.GONE
            binding.textTitle.text = item.title
        }
    }

    class PlanViewHolder(private val binding: ItemContractContentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PlanItem) {
            binding.textItem.text = item.planName
        }
    }
}
