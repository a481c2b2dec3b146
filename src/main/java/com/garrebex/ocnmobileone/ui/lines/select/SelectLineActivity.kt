/*
 * Shows the user's lines as a radio list and lets them choose which one to use. Each emission of
 * the view model's selectLineView flow is converted to rows and handed to the adapter. A tapped
 * row asks the view model to select that line number, and each onLineSelected emission calls
 * getLineData again so the checked row is recomputed. getLineData also runs on every resume, so
 * changes made in EditLineActivity appear on return. The confirm button clears the task and opens
 * MainActivity.
 */
package com.garrebex.ocnmobileone.ui.lines.select

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.lines.edit.EditLineActivity
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.utils.extensions.showBackButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectLineActivity : Hilt_SelectLineActivity() {

    private val viewModel: SelectLineViewModel by viewModels()

    private lateinit var lineAdapter: SelectLineAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_line)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // No back navigation when opened to switch accounts
        if (!intent.action.equals("ACTION_SWITCH_ACCOUNT", false))
            showBackButton()
        supportActionBar?.title = getString(R.string.title_select_lineNo_to_use)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_select_line)
        lineAdapter = SelectLineAdapter(
            onLineSelectListener = { index: Int ->
                viewModel.selectLine(lineAdapter.currentList[index].lineNo)
            }
        )
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = lineAdapter
        findViewById<LinearLayoutCompat>(R.id.ll_edit_sims).setOnClickListener {
            gotoEditSimActivity()
        }
        viewModel.selectLineView
            .asLiveData()
            .observe(this) {
                // The whole list is rebuilt on each emission, and the adapter's diffing limits
                // rebinding to rows that actually changed.
                lineAdapter.submitList(it.mapToSelectLineItem(this))
            }
        viewModel.onLineSelected
            .asLiveData()
            .observe(this) {
                viewModel.getLineData()
            }
        findViewById<AppCompatButton>(R.id.btnSelectSim).setOnClickListener {
            gotoMainActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // This also covers the first start, since onResume follows onCreate.
        viewModel.getLineData()
    }

    /**
     * Returning true reports the up action as handled after delegating to back navigation.
     */
    override fun onSupportNavigateUp() = true.also { onBackPressed() }

    private fun gotoEditSimActivity() {
        startActivity(Intent(this, EditLineActivity::class.java))
    }

    private fun gotoMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // finishAffinity runs first so this screen and every activity below it in the task are
        // finished, and back from MainActivity cannot return here.
        finishAffinity()
        startActivity(intent)
    }
}
