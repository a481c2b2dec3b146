/*
 * Shows a dialog that lists the user's lines. The header shows the line passed to newInstance, and
 * the list is fed from SelectLineViewModel's lines flow, which is refreshed on every resume.
 * Tapping a row records a tracking event, selects that line number in the view model and refreshes
 * the application session. A logout tap or any view-model message hands control back to the parent
 * MobileFragment through closeSelector. The edit button opens EditLineActivity for a result; on
 * return the parent reloads its lines and the header is redrawn from loadLineInfo.
 */
package com.garrebex.ocnmobileone.ui.main.mobile.have_contract

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.BaseActivity
import com.garrebex.ocnmobileone.ui.lines.edit.EditLineActivity
import com.garrebex.ocnmobileone.ui.lines.select.LineItem
import com.garrebex.ocnmobileone.ui.lines.select.SelectLineViewModel
import com.garrebex.ocnmobileone.utils.PhoneNumberFormatter
import com.garrebex.ocnmobileone.utils.extensions.ActivityExtensions
import com.garrebex.ocnmobileone.utils.extensions.animateRotation
import com.garrebex.ocnmobileone.utils.extensions.toDigits
import dagger.hilt.android.AndroidEntryPoint
import repository.UserRepository
import databinding.DialogLineSelectorBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LineSelectorDialog : Hilt_LineSelectorDialog() {
    companion object {
        const val TAG = "LineSelectorDialog"
        fun newInstance(lineInfo: UserRepository?): LineSelectorDialog {
            return LineSelectorDialog().apply {
                // Held in a plain field, so newInstance must set it before onCreateView reads it
                // once to fill the header.
                this.lineInfo = lineInfo
            }
        }
    }

    private lateinit var binding: DialogLineSelectorBinding
    private lateinit var lineAdapter: LineAdapter
    private var lineInfo: UserRepository? = null

    private val lineViewModel: SelectLineViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()

    override fun getTitle(): String? = null

    override fun onCancelled() {}

    override fun onDismissed() {}

    /**
     * Registered while the fragment is being constructed, since the Activity Result API needs the
     * launcher to exist before the fragment is created.
     */
    private val editLineLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onEditLineResult(result)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLineSelectorBinding.inflate(inflater, container, false)

        (activity as? AppCompatActivity)?.let {
            // Caps the list at half the display height using integer division; a 2401-pixel
            // display gives a 1200-pixel cap.
            val pxValue = ActivityExtensions.getDisplayHeight(it) / 2
            binding.rvLines.setMaxHeightRecyclerView(pxValue)
        }
        // With no lineInfo the header keeps whatever the layout defines.
        lineInfo?.let { info -> renderLineInfo(info) }

        animateRotation(
            binding.vSelectNumber.ivArrowImage,
            from = 0f,
            to = 180f,
            duration = resources.getInteger(R.integer.popup_select_line_animation)
        )

        // The callbacks read lineAdapter lazily, which works because they only run after this
        // assignment. The position indexes currentList, and the row there is cast to LineItem.
        lineAdapter = LineAdapter(
            onLineSelected = { position ->
                val lineNumber = (lineAdapter.currentList[position] as LineItem).lineNumber
                trackingViewModel.trackEventWithParams("利用する回線の選択", mapOf("利用する回線の選択" to ""))
                lineViewModel.selectLine(lineNumber)
                OcnMobileOneApplication.getInstance()?.refreshSession()
            },
            onLogoutSelected = {
                (requireActivity() as BaseActivity).dismissProgress()
                (parentFragment as? MobileFragment)?.closeSelector()
            }
        )
        binding.rvLines.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLines.adapter = lineAdapter
        with(binding) {
            btnEdit.setOnClickListener { onEditLineClicked(it) }
        }

        // Tied to viewLifecycleOwner, so updates stop once the dialog's view is destroyed.
        lineViewModel.lines.asLiveData().observe(viewLifecycleOwner) { lines ->
            lineAdapter.submitList(lines.toItems(requireContext()))
        }

        // Any emitted message closes the selector and asks the parent to show its message,
        // whatever the message contains.
        lineViewModel.messages.asLiveData().observe(viewLifecycleOwner) { errMsg ->
            (parentFragment as? MobileFragment)?.closeSelector()
            (parentFragment as? MobileFragment)?.showMessage()
        }

        setupBackKeyListener(binding.root)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back from EditLineActivity also reloads the
        // list.
        lineViewModel.refreshLines()
    }

    private fun renderLineInfo(lineInfo: UserRepository) {
        // The digits-only form configures the formatter, and the original string is then formatted
        // with '-' separators.
        binding.vSelectNumber.tvNumber.text =
            PhoneNumberFormatter(lineInfo.lineNumber.toDigits(), '-').format(lineInfo.lineNumber)
        binding.vSelectNumber.tvName.text = lineInfo.lineName
        // A name of only spaces, such as "  ", trims to "" and is hidden.
        binding.vSelectNumber.tvName.isVisible = lineInfo.lineName.trim() != ""
    }

    private fun onEditLineResult(result: ActivityResult) {
        (parentFragment as? MobileFragment)?.reloadLines()
        // Runs in lifecycleScope, so the header update is cancelled if the fragment's lifecycle
        // ends first.
        lifecycleScope.launch {
            renderLineInfo(lineViewModel.loadLineInfo())
        }
    }

    private fun onEditLineClicked(view: View) {
        trackingViewModel.trackEventWithParams("回線の名前設定")
        openEditLine()
    }

    private fun openEditLine() {
        val intent = Intent(activity, EditLineActivity::class.java)
        editLineLauncher.launch(intent)
    }

    // Consumes back key events so they do not reach the dialog
    private fun setupBackKeyListener(view: View) {
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Returning true marks the back key as handled on this view; all other keys return false
        // and pass on.
        view.setOnKeyListener { _, keyCode, event ->
            ::isBackKey.invoke(keyCode, event)
        }
    }

    private fun isBackKey(keyCode: Int, event: KeyEvent): Boolean {
        // Both the down and the up events of the back key match, so both are consumed.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
