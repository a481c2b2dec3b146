package com.garrebex.ocnmobileone.utils.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.annotation.DimenRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.tutorial.TutorialFragment

/**
 * A click listener that ignores taps within a second of the last one it ran.
 */
fun View.setOnSafeClick(onClick: (View) -> Unit) = setOnSafeClickListener(onSafeClick = onClick)

/**
 * A dimension resource in pixels.
 */
fun Context.dpToPx(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

/**
 * Whether an app with this package name is installed.
 */
fun Context.isAppInstalled(packageName: String): Boolean =
    try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

fun View.gone() {
    visibility = View.GONE
}

/**
 * Tints the switch's thumb and track in the app's colour when on, grey when off.
 */
fun SwitchCompat.applyTint() {
    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
    val on = ContextCompat.getColor(context, R.color.viking)
    val off = ContextCompat.getColor(context, R.color.hint_text_color)
    thumbTintList = ColorStateList(states, intArrayOf(on, off))
    trackTintList = ColorStateList(states, intArrayOf(on, off))
}

/**
 * Removes every fragment that this manager holds.
 */
fun clearChildFragments(fragmentManager: FragmentManager) {
    if (fragmentManager.fragments.isEmpty() || fragmentManager.isStateSaved) return
    fragmentManager.beginTransaction().apply {
        fragmentManager.fragments.forEach { remove(it) }
    }.commitAllowingStateLoss()
}

/**
 * Shows tutorial step [pageTypeValue] over [targetView]: its bounds on screen, widened by the
 * margins, with the message image [pageIndexValue] below it (or above when the view is in the
 * lower half of the screen). Returns the tutorial, or null while another one is showing.
 */
fun FragmentActivity.showTutorial(
    stepId: Int,
    targetView: View,
    restrictiveView: View,
    shapeView: View,
    messageContainerView: View,
    topMargin: Int,
    bottomMargin: Int,
    leftMargin: Int,
    rightMargin: Int,
    cornerRadius: Int,
    pageIndexValue: Int,
    pageTypeValue: Int,
): TutorialFragment? {
    if (TutorialFragment.isShowing()) return null
    val rect = Rect()
    targetView.getGlobalVisibleRect(rect)
    // The message goes on the side of the screen with more room.
    val screenHeight = resources.displayMetrics.heightPixels
    val gravity = if (rect.centerY() > screenHeight / 2) Gravity.TOP else Gravity.BOTTOM
    val tutorial = TutorialFragment.newInstance(
        screen = pageTypeValue,
        left = (rect.left - leftMargin).toFloat(),
        top = (rect.top - topMargin).toFloat(),
        right = (rect.right + rightMargin).toFloat(),
        bottom = (rect.bottom + bottomMargin).toFloat(),
        arrowMargin = cornerRadius,
        resId = pageIndexValue,
        gravity = gravity
    )
    TutorialFragment.setShowing(true)
    tutorial.show(supportFragmentManager, "${TutorialFragment.CLASS_NAME}_$stepId")
    return tutorial
}
