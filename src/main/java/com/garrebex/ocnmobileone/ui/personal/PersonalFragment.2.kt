package com.garrebex.ocnmobileone.ui.personal

import account.AccountEntry
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.SettingsError
import com.garrebex.ocnmobileone.ui.BaseActivity
import com.garrebex.ocnmobileone.ui.main.ContractWithsBillingContractAndAccountSetting
import com.garrebex.ocnmobileone.utils.extensions.showIdPasswordDialog
import com.garrebex.ocnmobileone.utils.extensions.showMessageDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarDateUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PersonalFragment : Hilt_PersonalFragment() {

    companion object {
        const val DEFAULT_CODE = "0001"

        fun newInstance(): PersonalFragment {
            return PersonalFragment()
        }
    }

    private var isLoaded = false

    private val personalViewModel: PersonalViewModel by viewModels()

    /**
     * Renders the visit-point area from personalViewModel.settingsState. The settingsError branch
     * runs first and the network flag is checked afterwards, so a network error replaces the text
     * a code branch set.
     */
    private fun updateErrorState(onlySpecifyContract: Boolean = false) {
        val settingsState: PersonalDialogState = personalViewModel.settingsState
        val visitPointSettingsState = settingsState.visitPointSettingsState
        // Only hides the content and shows the message while the fragment is attached.
        if (visitPointSettingsState != null && this.isAdded) {
            binding.visitPointContentLayout.visibility = View.GONE
            showErrorMessage(visitPointSettingsState.errorMsg)
        }
        val settingsError: SettingsError? = settingsState.settingsError
        if (settingsError != null) {
            when (settingsError.errorCode) {
                "101", "102" -> {
                    // The ID/password dialog is offered only when logged in and only if the view
                    // model allows it. That check is a suspend call, so it runs in lifecycleScope.
                    if (settingsState.isLogin) {
                        lifecycleScope.launch {
                            if (personalViewModel.shouldShowIdPasswordDialog()) {
                                personalViewModel.prepareIdPasswordDialog()
                                showIdPasswordDialog(
                                    childFragmentManager,
                                    IdPasswordDialogAction(this@PersonalFragment)
                                )
                            }
                        }
                    }
                    binding.visitPointLoadingView.visibility = View.GONE
                    // The format gets the message text, then the error code. If the application
                    // instance, its message list or the "error_vp_idpw" entry is missing, the text
                    // becomes "", so only the code is shown.
                    binding.visitPointErrorText.text = String.format(
                        getString(R.string.error_api_value_code),
                        OcnMobileOneApplication.getInstance()?.errorMessages?.let {
                            CalendarDateUtils.findErrorMessage(it, "error_vp_idpw")
                        }?.text ?: "",
                        settingsError.errorCode
                    )
                    binding.visitPointErrorLayout.visibility = View.VISIBLE
                    this.updatePointVisibility(true)
                    binding.visitPointContentLayout.visibility = View.GONE
                    val fragment: PersonalFragment = this
                    // The listener keeps this settingsState, so the dialog shows the error as it
                    // was when the listener was set.
                    binding.visitPointErrorButton.setOnClickListener {
                        this@PersonalFragment.showVisitPointFailureRetry(
                            fragment,
                            settingsState,
                            it
                        )
                    }
                    // A reload starts in the background while the error layout stays visible.
                    lifecycleScope.launch { personalViewModel.loadVisitPoint(false) }
                }

                "000" -> {
                    // "000" is the success path: content is shown and the error layout is hidden.
                    updateVisitPointState(settingsError.data, onlySpecifyContract)
                    binding.visitPointErrorLayout.visibility = View.GONE
                    binding.visitPointContentLayout.visibility = View.VISIBLE
                }

                "800" -> {
                    binding.visitPointLoadingView.visibility = View.GONE
                    binding.visitPointErrorText.text = String.format(
                        getString(R.string.error_api_value_code),
                        OcnMobileOneApplication.getInstance()?.errorMessages?.let {
                            CalendarDateUtils.findErrorMessage(it, "error_vp_maintenance")
                        }?.text ?: "",
                        settingsError.errorCode
                    )
                    binding.visitPointErrorLayout.visibility = View.VISIBLE
                    updatePointVisibility(true)
                    binding.visitPointContentLayout.visibility = View.GONE
                    val fragment: PersonalFragment = this
                    binding.visitPointErrorButton.setOnClickListener {
                        this@PersonalFragment.showVisitPointFailure(
                            fragment,
                            settingsState,
                            it
                        )
                    }
                    lifecycleScope.launch { personalViewModel.loadVisitPoint(false) }
                }

                else -> {
                    binding.visitPointLoadingView.visibility = View.GONE
                    binding.visitPointErrorText.text = String.format(
                        getString(R.string.error_api_value_code),
                        OcnMobileOneApplication.getInstance()?.errorMessages?.let {
                            CalendarDateUtils.findErrorMessage(it, "error_vp")
                        }?.text ?: "",
                        settingsError.errorCode
                    )
                    binding.visitPointErrorLayout.visibility = View.VISIBLE
                    updatePointVisibility(true)
                    binding.visitPointContentLayout.visibility = View.GONE
                    val fragment: PersonalFragment = this
                    binding.visitPointErrorButton.setOnClickListener {
                        this@PersonalFragment.showVisitPointError(
                            fragment,
                            settingsState,
                            it
                        )
                    }
                    lifecycleScope.launch { personalViewModel.loadVisitPoint(false) }
                }
            }
        }
        // This is checked whether or not settingsError was set. Its remote config text overrides
        // any code branch's message.
        if (settingsState.isNetworkError) {
            binding.visitPointErrorLayout.visibility = View.VISIBLE
            updatePointVisibility(true)
            binding.visitPointContentLayout.visibility = View.GONE
            binding.visitPointErrorText.text = Firebase.remoteConfig.getString("error_vp_common")
        }
    }

    /**
     * Asks for logout confirmation when the current contract's entry is selected; otherwise shows
     * progress and refreshes.
     */
    private fun checkLoginStatus(onlySpecifyContract: Boolean = false) {
        lifecycleScope.launch {
            val accountEntries = personalViewModel.loadMenuItems()
            var accountEntriy: AccountEntry? = null
            val currentContract: ContractWithsBillingContractAndAccountSetting? =
                mainAppViewModel.currentContract()
            if (currentContract != null) {
                // A contract with no matching entry is treated as selected, so it leads to the
                // logout confirmation. With no current contract the entry stays null and the
                // refresh path runs.
                accountEntriy = accountEntries.find {
                    it.id == currentContract.contract.id
                } ?: AccountEntry(currentContract.contract.id, true)
            }
            if (accountEntriy != null && accountEntriy.isSelected) {
                (requireActivity() as BaseActivity).showLogoutConfirm(
                    onlySpecifyContract, LogoutConfirmAction(
                        onlySpecifyContract, this@PersonalFragment
                    )
                )
            } else {
                // The progress dialog is shown before the chart reload and home refresh begin.
                showProgressDialog(
                    requireActivity(),
                    HideLoadingAction(this@PersonalFragment),
                    RefreshAccountAction(this@PersonalFragment)
                )
                reloadChartData()
                homeViewModel.refresh()
            }
        }
    }

    private fun showVisitPointFailure(
        fragment: PersonalFragment, visitPointResult: PersonalDialogState, view: View
    ) {
        if (fragment.isAdded) {
            val str = fragment.getString(R.string.fail_to_get_visit_point_msg)

            // The message argument is errorMsg, "_" and the code. For example, "timeout" and "800"
            // give "timeout_800", and a missing code appears as the text null.
            showMessageDialog(
                fragment.requireActivity(),
                message = String.format(
                    str,
                    (visitPointResult.errorMsg + "_" + visitPointResult.settingsError?.errorCode)
                )
            )
        }
    }

    private fun updateExpandLayoutVisibility() {
        // Keeps expandLayout in step with the switch state.
        if (binding.expandSwitch.isChecked) {
            binding.expandLayout.visibility = View.VISIBLE
        } else {
            binding.expandLayout.visibility = View.GONE
        }
    }

    /**
     * Shows the same dialog as showVisitPointFailure, used by the "101"/"102" retry button.
     */
    private fun showVisitPointFailureRetry(
        fragment: PersonalFragment, visitPointResult: PersonalDialogState, view: View
    ) {
        if (fragment.isAdded) {
            val str = fragment.getString(R.string.fail_to_get_visit_point_msg)

            showMessageDialog(
                fragment.requireActivity(),
                message = String.format(
                    str,
                    (visitPointResult.errorMsg + "_" + visitPointResult.settingsError?.errorCode)
                )
            )
        }
    }
}
