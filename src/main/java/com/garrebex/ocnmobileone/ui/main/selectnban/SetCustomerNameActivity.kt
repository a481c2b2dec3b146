/*
 * Lets the user name customer entries in a list and closes the screen once the naming is saved.
 * onCreate inflates the data-bound layout and sets up the custom toolbar title, then calls
 * setUpViews, which needs binding to be set first. The adapter and the layout share one
 * SetCustomerNameViewModel, whose saved flag closes the activity. Back presses, including the
 * toolbar up arrow, go through backCallback, which logs a tracking event and closes the screen
 * only after the user confirms.
 */
package com.garrebex.ocnmobileone.ui.main.selectnban

import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.dialog.confirm.ConfirmDialog
import com.garrebex.ocnmobileone.ui.main.customer.CustomerNameAdapter
import com.garrebex.ocnmobileone.ui.main.customer.SetCustomerNameViewModel
import com.garrebex.ocnmobileone.utils.extensions.setupToolbar
import com.garrebex.ocnmobileone.utils.extensions.stringOf
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.SetCustomerNameBinding

@AndroidEntryPoint
class SetCustomerNameActivity : Hilt_SetCustomerNameActivity() {
    private lateinit var binding: SetCustomerNameBinding

    private val customerViewModel by viewModels<SetCustomerNameViewModel>()
    private val trackingViewModel by viewModels<TrackingViewModel>()

    private fun setUpViews() {
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
        val adapter = CustomerNameAdapter(customerViewModel)
        binding.nameList.adapter = adapter
        // Starts loading entries as soon as the adapter is attached.
        adapter.dataSource().load()
        // Only a true value finishes the activity; false leaves it open.
        customerViewModel.saved.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    // Asks for confirmation before leaving the screen.
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@SetCustomerNameActivity.trackingViewModel.trackEvent("N番の名前設定_戻る")
            val dialog = ConfirmDialog(
                title = stringOf(R.string.verification),
                message = stringOf(R.string.msg_set_name_nban),
                posButtonStr = stringOf(R.string.feedback_moving),
                negButtonStr = stringOf(R.string.cancel_text),
                listener = object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        finish()
                    }

                    // Cancel does nothing, so the user stays on this screen.
                    override fun onCancel() {}
                })
            dialog.showDialog(supportFragmentManager)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the up arrow through the back dispatcher, so it shows the same confirmation
        // dialog.
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SetCustomerNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewModel = customerViewModel
        // Lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbarTitle)
        setSupportActionBar(toolbar)
        setupToolbar(toolbar)
        toolbarTitle.text = getString(R.string.customer_number_name)
        // Blanks the action bar title so only the custom toolbarTitle text shows.
        supportActionBar?.apply { title = "" }
        setUpViews()
    }
}
