/*
 * Renders SelectLineItem rows, each with a radio button, a formatted line number followed by the
 * SIM type text, and an optional name. Rows are matched by lineNo and compared by full data-class
 * equality, so a change to isSelected alone rebinds only the affected rows. A click is reported as
 * an adapter position to the listener passed in by the activity, which looks up the item itself.
 */
package com.garrebex.ocnmobileone.ui.lines.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.MaskString

class SelectLineAdapter(private val onLineSelectListener: (Int) -> Unit) : ListAdapter<SelectLineItem, SelectLineAdapter.SimsViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectLineItem>() {
            override fun areItemsTheSame(oldItem: SelectLineItem, newItem: SelectLineItem): Boolean {
                // The line number is a row's identity, so the same line keeps its view across
                // updates.
                return oldItem.lineNo == newItem.lineNo
            }
            override fun areContentsTheSame(oldItem: SelectLineItem, newItem: SelectLineItem): Boolean {
                // Data-class equality covers all four fields, so a toggled isSelected counts as
                // changed content.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_line, parent, false)
        return SimsViewHolder(view, onLineSelectListener)
    }

    override fun onBindViewHolder(holder: SimsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SimsViewHolder(view: View, val onLineSelectListener: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
        private val rb: AppCompatRadioButton = view.findViewById(R.id.rb_select)
        private val tvTitle: TextView = view.findViewById(R.id.text_title)
        private val tvName: TextView = view.findViewById(R.id.text_name)

        init {
            view.setOnClickListener {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after the holder is recycled or moved.
                onLineSelectListener(adapterPosition)
            }
        }

        fun bind(line: SelectLineItem) {
            // The SIM type text is appended directly, with no separator.
            val simString = MaskString("AAA-AAAA-AAAA", '-').format(line.lineNo) + line.simTypeInfo
            tvTitle.text = simString
            // An empty name hides the view so the row shows only the title.
            if (line.name.isEmpty()) {
                tvName.visibility =View.GONE
            } else {
                tvName.visibility = View.VISIBLE
            }
            tvName.text = line.name
            // The checked state is set on every bind so a recycled view never keeps an earlier
            // row's check.
            rb.isChecked = line.isSelected
        }
    }
}
