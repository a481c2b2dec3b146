/*
 * Shows a weather and horoscope module inside a fragment, binding its layout when the view is
 * created and dropping the binding when the view is destroyed. A PersonalViewModel is fetched
 * lazily from the hosting activity's ViewModelStore, so this fragment shares one instance with
 * that activity. ResultObserver reacts to a true result by hiding a banner, reloading personal
 * data and then refreshing horoscope visibility. ApplyDataCoroutine shows or hides the loading
 * banner from a BannerUiState and re-binds the weather view. The other nested classes are small
 * Function0 suppliers of a store, creation extras, factory or owner for ViewModel creation, and
 * the three activity-based ones are what this fragment passes to createViewModelLazy.
 */
package com.garrebex.ocnmobileone.ui.personal.module

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import banner.BannerUiState
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.personal.PersonalViewModel
import databinding.WeatherHoroscopeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class WeatherAndHoroscopeFragment : Fragment(R.layout.fragment_module_weather_horoscope) {

    private var _binding: WeatherHoroscopeBinding? = null
    /**
     * Throws NullPointerException when read before onViewCreated or after onDestroyView, so the
     * three private helpers below may only run while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Resolved on first access, not at construction; because store, extras and factory all come
     * from requireActivity(), first access while detached throws IllegalStateException.
     */
    private val sharedViewModel: PersonalViewModel by createViewModelLazy(
        PersonalViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityCreationExtrasProvider(null, this),
        ActivityViewModelFactoryProvider(this),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view the constructor's layout id already inflated instead of inflating again.
        _binding = WeatherHoroscopeBinding.bind(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment, which can outlive its view, does not keep a
        // destroyed view hierarchy.
        _binding = null
    }

    private fun setLoadingVisible(visible: Boolean) {
        // The loading banner is an included layout, so visibility is set on its root.
        binding.loadingBanner.root.isVisible = visible
    }

    private fun refreshWeather() {
        binding.weatherComponent.bindHorizontal()
    }

    private fun triggerVisibilityUpdate() {
        binding.horoscopeComponent.refreshVisibility()
    }

    // Hides the given banner and reloads the personal data once the result is ready.
    internal class ResultObserver(
        private val fragment: WeatherAndHoroscopeFragment,
        private val bannerBinding: Any?
    ) : Function1<Boolean, Unit> {
        /**
         * A false result does nothing; only true starts the reload.
         */
        public final fun onResultReady(isReAuthNeeded: Boolean) {
            if (isReAuthNeeded) {
                // Runs in the fragment's lifecycleScope, so the steps stop if the fragment is
                // destroyed first; bannerBinding must be a WeatherHoroscopeBinding or the cast
                // inside throws ClassCastException.
                fragment.lifecycleScope.launch {
                    (bannerBinding as WeatherHoroscopeBinding).root.visibility = View.GONE
                    // This may be the first read of sharedViewModel, which creates the
                    // activity-scoped view model through the providers below.
                    val personalViewModel: PersonalViewModel = fragment.sharedViewModel
                    personalViewModel.loadPersonalData(false)
                    // Called after loadPersonalData returns, so the horoscope visibility is
                    // recomputed from the reloaded state.
                    fragment.triggerVisibilityUpdate()
                }
            }
        }


        /**
         * Forwards to onResultReady so the observer fits wherever a (Boolean) -> Unit callback is
         * expected.
         */
        public override fun invoke(ready: Boolean) { onResultReady(ready) }

    }

    /**
     * Coroutine body written as a plain Function2; it never suspends, so one call finishes the
     * work and returns Unit.
     */
    internal class ApplyDataCoroutine(
        private val fragment: WeatherAndHoroscopeFragment,
        private val bannerState: BannerUiState
    ) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
        override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
            // isLoading true shows the loading banner and false hides it; the weather view is
            // refreshed afterwards in both cases.
            fragment.setLoadingVisible(bannerState.isLoading)
            fragment.refreshWeather()
            return Unit
        }
    }

    /**
     * The store comes from requireActivity(), so invoking it while the fragment is detached
     * throws.
     */
    class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore { return fragment.requireActivity().viewModelStore }

    }

    class ActivityCreationExtrasProvider(
        private val function: Function0<CreationExtras?>?,
        private val fragment: Fragment
    ) : Function0<CreationExtras> {
        /**
         * A non-null result from the extras function wins; a null function or result falls back to
         * the activity's defaults, which is what sharedViewModel gets since it passes null.
         */
        override fun invoke(): CreationExtras {
            val extras = function?.invoke()
            if (extras != null) return extras
            return fragment.requireActivity().defaultViewModelCreationExtras
        }

    }

    class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory { return fragment.requireActivity().defaultViewModelProviderFactory }

    }

    /**
     * Uses the lazily resolved owner's default factory when it implements
     * HasDefaultViewModelProviderFactory, otherwise the fragment's own.
     */
    class FragmentViewModelFactoryProvider(
        private val fragment: Fragment,
        private val lazyOwner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            // Reading lazyOwner.value resolves the owner on the first call.
            val factory = (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            if (factory != null) return factory
            return fragment.defaultViewModelProviderFactory
        }

    }

    /**
     * Returns the fragment itself, usable as the function a StoreOwnerProvider wraps.
     */
    class FragmentSelfProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment { return fragment }

    }

    /**
     * Whatever the wrapped function returns is cast; null or a non-owner throws here.
     */
    class StoreOwnerProvider(private val function: Function0<Any?>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner { return function.invoke() as ViewModelStoreOwner }

    }

    /**
     * The owner is resolved at the first invoke, not when this object is built.
     */
    class LazyStoreProvider(private val lazyOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return lazyOwner.value.viewModelStore
        }

    }

    class LazyCreationExtrasProvider(
        private val function: Function0<CreationExtras?>?,
        private val lazyOwner: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            val extras = function?.invoke()
            if (extras != null) return extras
            val owner = lazyOwner.value
            // Unlike the activity variant, an owner without defaults yields CreationExtras.Empty;
            // a null function with a plain ViewModelStoreOwner gives Empty.
            val default = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            return default ?: CreationExtras.Empty
        }

    }

    /**
     * Same fallback as FragmentViewModelFactoryProvider: the owner's default factory if it has
     * one, else the fragment's.
     */
    class LazyFactoryProvider(
        private val fragment: Fragment,
        private val lazyOwner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val factory = (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            if (factory != null) return factory
            return fragment.defaultViewModelProviderFactory
        }

    }

    class FragmentSelfSupplier(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment { return fragment }

    }

    /**
     * Same cast as StoreOwnerProvider, throwing for a non-owner result.
     */
    class StoreOwnerSupplier(private val function: Function0<Any?>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner { return function.invoke() as ViewModelStoreOwner }

    }

    class LazyStoreGetter(private val lazyOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return lazyOwner.value.viewModelStore
        }

    }

    class LazyCreationExtrasSupplier(
        private val function: Function0<CreationExtras?>?,
        private val lazyOwner: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            val extras = function?.invoke()
            // Falls back to the owner's defaults, or to CreationExtras.Empty when the owner has
            // none.
            if (extras != null) return extras
            val owner = lazyOwner.value
            val default = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            return default ?: CreationExtras.Empty
        }

    }

    class LazyFactorySupplier(
        private val fragment: Fragment,
        private val lazyOwner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val factory = (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            if (factory != null) return factory
            return fragment.defaultViewModelProviderFactory
        }

    }

    class FragmentSelfGetter(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment { return fragment }

    }

    /**
     * Any result that is not a ViewModelStoreOwner throws at the cast.
     */
    class StoreOwnerGetter(private val function: Function0<Any?>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner { return function.invoke() as ViewModelStoreOwner }

    }

    /**
     * Reads the store from the lazily resolved owner on each invoke.
     */
    class LazyStoreSupplier(private val lazyOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return lazyOwner.value.viewModelStore
        }

    }
}
