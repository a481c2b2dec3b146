/*
 * Lets the user set names for customer contracts. The data-bound layout is inflated, and a list
 * adapter is filled with contracts from the activity-scoped view model. A save reported by this
 * screen's view model hides the keyboard, notifies the activity and goes back. A back press opens
 * a confirmation dialog instead of leaving. Navigation goes through MainActivity, so the fragment
 * must be hosted by that activity type.
 */
package com.garrebex.ocnmobileone.ui.main.customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.dialog.confirm.ConfirmDialog
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.MainAppViewModel
import com.garrebex.ocnmobileone.utils.extensions.hideKeyboard
import com.garrebex.ocnmobileone.utils.extensions.stringOf
import dagger.hilt.android.AndroidEntryPoint
import databinding.SetCustomerNameBinding

@AndroidEntryPoint
class SetCustomerNameFragment : Hilt_SetCustomerNameFragment() {
    override val title: String
        get() = getString(R.string.customer_number_name)

    private lateinit var binding : SetCustomerNameBinding

    /**
     * Scoped to this fragment and shared by the binding and the adapter, so both read and change
     * the same state.
     */
    private val customerNameViewModel : SetCustomerNameViewModel by viewModels()

    private val trackingViewModel: TrackingViewModel by viewModels()

    /**
     * Activity-scoped, so contracts loaded by other screens are visible here.
     */
    private val mainAppViewModel: MainAppViewModel by activityViewModels()

    companion object{
        fun create(): SetCustomerNameFragment = SetCustomerNameFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SetCustomerNameBinding.inflate(inflater,container,false)
        binding.viewModel = customerNameViewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }



    private fun setupContent(){

        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and is
        // not added again when the view is recreated.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner,backPressedCallback)

        val adapter = CustomerNameAdapter(customerNameViewModel)
        binding.customerList.adapter = adapter
        adapter.contractList.submit(mainAppViewModel.contracts)

        // Only a true value leaves the screen, and the keyboard is hidden first so it does not
        // stay open after navigating back.
        customerNameViewModel.saved.observe(this.viewLifecycleOwner) {
            if (it) {
                hideKeyboard()
                val activity = requireActivity() as MainActivity
                activity.onCustomerNameSaved()
                activity.navigateBack()
            }
        }
    }

    /**
     * Enabled from the start, so every back press while the view is alive opens the dialog.
     */
    private val backPressedCallback: OnBackPressedCallback =  object : OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            trackingViewModel.logEvent("N番の名前設定_戻る")
            val confirmDialog = ConfirmDialog(
                stringOf(R.string.verification),
                stringOf(R.string.msg_set_name_nban),
                stringOf(R.string.feedback_moving),
                stringOf(R.string.cancel_text),
                object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        (requireActivity() as MainActivity).navigateBack()
                    }

                    // Cancelling only closes the dialog and keeps the user on this screen.
                    override fun onCancel() {
                        // Do Nothing
                    }
                })
            confirmDialog.showDialog(childFragmentManager)
        }
    }
}
