package com.garrebex.ocnmobileone.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.utils.InAppMessageTarget
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Base of the app's activities: the in-app message target its fragments follow, and the progress
 * dialog that loadingFlow shows (true) and hides (false).
 */
abstract class BaseActivity : AppCompatActivity {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    val messageTarget = MutableStateFlow<InAppMessageTarget?>(null)

    private val loading = MutableSharedFlow<Boolean>()

    /**
     * Injects the activity's dependencies; the Hilt_ subclasses override it.
     */
    protected open fun inject() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            loading.collect { show -> if (show) showLoading() else hideLoading() }
        }
    }

    fun loadingFlow(): MutableSharedFlow<Boolean> = loading

    fun showLoading() {
        showProgressDialog()
    }

    fun hideLoading() {
        hideProgressDialog()
    }

    /**
     * The first fragment, at any depth under this activity, that matches the predicate.
     */
    fun findFragment(predicate: (Fragment) -> Boolean): Fragment? =
        findFragment(supportFragmentManager, predicate)

    private fun findFragment(manager: FragmentManager, predicate: (Fragment) -> Boolean): Fragment? {
        manager.fragments.forEach { fragment ->
            if (predicate(fragment)) return fragment
            findFragment(fragment.childFragmentManager, predicate)?.let { return it }
        }
        return null
    }
}
