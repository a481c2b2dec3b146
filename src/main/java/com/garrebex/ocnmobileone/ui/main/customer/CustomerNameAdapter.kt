package com.garrebex.ocnmobileone.ui.main.customer

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.data.source.local.entities.NbanInfo
import com.garrebex.ocnmobileone.databinding.ItemEditSimBinding

/**
 * One name field per customer number. Typing changes the row's [NbanInfo.customName] in place,
 * so the view model's list holds the edits when it saves. The rows come from the view model's
 * names, which [dataSource] loads.
 */
class CustomerNameAdapter(private val viewModel: SetCustomerNameViewModel) :
    ListAdapter<NbanInfo, CustomerNameAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NbanInfo>() {
            override fun areItemsTheSame(oldItem: NbanInfo, newItem: NbanInfo): Boolean =
                oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: NbanInfo, newItem: NbanInfo): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Where the rows come from: the customer numbers of the login data with their saved names.
     */
    inner class DataSource {
        fun load() {
            viewModel.loadContractNames()
        }
    }

    fun dataSource(): DataSource = DataSource()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemEditSimBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(private val binding: ItemEditSimBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var item: NbanInfo? = null

        init {
            binding.edtEditLinenoItem.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    item?.customName = s?.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        fun bind(nbanInfo: NbanInfo) {
            // Cleared first, so setting the text doesn't write into the previous row's entry.
            item = null
            binding.tvEditLinenoItem.text = nbanInfo.defaultName
            // An empty field saves the default name, which the hint shows.
            binding.edtEditLinenoItem.hint = nbanInfo.defaultName
            binding.edtEditLinenoItem.setText(
                if (nbanInfo.customName == nbanInfo.defaultName) "" else nbanInfo.customName.orEmpty()
            )
            item = nbanInfo
        }
    }
}
