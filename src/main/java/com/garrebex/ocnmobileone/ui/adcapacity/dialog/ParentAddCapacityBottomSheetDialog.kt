/*
 * Shows a bottom sheet that hosts a nested navigation graph for adding capacity, opening either
 * its top screen with capacity data or its sorry screen with error flags. The two companion
 * factories pack their input into fragment arguments and show the dialog only while the fragment
 * manager has not saved state. On first view creation, onViewCreated finds the NavHostFragment,
 * and processArguments feeds AddCapacityDialogViewModel before navigating to the matching
 * destination. While the sheet is started, a layout listener keeps its peek height on auto;
 * closing it refreshes MobileFragment when the thank-you screen is showing.
 */
package com.garrebex.ocnmobileone.ui.adcapacity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.CapacityResponse
import com.garrebex.ocnmobileone.ui.BaseActivity
import com.garrebex.ocnmobileone.ui.main.mobile.have_contract.MobileFragment
import com.garrebex.ocnmobileone.ui.personal.PersonalViewModel
import com.garrebex.ocnmobileone.utils.extensions.findFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.AddCapacityDialogBinding
import timber.log.b_2

@AndroidEntryPoint
class ParentAddCapacityBottomSheetDialog : Hilt_ParentAddCapacityBottomSheetDialog<AddCapacityDialogBinding>() {
    companion object {

        /**
         * Sent to MobileFragment.sendTrigger when the sheet closes from the thank-you screen.
         */
        const val VP_ADDCAP_TRIGGER = "vpAddcapTrigger"
        fun showCapacity(fragmentManager: FragmentManager, data: CapacityResponse) {

            // DialogFragment.show commits a transaction, which throws once state is saved, so the
            // request is silently dropped instead.
            if (!fragmentManager.isStateSaved) {

                b_2.b("${this::class.java.simpleName}===>ParentAddCapacityBottomSheetDialog.show()")

                ParentAddCapacityBottomSheetDialog().apply {
                    val bundle = Bundle()

                    bundle.run {
                        putParcelable("CapacityResponse", data)
                    }

                    arguments = bundle
                }.show(fragmentManager, this::class.java.simpleName)
            }
        }

        /**
         * Flags default to false and the message id to empty, so callers pass only the case that
         * applies.
         */
        fun showSorry(

            fragmentManager: FragmentManager,
            isScreenErrorM8011: Boolean = false,
            isScreenErrorM2035: Boolean = false,
            isScreenErrorCommon: Boolean = false,
            apiNameMsgId: String = ""
        ) {

            if (!fragmentManager.isStateSaved) {

                b_2.b("${this::class.java.simpleName}===> ParentAddCapacityBottomSheetDialog.showSorry")

                ParentAddCapacityBottomSheetDialog().apply {
                    val bundle = Bundle()

                    bundle.run {
                        putBoolean("showSorry", true)
                        putBoolean("isScreenErrorM8011", isScreenErrorM8011)
                        putBoolean("isScreenErrorM2035", isScreenErrorM2035)
                        putBoolean("isScreenErrorCommon", isScreenErrorCommon)
                        putString("apiNameMsgId", apiNameMsgId)
                    }

                    arguments = bundle
                }.show(fragmentManager, this::class.java.simpleName)
            }
        }
    }

    private val personalViewModel: PersonalViewModel by viewModels()

    private val addCapacityViewModel: AddCapacityDialogViewModel by viewModels()

    private lateinit var navHostFragment: NavHostFragment

    /**
     * Kept in a field so that onStop removes the same instance that onStart added.
     */
    private val peekHeightLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        applyWrapContentPeekHeight(this)
    }


    private fun processArguments() {
        arguments?.let {
            if (it.containsKey("CapacityResponse")) {
                (it.getParcelable<CapacityResponse>("CapacityResponse"))?.let{ capacityResponse ->

                    addCapacityViewModel.capacityResponse.value = capacityResponse

                    // Any missing or unparsable count lands in the catch, which still opens the
                    // top screen, just without moreTimes being set. For example, max 5 and added 2
                    // give moreTimes 3.
                    try{
                        val maxTimes = capacityResponse.max_count?: throw NumberFormatException()
                        val maxTimesCount = maxTimes.toInt()
                        val countNow = capacityResponse.added_count?:throw  NumberFormatException()
                        capacityResponse.moreTimes = maxTimesCount - countNow.toInt()
                        navHostFragment.navController.navigate(R.id.nav_capacity_top)
                    }catch (e: Exception){
                        navHostFragment.navController.navigate(R.id.nav_capacity_top)
                    }
                }
            }


            // The two factories build separate bundles, so a given sheet opens either the top
            // screen or the sorry screen.
            if (it.containsKey("showSorry")) {
                addCapacityViewModel.setHasError(it.getBoolean("isScreenErrorCommon", false))
                addCapacityViewModel.setChangeError(it.getBoolean("isScreenErrorM8011", false))
                addCapacityViewModel.setOverError(it.getBoolean("isScreenErrorM2035", false))
                addCapacityViewModel.setErrorMessage(it.getString("apiNameMsgId", ""))

                navHostFragment.navController.navigate(R.id.nav_capacity_sorry)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, including after recreation, unlike processArguments.
        addCapacityViewModel.loadContractTerms()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Added on each start, so the peek height is reapplied after every layout pass while
        // visible.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(peekHeightLayoutListener)
    }

    override fun onStop() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(peekHeightLayoutListener)
        super.onStop()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setOnCloseClick {
            onThankYouClosed()
        }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.s()

        // Must be set before processArguments, which reads this lateinit field.
        navHostFragment = childFragmentManager.findFragmentById(R.id.nav_capacity_host_fragment)
                            as NavHostFragment
        // After recreation the NavHostFragment restores its own back stack, so navigating again
        // would push a duplicate destination.
        if (savedInstanceState == null) {
            processArguments()
        }
    }



    /**
     * MobileFragment is refreshed and sent the trigger only when the current nested destination is
     * AddCapacityThankyouFragment; every path ends in dismiss.
     */
    fun onThankYouClosed() {

        val thankYouFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        val fragment = (activity as BaseActivity).findFragment { it is MobileFragment } as MobileFragment
        if(thankYouFragment is AddCapacityThankyouFragment){
            fragment.refresh()
            fragment.sendTrigger(VP_ADDCAP_TRIGGER)
        }

        dismiss()
    }

    private fun applyWrapContentPeekHeight(dialog: ParentAddCapacityBottomSheetDialog) {

        // The parent of the dialog's view is the container that carries the BottomSheetBehavior.
        val parentView = dialog.requireView().parent as View
        val behavior = BottomSheetBehavior.from(parentView)

        // PEEK_HEIGHT_AUTO lets the behavior derive the peek height from the sheet itself rather
        // than from a fixed value.
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
    }
    /**
     * The returned layout must contain nav_capacity_host_fragment, which onViewCreated looks up
     * and casts.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_add_capacity_parent
    }

}
