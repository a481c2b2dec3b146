/*
 * Shows the capacity-addition detail screen and submits the request once the user confirms it. The
 * layout binds to a dialog view model shared with the grandparent fragment, and this fragment
 * watches that model's uiState to show or dismiss the host activity's loading indicator and to
 * show error dialogs. The submit button opens a confirmation dialog; on OK it logs an event and
 * calls submitCapacity. The callbacks passed to submitCapacity navigate to the sorry or thank-you
 * destination and log the API response fields.
 */
package com.garrebex.ocnmobileone.ui.adcapacity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.CapacityResponse
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.BaseActivity
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.utils.extensions.dismissLoading
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showLoading
import com.garrebex.ocnmobileone.utils.extensions.showSubmitDialog
import dagger.hilt.android.AndroidEntryPoint
import api.ApiName
import databinding.FragmentAddCapacityDetailBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddCapacityDetailFragment : Hilt_AddCapacityDetailFragment() {

    // The dialog view model is shared with the grandparent fragment
    private val viewModels: AddCapacityDialogViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Scoped to this fragment alone, unlike the shared dialog model above.
     */
    private val trackingViewModel: TrackingViewModel by viewModels()
    private lateinit var binding: FragmentAddCapacityDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddCapacityDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            viewModel = viewModels
            // Lets LiveData expressions in the layout update only while this fragment's view is
            // alive.
            lifecycleOwner = viewLifecycleOwner
            // Applies the viewModel binding at once, so the first frame shows current state rather
            // than empty views.
            executePendingBindings()

            submitButton.setOnClickListener {
                onSubmitClick(view, it)
            }
            // Expects the host activity to be a MainActivity; the cast throws with any other host.
            viewModels.uiState.observe(viewLifecycleOwner) { uiState ->
                uiState?.also {
                    // ローディング表示
                    if (it.isLoading) {
                        (requireActivity() as MainActivity).showLoading()
                    }

                    // エラー処理
                    if (it.errorMessage != null) {
                        (requireActivity() as MainActivity).dismissLoading()
                        // The error dialog is hosted by this fragment's child manager, so it goes
                        // away together with this fragment.
                        childFragmentManager.showErrorDialog(it.errorMessage)
                    }
                    // An errorTitle only dismisses loading here; no dialog is shown for it.
                    if (it.errorTitle != null) {
                        (requireActivity() as MainActivity).dismissLoading()
                    }
                }
            }
        }
    }

    /**
     * The first view is kept so the navigation callbacks can find the nav controller after the
     * dialog closes.
     */
    private fun onSubmitClick(view: View, it: View) {
        requireActivity().showSubmitDialog(
            cancelAction = {
                if (activity is BaseActivity) {
                    (activity as BaseActivity).hideLoading()
                }
            },
            okAction = {
                lifecycleScope.launch {
                    // Logged before the request starts, so the event is recorded even when
                    // submission fails.
                    trackingViewModel.trackEvent("容量追加_申込")
                    // The thank-you callback logs a second completion event before navigating; the
                    // sorry callback only navigates.
                    viewModels.submitCapacity(
                        trackEventRequest = {
                        },
                        trackEventResponse = { response ->
                            trackApiResponse(response)
                        },
                        showScreenSorry = {
                            //モーダルで失敗を表示
                            Navigation.findNavController(view).navigate(R.id.nav_capacity_sorry)
                        },
                        showScreenThankyou = {
                            trackingViewModel.trackEvent("容量追加_完了")
                            //モーダルで成功を表示
                            Navigation.findNavController(view).navigate(R.id.nav_capacity_thankyou)
                        }
                    )
                }
            }
        )
    }

    /**
     * Any header or auth field that is missing, or whose parent object is null, is sent as an
     * empty string, so every key is always present in the event.
     */
    private fun trackApiResponse(response: CapacityResponse) {
        trackingViewModel.trackWithParams(
            "APIレスポンス", mapOf(
                "api_name" to ApiName.OA008.nameValue,
                "res_procdt" to (response.commonHeader?.procDt ?: ""),
                "res_rsltcd" to (response.commonHeader?.rsltCd ?: ""),
                "res_msgid" to (response.commonHeader?.msgId ?: ""),
                "res_authstatus" to (response.authInfo?.authStatus ?: "")
            )
        )
    }
}
