package com.garrebex.ocnmobileone.utils.extensions

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Resources of an attached fragment: each needs the fragment's context, so calling one after
 * detach throws.
 */
fun Fragment.stringOf(@StringRes resId: Int): String = requireContext().getString(resId)

fun Fragment.colorOf(@ColorRes resId: Int): Int = ContextCompat.getColor(requireContext(), resId)

/**
 * The dimension in whole pixels, as used for sizes and paddings.
 */
fun Fragment.dimenPx(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)
