/*
 * Popup fragment hosted inside MainFragment that lists the user's lines for selection. onResume
 * asks the view model to load line data, and each selectLineView emission is mapped and submitted
 * to the adapter. Tapping a row records tracking and calls selectLine. The onLineSelected emission
 * then makes the parent close the popup and refetch. The edit link opens EditLineActivity, and on
 * return the parent rereads the selected line; the back key is swallowed while the popup has
 * focus.
 */
package com.garrebex.ocnmobileone.ui.main.lineselectorpopup

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.PopupLineSelectorBinding
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.lines.edit.EditLineActivity
import com.garrebex.ocnmobileone.ui.lines.select.SelectLineAdapter
import com.garrebex.ocnmobileone.ui.lines.select.SelectLineItem
import com.garrebex.ocnmobileone.ui.lines.select.SelectLineViewModel
import com.garrebex.ocnmobileone.ui.main.MainFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LineSelectorPopupFragment : Hilt_LineSelectorPopupFragment() {

    companion object {

        const val TAG = "LineSelectorFragment"

        fun newInstance() =
            LineSelectorPopupFragment().apply {
                // Gives the fragment a non-null, empty arguments Bundle, so the arguments?.let in
                // the click handler runs and tracking is sent.
                arguments = Bundle()
            }
    }

    private var _binding: PopupLineSelectorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: SelectLineViewModel by viewModels()
    private val trackingViewModel : TrackingViewModel by viewModels()
    private lateinit var lineAdapter: SelectLineAdapter

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. The callback ignores the result code, so the parent rereads
     * the line however the edit screen closed.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            (parentFragment as? MainFragment)?.getSelectedLine()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PopupLineSelectorBinding.inflate(inflater, container, false)

        // The callback receives an index into currentList; the cast throws if that entry is not a
        // SelectLineItem.
        lineAdapter = SelectLineAdapter { index ->
            val selectLineItem = lineAdapter.currentList[index] as SelectLineItem
            val lineNo = selectLineItem.lineNo
            arguments?.let {
                trackingViewModel.trackSelectLineNumber(it)
            }
            viewModel.selectLine(lineNo)
        }
        binding.recyclerLines.layoutManager = LinearLayoutManager(requireContext())

        val itemDecoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        itemDecoration.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.select_line_divider
            )!!
        )
        binding.recyclerLines.addItemDecoration(itemDecoration)
        binding.recyclerLines.adapter = lineAdapter
        binding.layoutEditLine.setOnClickListener { startEditSimScreen() }

        // asLiveData with viewLifecycleOwner stops collecting when the view is destroyed, so no
        // update touches a cleared binding.
        viewModel.selectLineView.asLiveData().observe(viewLifecycleOwner) {
            lineAdapter.submitList(it.mapToSelectLineItem(requireContext()))
        }

        // Both steps are skipped if the parent is not a MainFragment. The popup is toggled before
        // fetchData is called.
        viewModel.onLineSelected.asLiveData().observe(viewLifecycleOwner) {
            (parentFragment as? MainFragment)?.let { mainFragment ->
                mainFragment.toggleSelectLinePopup()
            }
            (parentFragment as? MainFragment)?.let { mainFragment ->
                mainFragment.fetchData()
            }
        }

        return binding.root.also { view ->
            makeSelectLinePopupUnBackPress(view)
        }
    }


    private fun startEditSimScreen() {
        val intent = Intent(activity, EditLineActivity::class.java)
        resultLauncher.launch(intent)
    }

    // Consume the back key so the popup is not dismissed by it.
    private fun makeSelectLinePopupUnBackPress(view: View) {
        // Focusable-in-touch-mode lets the root take focus and receive key events. The listener
        // returns true only for BACK, consuming both its down and up events, and lets every other
        // key pass.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is reloaded after returning from EditLineActivity.
        viewModel.getLineData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
