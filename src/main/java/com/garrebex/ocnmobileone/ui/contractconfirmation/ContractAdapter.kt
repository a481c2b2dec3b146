/*
 * Shows a mixed list of RecyclerViewItem rows as section headers or content lines. getItemViewType
 * sends SectionItem to VIEW_TYPE_SECTION and every other item to VIEW_TYPE_ITEM.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder binds only when the holder
 * and item types match.
 */
package com.garrebex.ocnmobileone.ui.contractconfirmation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.R

class ContractAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing this list does not notify the adapter, so the caller must trigger a refresh.
     */
    var data: List<RecyclerViewItem> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is SectionItem -> VIEW_TYPE_SECTION
            else -> {
                VIEW_TYPE_ITEM
            }
        }
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_SECTION) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_contract_section, parent, false)
            return SectionViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_contract_content, parent, false)
            return ContentViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]

        // Both checks are needed because the holder type comes from the view type, while bind
        // needs the concrete item type.
        if (holder is SectionViewHolder && item is SectionItem) {
            holder.bind(item)
        }

        if (holder is ContentViewHolder && item is ContentItem) {
            holder.bind(item)
        }
    }

    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: SectionItem) {
            itemView.findViewById<TextView>(R.id.text_title).text = item.title
        }
    }

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder and reused on every bind.
         */
        private val tvItem = itemView.findViewById<TextView>(R.id.text_item)

        fun bind(item: ContentItem) {
            // Both branches set the colour because holders are recycled. Without the else branch,
            // a highlighted row reused for a plain row would stay buttercup.
            if (item.highlight) {
                tvItem.setTextColor(ContextCompat.getColor(itemView.context, R.color.buttercup))
            } else {
                tvItem.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_charcoal))
            }
            tvItem.text = item.text
        }
    }
}
