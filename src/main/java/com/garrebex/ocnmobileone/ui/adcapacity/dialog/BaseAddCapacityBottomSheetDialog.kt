/*
 * Serves as the base for bottom-sheet dialogs whose content comes from a data-binding layout
 * chosen by each subclass through getLayoutResource. onCreateDialog sets the sheet to skip the
 * collapsed state and open expanded. onCreateView inflates the binding and ties it to the view
 * lifecycle. onViewCreated then applies the same settings again and also turns off dragging.
 */
package com.garrebex.ocnmobileone.ui.adcapacity.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseAddCapacityBottomSheetDialog<B : ViewDataBinding> : BottomSheetDialogFragment() {

    /**
     * This is assigned in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    abstract fun getLayoutResource(): Int

    // Configure BottomSheetBehavior after the view is created
    private fun configureBottomSheet() {
        // The cast relies on super.onCreateDialog having produced a BottomSheetDialog. By the time
        // onViewCreated runs, the dialog already exists.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val behavior = bottomSheetDialog.behavior

        behavior.apply {
            skipCollapsed =
                true // Skips the COLLAPSED state and moves directly to EXPANDED when shown
            isDraggable = false // Prevents dragging the BottomSheet
            // Initially set to expanded state
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * This runs before onCreateView, so the sheet is already expanded when it first appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing the container with attachToRoot false lets the layout params resolve without
        // adding the view twice.
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutResource(),
            container,
            false
        )
        // specify the lifecycle owner used to observe states
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dragging is only disabled here, after the view exists.
        configureBottomSheet() // Apply configuration here
    }
}
