/*
 * Shows the first step of the capacity-addition dialog: it binds the dialog's shared view model,
 * turns the agreement text into a link that opens a dialog with a URL from remote config, enables
 * the confirm button only while the agreement box is checked, and fills the email list. The list
 * comes from the view model's capacity response, read once when the view is created. If nothing is
 * selected yet, the first address is preselected. Tapping an address writes it to selectedOption
 * and sets expandedState to false.
 */
package com.garrebex.ocnmobileone.ui.adcapacity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.NotifyMailAddress
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.utils.extensions.getStringRes
import com.garrebex.ocnmobileone.utils.extensions.setTextLinks
import com.garrebex.ocnmobileone.utils.extensions.showDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.AddCapacityTopBinding
import timber.log.Timber

@AndroidEntryPoint
class AddCapacityTopFragment : Hilt_AddCapacityTopFragment() {

    private lateinit var binding: AddCapacityTopBinding
    // Shared with the enclosing dialog, two fragment levels up
    private val addCapacityViewModel: AddCapacityDialogViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    private lateinit var emailAddCapacityAdapter: EmailAddCapacityAdapter
    private val trackingViewModel by viewModels<TrackingViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AddCapacityTopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated: %s", AddCapacityTopFragment::class.java.simpleName)

        // Running pending bindings right after setting the view model shows its current values on
        // the first frame.
        binding.viewModel = addCapacityViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()

        val msgDisclaimer = getStringRes(R.string.dialog_capacity_agreement)
        val url = Firebase.remoteConfig
            .getString("webview_agreement")

        // Only the disclaimer minus its last four characters becomes the link; for example, a
        // 20-character string links characters 0 to 15.
        binding.textViewAgreement.setTextLinks(
            arrayOf(
                Pair(
                    msgDisclaimer.substring(
                        0,
                        msgDisclaimer.length - 4
                    ),
                    View.OnClickListener {
                        it.context.showDialog(
                            getStringRes(R.string.capacity_addition),
                            url,
                        )
                    }
                )
            ),
            false
        )

        // The button's starting enabled state comes from the layout; after that it follows the
        // checkbox.
        binding.checkBoxAgreement.setOnCheckedChangeListener { _, isChecked ->
            binding.buttonConfirm.isEnabled = isChecked
        }

        // The event is tracked before the navigation to the capacity detail destination.
        binding.buttonConfirm.setOnClickListener {
            trackingViewModel.trackEvent("容量追加_確認")
            Navigation.findNavController(view).navigate(R.id.nav_capacity_detail)
        }

        setupEmailList()

    }

    private fun setupEmailList() {
        // The adapter's click callback routes each chosen address into the shared view model.
        emailAddCapacityAdapter = EmailAddCapacityAdapter {
            applyMailAddress(it)
        }

        // The response is read only once here, with nothing observed. If it is null, or it has no
        // address list, no list is submitted.
        addCapacityViewModel.capacityResponse.value?.let {
            it.notifyMailaddressList?.let { listNotifyMailaddress ->
                val listToManage = listNotifyMailaddress.toMutableList()
                // This keeps an earlier choice when the view is recreated. A null address is
                // stored as an empty string.
                if (addCapacityViewModel.selectedOption.value.isNullOrBlank())
                    listToManage.firstOrNull()?.let { first ->
                        addCapacityViewModel.selectedOption.value =
                            first.notify_mailaddress ?: ""
                    }

                //Add new item if only 1 item existing
                if (listToManage.size == 1) {
                    // For example, a list of [a] becomes [a, a], with the second entry a new
                    // object that carries only the address.
                    val newMailAddress = NotifyMailAddress(
                        notify_mailaddress = listToManage.first().notify_mailaddress
                    )
                    listToManage.add(newMailAddress)
                }

                emailAddCapacityAdapter.submitList(listToManage)
            }
        }
        // The adapter is attached even when no list was submitted.
        binding.recyclerViewEmail.adapter = emailAddCapacityAdapter
    }

    /**
     * This sets expandedState to false and then stores the tapped address, with null as an empty
     * string.
     */
    private fun applyMailAddress(notifyMailAddress: NotifyMailAddress) {
        addCapacityViewModel.expandedState.value = false
        addCapacityViewModel.selectedOption.value =
            notifyMailAddress.notify_mailaddress ?: ""
    }
}
