/*
 * Lets the user rename lines in a list and saves the names when the user leaves. Each emission of
 * the view model's editLineView flow is mapped to items. Their names are copied into a separate
 * string list, which is handed to the adapter before the items are submitted. Back and up both
 * send the adapter's current list to editLineData instead of finishing, and the screen closes only
 * when onEditLineResult reports success.
 */
package com.garrebex.ocnmobileone.ui.lines.edit

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.showBackButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditLineActivity : Hilt_EditLineActivity() {

    private val viewModel: EditLineViewModel by viewModels()
    private lateinit var recyclerView: RecyclerView
    private lateinit var editLineAdapter: EditLineAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_line)

        // Set toolbar
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        showBackButton()
        supportActionBar?.title = getString(R.string.title_set_the_line_name)

        // set recycler view.
        recyclerView = findViewById(R.id.recyclerView_edit_line)
        editLineAdapter = EditLineAdapter(this)
        val linearLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = editLineAdapter

        // setData must come before submitList because the adapter's getItemCount reads the string
        // list.
        viewModel.editLineView.asLiveData().observe(this) { editLineView ->
            val list = editLineView.mapToEditLineItem()
            // Copies names in item order, e.g. items named "Home" and "Work" give ["Home",
            // "Work"], so index i in the string list matches item i.
            var i = 0
            val array = ArrayList<String>(list.size)
            while (i < list.size) {
                array.add(list[i].name)
                i++
            }
            editLineAdapter.apply {
                setData(array)
                submitList(list)
            }
        }

        viewModel.onEditLineResult.asLiveData().observe(this) {
            // A failed result leaves the screen open.
            if (it.success) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the list is refetched each time.
        viewModel.getLineData()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes up through onBackPressed so both paths save the edits.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // super is not called, so leaving depends on the save result observed in onCreate.
        val currentList = editLineAdapter.currentList
        viewModel.editLineData(currentList)
    }
}
