/*
 * Shows a full-screen, undimmed dialog holding a TutorialOverlayView built from one rectangle,
 * plus an arrow image placed beside that rectangle. newInstance packs the screen index, rectangle,
 * arrow resource, margin and a placement code into arguments. onCreateView reads them back, shifts
 * the rectangle's top and bottom by the visible display frame, and positions the arrow once its
 * size is known. A showing flag in the companion, shared by all instances, is set while the
 * overlay is up and cleared on cancel, dismiss or early exit. A tap on the overlay or the back key
 * calls dismissTutorial, which either completes the step through the view model or notifies
 * dismissListener.
 */
package com.garrebex.ocnmobileone.ui.tutorial

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import com.garrebex.ocnmobileone.utils.views.TutorialOverlayView
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentTutorialBinding

@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment() {

    private val viewModel: TutorialViewModel by viewModels()
    private lateinit var binding: FragmentTutorialBinding
    /**
     * When non-null, dismissTutorial calls it instead of completing the step in the view model.
     */
    var dismissListener: TutorialDismissCallback? = null

    companion object {
        const val CLASS_NAME: String = "com.garrebex.ocnmobileone.ui.tutorial.TutorialFragment"
        private const val KEY_SCREEN = "SCREEN"
        const val KEY_LEFT = "LEFT"
        const val KEY_TOP = "TOP"
        const val KEY_RIGHT = "RIGHT"
        const val KEY_BOTTOM = "BOTTOM"
        const val KEY_GRAVITY = "GRAVITY"
        const val KEY_ARROW_MARGIN = "ARROW_MARGIN"
        const val KEY_RES_ID = "RES_ID"
        /**
         * Placement codes read by onCreateView; 2 and 3 have no constant and, like any other
         * unmatched value, fall to the below-end placement.
         */
        const val GRAVITY_ABOVE_START: Int = 0
        const val GRAVITY_ABOVE_CENTER: Int = 1
        const val GRAVITY_BELOW_START: Int = 4
        const val GRAVITY_BELOW_CENTER: Int = 5
        const val GRAVITY_ABOVE_END: Int = 6
        const val GRAVITY_BELOW_END: Int = 7

        /**
         * Lives in the companion, so there is one flag for the class, not one per dialog.
         */
        private var showing = false
        fun isShowing(): Boolean = showing
        fun setShowing(value: Boolean) { showing = value }

        /**
         * arrowMargin has a default but sits before resId and gravity, so a caller that omits it
         * must pass those two by name.
         */
        fun newInstance(
            screen: Int,
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            arrowMargin: Int = 0,
            resId: Int,
            gravity: Int
        ): TutorialFragment {
            val args = Bundle().apply {
                putInt(KEY_SCREEN, screen)
                putFloat(KEY_LEFT, left)
                putFloat(KEY_TOP, top)
                putFloat(KEY_RIGHT, right)
                putFloat(KEY_BOTTOM, bottom)
                putInt(KEY_ARROW_MARGIN, arrowMargin)
                putInt(KEY_GRAVITY, gravity)
                putInt(KEY_RES_ID, resId)
            }
            return TutorialFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back key runs dismissTutorial, so it gets the same step or listener handling as a
        // tap.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                dismissTutorial()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A dim amount of 0 turns off the window's darkening behind the dialog.
        dialog?.window?.setDimAmount(0f)
        binding = FragmentTutorialBinding.inflate(inflater, container, false)
        val root = binding.root
        // getInt returns 0 for a missing key, so -1 arises only when arguments is null; the dialog
        // then closes at once and the empty root is returned.
        val screenIndex = arguments?.getInt(KEY_SCREEN) ?: -1
        if (screenIndex < 0) {
            showing = false
            // The state-loss variant does not throw if this runs after the host has saved its
            // state.
            dismissAllowingStateLoss()
            return root
        }

        // Top of the visible display frame, used to shift the target rect into window coordinates
        val window = activity?.window
        val offsetY = if (window == null) 0 else {
            Rect().apply {
                window.decorView.getWindowVisibleDisplayFrame(this)
            }.top
        }

        // Missing keys read as 0 from getInt and getFloat, and the elvis fallbacks give the same 0
        // when arguments is null.
        val resId = arguments?.getInt(KEY_RES_ID) ?: 0
        val left = arguments?.getFloat(KEY_LEFT) ?: 0f
        val right = arguments?.getFloat(KEY_RIGHT) ?: 0f
        val gravity = arguments?.getInt(KEY_GRAVITY) ?: 0
        val arrowMargin = arguments?.getInt(KEY_ARROW_MARGIN) ?: 0
        // Example: a stored top of 300 with offsetY 72 gives 228; left and right are not shifted.
        val top = (arguments?.getFloat(KEY_TOP) ?: 0f) - offsetY
        val bottom = (arguments?.getFloat(KEY_BOTTOM) ?: 0f) - offsetY

        val tutorialOverlay = TutorialOverlayView(requireContext(), left, top, right, bottom)
        tutorialOverlay.setBackgroundColor(Color.TRANSPARENT)
        tutorialOverlay.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The overlay fills the container, so a tap anywhere on it dismisses.
        tutorialOverlay.setOnClickListener(::dismissOnClick)

        // Set only after the early-exit check, so a dialog closed for lack of arguments never
        // reports showing.
        showing = true
        binding.overlayContainer.addView(tutorialOverlay)

        var arrowTop = 0f
        var arrowLeft = 0f
        val arrow = ImageView(requireContext())
        arrow.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        arrow.setImageResource(resId)

        // A new ImageView has not been laid out, so its measured size is 0 here. The listener
        // waits for the first layout to read the real width and height.
        if (!ViewCompat.isLaidOut(arrow) || arrow.isLayoutRequested) {
            arrow.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    viewLeft: Int,
                    viewTop: Int,
                    viewRight: Int,
                    viewBottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first, so the position is computed on the first layout only and
                    // never again.
                    v.removeOnLayoutChangeListener(this)
                    // Any value not matched here places the arrow below the target with its
                    // right edge on right.
                    when (gravity) {
                        GRAVITY_ABOVE_START -> {
                            // Above placements lift the arrow by its height, then the margin moves
                            // it back down toward the target: top 228, height 40 and margin 8 give
                            // 196.
                            arrowTop = top - v.measuredHeight + arrowMargin
                            arrowLeft = left
                        }
                        GRAVITY_ABOVE_CENTER -> {
                            arrowTop = top - v.measuredHeight + arrowMargin
                            // Centred: left 100, right 300 and width 40 give 100 + (200 - 40) / 2
                            // = 180.
                            arrowLeft = left + (right - left - v.measuredWidth) / 2
                        }
                        GRAVITY_BELOW_START -> {
                            // Below placements start at the bottom edge, and the margin pulls the
                            // arrow up by that amount.
                            arrowTop = bottom - arrowMargin
                            arrowLeft = left
                        }
                        GRAVITY_BELOW_CENTER -> {
                            arrowTop = bottom - arrowMargin
                            arrowLeft = left + (right - left - v.measuredWidth) / 2
                        }
                        GRAVITY_ABOVE_END -> {
                            arrowTop = top - v.measuredHeight + arrowMargin
                            // End placements put the arrow's right edge on right: right 300 and
                            // width 40 give 260.
                            arrowLeft = right - v.measuredWidth
                        }
                        else -> {
                            arrowTop = bottom - arrowMargin
                            arrowLeft = right - v.measuredWidth
                        }
                    }
                    // setX and setY adjust translation so that the drawn position matches these
                    // values within the container.
                    v.x = arrowLeft
                    v.y = arrowTop
                }
            })
        } else {
            // The same placement table, applied at once with the current measured size.
            when (gravity) {
                GRAVITY_ABOVE_START -> {
                    arrowTop = top - arrow.measuredHeight + arrowMargin
                    arrowLeft = left
                }
                GRAVITY_ABOVE_CENTER -> {
                    arrowTop = top - arrow.measuredHeight + arrowMargin
                    arrowLeft = left + (right - left - arrow.measuredWidth) / 2
                }
                GRAVITY_BELOW_START -> {
                    arrowTop = bottom - arrowMargin
                    arrowLeft = left
                }
                GRAVITY_BELOW_CENTER -> {
                    arrowTop = bottom - arrowMargin
                    arrowLeft = left + (right - left - arrow.measuredWidth) / 2
                }
                GRAVITY_ABOVE_END -> {
                    arrowTop = top - arrow.measuredHeight + arrowMargin
                    arrowLeft = right - arrow.measuredWidth
                }
                else -> {
                    arrowTop = bottom - arrowMargin
                    arrowLeft = right - arrow.measuredWidth
                }
            }
            arrow.x = arrowLeft
            arrow.y = arrowTop
        }

        // Added after the overlay, so it is drawn on top of it.
        binding.overlayContainer.addView(arrow)
        return root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the dialog exists, so these window settings override the theme: full-size
        // window, transparent background, bottom gravity, and the window draws the system bar
        // backgrounds.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(0))
            setGravity(Gravity.BOTTOM)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Both the cancel and dismiss paths clear the shared flag, so isShowing reports false
        // afterwards.
        showing = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    private fun dismissOnClick(view: View) {
        dismissTutorial()
    }

    fun dismissTutorial() {
        // Read before dismiss(), because the dismissal path through onDismiss clears showing.
        val wasShowing = showing
        dismiss()
        // The step is completed only when no listener is set and the flag was true before
        // dismissing; with a listener set, the listener is told instead and no step is completed.
        if (wasShowing && dismissListener == null) {
            // With null arguments, -1 is passed to completeStep.
            val screenIndex = arguments?.getInt(KEY_SCREEN) ?: -1
            viewModel.completeStep(screenIndex)
            showing = false
            return
        }
        showing = false
        // The listener is called even when showing was already false before the dismiss.
        dismissListener?.onDismiss()
    }
}
