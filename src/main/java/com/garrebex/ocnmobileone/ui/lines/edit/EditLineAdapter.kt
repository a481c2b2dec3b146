/*
 * Binds editable line-name rows, each showing a formatted line number and a name field. Two
 * parallel sources are kept: the EditLineItem list submitted through ListAdapter and a plain
 * string list given by setData. The string list supplies the row count and each field's initial
 * text. Binding attaches a TextWatcherClass that writes every edit into both the string list and
 * the item's name at that position. It also shows or hides a duplicate-name error by resizing the
 * row. The activity saves from currentList, so edits reach it through the items' mutable names.
 */
package com.garrebex.ocnmobileone.ui.lines.edit

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.MaskString

class EditLineAdapter(context: Context) :
    ListAdapter<EditLineItem, EditLineAdapter.ViewHolder>(LineItemDiffCallBack()) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Names by position, kept in the same order as the submitted items; edits are written here so
     * duplicate checks see the latest text.
     */
    private var array: ArrayList<String> = ArrayList<String>()

    fun setData(list: ArrayList<String>) {
        // Keeps the caller's list by reference rather than copying it.
        this.array = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View =
            inflater.inflate(R.layout.item_edit_sim, parent, false)
        val viewHolder = ViewHolder(itemView)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mTextData = getItem(position)
        // The holder is marked not recyclable, so a row and the watcher added in onBind are not
        // handed to another position.
        holder.setIsRecyclable(false)
        holder.onBind(mTextData)
    }

    override fun getItemCount(): Int {
        // The count comes from the string list, not currentList, so both must have the same size.
        return array.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvLineNo: AppCompatTextView =
            itemView.findViewById(R.id.tv_edit_lineno_item)
        private val edtLineName: AppCompatEditText =
            itemView.findViewById(R.id.edt_edit_lineno_item)

        fun onBind(lineItem: EditLineItem) {
            tvLineNo.text =
                MaskString("AAA-AAAA-AAAA", '-').format(lineItem.lineNo)
            // Text is set before the new watcher is attached, so this initial fill does not
            // trigger that watcher.
            edtLineName.setText(array[adapterPosition])

            // The watcher captures adapterPosition as of this bind, plus the string list and
            // currentList by reference.
            edtLineName.addTextChangedListener(
                TextWatcherClass(
                    array, adapterPosition, itemView, currentList
                )
            )
        }
    }


    class LineItemDiffCallBack : DiffUtil.ItemCallback<EditLineItem>() {
        override fun areItemsTheSame(
            oldItem: EditLineItem,
            newItem: EditLineItem
        ): Boolean {
            // Rows are matched by line number.
            return oldItem.lineNo == newItem.lineNo
        }

        override fun areContentsTheSame(
            oldItem: EditLineItem,
            newItem: EditLineItem
        ): Boolean {
            // Content equality relies on EditLineItem's equals.
            return oldItem == newItem
        }
    }

    /**
     * Applies each edit of one row to the shared name list and the item, and updates that row's
     * error state.
     */
    class TextWatcherClass(
        private val array: ArrayList<String>,
        private val position: Int,
        private val itemView: View,
        private val currentList: List<EditLineItem>
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Check Error Case.
            if (s.toString() != "") {
                // indexOf returns the first match. For example, with ["A","B"], position 1 typing
                // "A" gives index 0 ≠ 1, so the error is shown, while typing "C" gives -1 and the
                // error is hidden.
                if (array.indexOf(s.toString()) == -1 || array.indexOf(s.toString()) == position) {
                    itemView.findViewById<TextView>(R.id.tv_edit_lineno_error).visibility =
                        View.INVISIBLE
                    itemView.findViewById<EditText>(R.id.edt_edit_lineno_item)
                        .setBackgroundResource(R.drawable.edt_edit_sim_bg)
                    // Row height switches between two dimensions, the taller one making room for
                    // the visible error text.
                    itemView.layoutParams.height =
                        itemView.context.resources.getDimension(R.dimen._94dp).toInt()
                    itemView.requestLayout()
                } else {
                    itemView.findViewById<TextView>(R.id.tv_edit_lineno_error).visibility =
                        View.VISIBLE
                    itemView.findViewById<EditText>(R.id.edt_edit_lineno_item)
                        .setBackgroundResource(R.drawable.edt_edit_sim_error_bg)
                    itemView.layoutParams.height =
                        itemView.context.resources.getDimension(R.dimen._115dp).toInt()
                    itemView.requestLayout()
                }
                // The text is stored even when it duplicates another name, so currentList carries
                // whatever was typed.
                array.set(position, s.toString())
                currentList[position].name = array[position]
            } else {
                itemView.findViewById<TextView>(R.id.tv_edit_lineno_error).visibility =
                    View.INVISIBLE
                itemView.findViewById<EditText>(R.id.edt_edit_lineno_item)
                    .setBackgroundResource(R.drawable.edt_edit_sim_bg)
                itemView.layoutParams.height =
                    itemView.context.resources.getDimension(R.dimen._94dp).toInt()
                itemView.requestLayout()
                array.set(position, s.toString())
                currentList[position].name = array[position]
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }
}
