/*
 * Shows a bottom sheet introducing a new course, in one of two variants chosen by a boolean
 * argument. newInstance stores the flag in the fragment arguments, and onCreateView reads it back
 * to pick the image, title and message and to wire the close and change buttons. The change button
 * navigates the activity's nav host to the change-course destination before dismissing. Every
 * dismissal ends in onDismiss, which notifies the parent only when it is a MainFragment. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.garrebex.ocnmobileone.ui.introducenewcourse

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.DialogIntroduceNewCourseBinding
import com.garrebex.ocnmobileone.ui.main.MainFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Introduction of new course dialog fragment
 */
@AndroidEntryPoint
class IntroduceNewCourseDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "com.garrebex.ocnmobileone.ui.introducenewcourse.IntroduceNewCourseDialog"

        /**
         * Bundle key for the flag; it is written only by newInstance and read only by
         * onCreateView.
         */
        private const val KEY_INSUFFICIENT_REMAINING_CAPACITY =
            "KEY_INSUFFICIENT_REMAINING_CAPACITY"

        /**
         * Create new instance
         * @param insufficientRemainingCapacity: Insufficient remaining capacity
         * @return IntroduceNewCourseDialog
         */
        fun newInstance(insufficientRemainingCapacity: Boolean): IntroduceNewCourseDialog {
            return IntroduceNewCourseDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_INSUFFICIENT_REMAINING_CAPACITY, insufficientRemainingCapacity)
                }
            }
        }
    }

    private var _binding: DialogIntroduceNewCourseBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogIntroduceNewCourseBinding.inflate(inflater, container, false)
        val view = binding.root

        // Missing arguments or a missing key both give false, so the "better price and community"
        // variant is the default.
        val insufficientRemainingCapacity =
            arguments?.getBoolean(KEY_INSUFFICIENT_REMAINING_CAPACITY) == true

        // Check set image, title, message insufficient remaining capacity
        if (insufficientRemainingCapacity) {
            binding.imageBg.setImageResource(R.drawable.bg_introduce_new_course_for_enough)
            binding.textTitle.text = getString(R.string.insufficient_remaining_capacity)
            binding.textMessage.text =
                getString(R.string.msg_change_new_course_for_enough_capacity)
        } else {
            // Change course for better price and community
            binding.imageBg.setImageResource(R.drawable.bg_introduce_new_course_for_better)
            binding.textTitle.text = getString(R.string.introduction_of_new_course)
            binding.textMessage.text =
                getString(R.string.msg_change_new_course_for_better_price_and_community)
        }

        // Close button click
        binding.imageClose.setOnClickListener {
            dismiss()
        }

        // Change button click
        binding.buttonChangeNewCourse.setOnClickListener {
            // Navigate to change course screen
            val navController = requireActivity().findNavController(R.id.nav_host_fragment)
            // Navigation runs first because dismiss() tears the dialog down; the controller comes
            // from the activity's nav_host_fragment view.
            navController.navigate(R.id.nav_change_course)
            dismiss()
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The safe cast means no callback happens when the parent is absent or is another fragment
        // type.
        super.onDismiss(dialog)
        (parentFragment as? MainFragment)?.onIntroductionToNewCourseDialogDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the dialog holds no views after they are destroyed.
        _binding = null
    }
}
