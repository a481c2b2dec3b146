/*
 * Sends user actions and account state to Firebase Analytics from a Hilt-injected ViewModel. Each
 * public method launches a coroutine in viewModelScope and puts a parameter into the caller's
 * Bundle. Most methods then log an event, so the bundle may be changed after the call returns, and
 * the work may be dropped if the ViewModel is cleared first. The state-based methods read the
 * contract, the selected line, the line list, terminal info or main data from UserRepository and
 * turn them into a fixed string under the "value" key. The other methods put their own event name
 * as a key with an empty value and log an event of that same name, while trackEvent builds a fresh
 * bundle from a map.
 */
package com.garrebex.ocnmobileone.fcm.analytics

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.AdditionalCouponList
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import com.garrebex.ocnmobileone.ui.main.home.ChartData
import java.text.SimpleDateFormat
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Line data and the line list are read through repository, and contract and terminal data through
 * userRepository. FirebaseAnalytics is the only output, and no method returns a result to its
 * caller.
 */
@HiltViewModel
class TrackingViewModel @Inject constructor(
    private val repository: UserRepository,
    private val userRepository: UserRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
) : ViewModel() {

    /**
     * Puts the event name as a key holding an empty string, then logs an event under that same
     * name. The screen and button methods further down repeat this two-step pattern with their own
     * names.
     */
    fun trackChangeAccount(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("\u5225\u5951\u7d04\u56de\u7dda\u5207\u66ff","")
            firebaseAnalytics.logEvent(
                "\u5225\u5951\u7d04\u56de\u7dda\u5207\u66ff",
                bundle
            )
        }
    }

    fun trackGetNban(bundle: Bundle) {
        viewModelScope.launch {
            // A null contract or a null nBan puts a null string under "value", and the event is
            // still logged.
            val nBan = userRepository.getContractInfo()?.nBan
            bundle.putString("value", nBan)
            firebaseAnalytics.logEvent("N\u756a\u53d6\u5f97", bundle)
        }
    }

    fun trackLineNumber(bundle: Bundle) {
        viewModelScope.launch {
            // The selected line is stored unchanged under "value". trackCourseInfo later logs
            // under this same event name with a course label instead.
            val value = repository.getSelectedLine()
            bundle.putString("value", value)
            firebaseAnalytics.logEvent("\u5229\u7528\u56de\u7dda\u9078\u629e", bundle)
        }
    }

    fun trackCourseInfo(bundle: Bundle) {
        viewModelScope.launch {
            val info = userRepository.getContractInfo()
            val lineNoList = repository.getLineNoList()
            // At most one line means a single-line contract, otherwise a group
            val isSingleLine = lineNoList.size <= 1
            // Each known contract type maps to one of two labels depending on isSingleLine. For
            // example, an OCN_COURSE_MONTHLY contract with a line list of size 3 takes the second
            // label in its branch, while size 0 or 1 takes the first.
            when (info?.simContractType) {
                ContractInfo.SimContractType.OCN_COURSE_DAILY -> {
                    if (isSingleLine) {
                        bundle.putString(
                            "value",
                            "\u65e5\u6b21\u30b5\u30fc\u30d3\u30b9\uff08\u5358\u56de\u7dda\uff09"
                        )
                    } else {
                        bundle.putString(
                            "value",
                            "\u65e5\u6b21\u30b5\u30fc\u30d3\u30b9\uff08\u30b0\u30eb\u30fc\u30d7\uff09"
                        )
                    }
                }
                ContractInfo.SimContractType.OCN_COURSE_MONTHLY -> {
                    if (isSingleLine) {
                        bundle.putString(
                            "value",
                            "\u6708\u6b21\u30b5\u30fc\u30d3\u30b9\uff08\u5358\u56de\u7dda\uff09"
                        )
                    } else {
                        bundle.putString(
                            "value",
                            "\u6708\u6b21\u30b5\u30fc\u30d3\u30b9\uff08\u30b0\u30eb\u30fc\u30d7\uff09"
                        )
                    }
                }
                ContractInfo.SimContractType.PREPAID_CAPACITY -> {
                    if (isSingleLine) {
                        bundle.putString(
                            "value",
                            "\u5bb9\u91cf\u578b\u30d7\u30ea\u30da\u30a4\u30c9\uff08\u5358\u56de\u7dda\uff09"
                        )
                    } else {
                        bundle.putString(
                            "value",
                            "\u5bb9\u91cf\u578b\u30d7\u30ea\u30da\u30a4\u30c9\uff08\u30b0\u30eb\u30fc\u30d7\uff09"
                        )
                    }
                }
                ContractInfo.SimContractType.PREPAID_PERIOD -> {
                    if (isSingleLine) {
                        bundle.putString(
                            "value",
                            "\u671f\u9593\u578b\u30d7\u30ea\u30da\u30a4\u30c9\uff08\u5358\u56de\u7dda\uff09"
                        )
                    } else {
                        bundle.putString(
                            "value",
                            "\u671f\u9593\u578b\u30d7\u30ea\u30da\u30a4\u30c9\uff08\u30b0\u30eb\u30fc\u30d7\uff09"
                        )
                    }
                }
                // UNKNOWN ignores the line count and always uses one label.
                ContractInfo.SimContractType.UNKNOWN -> {
                    bundle.putString(
                        "value",
                        "\u672a\u8a2d\u5b9a"
                    )
                }
                // With no contract info nothing is put, so the event carries whatever the caller's
                // bundle already held.
                null -> {
                }
            }
            firebaseAnalytics.logEvent("\u5229\u7528\u56de\u7dda\u9078\u629e", bundle)
        }
    }

    // Only fills the bundle; no event is logged here
    fun trackSimInfo(bundle: Bundle) {
        viewModelScope.launch {
            val terminalInfoList = userRepository.getTerminalInfoList()?.terminalInfoList
            val selectedLine = repository.getSelectedLine()
            // Picks the first terminal whose lineNo equals the selected line. A null list or no
            // match leaves simInfo null, which falls through to the last branch.
            val simInfo = terminalInfoList?.firstOrNull { terminalInfo ->
                terminalInfo.lineNo == selectedLine
            }
            // SMS is checked before voice, so a terminal flagged for both reports the SMS label.
            // Only the exact string "1" counts as set.
            if (simInfo?.sms == "1") {
                bundle.putString(
                    "value",
                    "SMS"
                )
            } else if (simInfo?.voice == "1") {
                bundle.putString(
                    "value",
                    "\u97f3\u58f0"
                )
            } else {
                bundle.putString(
                    "value",
                    "\u30c7\u30fc\u30bf"
                )
            }
        }
    }

    fun trackAdditionalCoupon(bundle: Bundle?) {
        // A single formatter, built with the default locale, is shared by the nested function both
        // to format today's date and to parse expiry dates.
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")

        // Puts the index of each coupon that is still valid and has capacity left
        fun checkAdditionalCoupon(additionalCoupons: List<AdditionalCouponList>?) {
            additionalCoupons?.forEachIndexed { index, additionalCouponList ->
                val currentDate = simpleDateFormat.format(Date())
                // Parsing and then re-formatting turns termValidity into the same eight-digit
                // year-month-day form as today. This lets a plain string comparison order the two
                // dates. A termValidity that cannot be parsed makes parse throw.
                val parsedDate =
                    simpleDateFormat.parse(additionalCouponList.termValidity).let {
                        simpleDateFormat.format(it)
                    }
                // Only coupons that expire strictly after today qualify, because an expiry equal
                // to today compares as 0. A remaining capacity of exactly 0F is also skipped. Each
                // qualifying coupon overwrites "value", so if the coupons at indexes 0 and 2 both
                // qualify, the bundle ends up holding index 2.
                if (currentDate.compareTo(parsedDate) < 0 && additionalCouponList.remainCapacityInGb() != 0F) {
                    // A null bundle turns the put into a no-op, and this path never logs an event.
                    bundle?.putString(
                        "value",
                        String.format("\u8ffd\u52a0\u5bb9\u91cf%s\u3042\u308a", index)
                    )
                }
            }
        }

        viewModelScope.launch {
            val lineNoList = repository.getLineNoList()
            val isSingleLine = lineNoList.size <= 1
            // The result is cast to MainResponse?. A null passes through and yields no coupon
            // list, so nothing is put.
            val data = repository.getMainData() as MainResponse?
            if (isSingleLine) {
                // Single-line accounts are checked against the line's coupons and other accounts
                // against the group's coupons. An empty line list counts as single-line.
                checkAdditionalCoupon(data?.lineUsageInfo?.additionalCouponList)
            } else {
                checkAdditionalCoupon(data?.groupUsageInfo?.additionalCouponList)
            }
        }
    }

    fun trackCarryOverCoupon(bundle: Bundle?, chartData: ChartData?) {
        viewModelScope.launch {
            // A null chartData makes this comparison false, so it takes the else branch, the same
            // as any non-zero value.
            if (chartData?.carryOverCouponData == 0F) {
                bundle?.putString(
                    "value",
                    "\u7e70\u8d8a\u5bb9\u91cf\u306a\u3057"
                )
            } else {
                bundle?.putString(
                    "value",
                    "\u7e70\u8d8a\u5bb9\u91cf\u3042\u308a"
                )
            }
            // A null bundle is passed straight to logEvent, which accepts a nullable Bundle.
            firebaseAnalytics.logEvent("\u7e70\u8d8a\u5bb9\u91cf", bundle)
        }
    }

    fun trackHomeScreenView(bundle: Bundle) {
        viewModelScope.launch {
            // The key and the event name are the same string, and the value is empty.
            bundle.putString("\u30db\u30fc\u30e0\u753b\u9762\u8868\u793a","")
            firebaseAnalytics.logEvent(
                "\u30db\u30fc\u30e0\u753b\u9762\u8868\u793a",
                bundle
            )
        }
    }

    /**
     * isDailyTab chooses which of two names serves as both the key and the event name.
     */
    fun trackTabGraphUsage(bundle: Bundle,isDailyTab: Boolean) {
        viewModelScope.launch {
            if (isDailyTab) {
                bundle.putString("\u65e5\u5225\u5229\u7528\u30b0\u30e9\u30d5","")
                firebaseAnalytics.logEvent("\u65e5\u5225\u5229\u7528\u30b0\u30e9\u30d5", bundle)
            } else {
                bundle.putString("\u6708\u5225\u5229\u7528\u30b0\u30e9\u30d5","")
                firebaseAnalytics.logEvent("\u6708\u5225\u5229\u7528\u30b0\u30e9\u30d5", bundle)
            }
        }
    }


    /**
     * This is the home-screen switch event, and trackSaveModeWidget is its widget counterpart with
     * a different name string.
     */
    fun trackSaveModeHomeView(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("\u7bc0\u7d04\u30e2\u30fc\u30c9\u5207\u66ff_\u30db\u30fc\u30e0","")
            firebaseAnalytics.logEvent("\u7bc0\u7d04\u30e2\u30fc\u30c9\u5207\u66ff_\u30db\u30fc\u30e0", bundle)
        }
    }

    /**
     * Fires on the line selection action itself. The chosen line number is logged separately by
     * trackLineNumber.
     */
    fun trackSelectLineNumber(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("\u5229\u7528\u3059\u308b\u56de\u7dda\u306e\u9078\u629e","")
            firebaseAnalytics.logEvent("\u5229\u7528\u3059\u308b\u56de\u7dda\u306e\u9078\u629e",
                bundle
            )
        }
    }

    /**
     * The home reload and trackReloadWidget differ only in their name strings.
     */
    fun trackHomeReload(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("\u624b\u52d5\u66f4\u65b0_\u30db\u30fc\u30e0","")
            firebaseAnalytics.logEvent("\u624b\u52d5\u66f4\u65b0_\u30db\u30fc\u30e0", bundle)
        }
    }

    /**
     * Uses the same pattern for the banner tap, with no advertisement details added to the bundle.
     */
    fun trackHomeAdvertise(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("\u30d0\u30ca\u30fc\u5e83\u544a","")
            firebaseAnalytics.logEvent("\u30d0\u30ca\u30fc\u5e83\u544a", bundle)
        }
    }

    /**
     * The key and the event name match each other but differ from those in trackSaveModeHomeView.
     */
    fun trackSaveModeWidget(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("\u7bc0\u7d04\u30e2\u30fc\u30c9\u5207\u66ff_\u30a6\u30a3\u30b8\u30a7\u30c3\u30c8","")
            firebaseAnalytics.logEvent(
                "\u7bc0\u7d04\u30e2\u30fc\u30c9\u5207\u66ff_\u30a6\u30a3\u30b8\u30a7\u30c3\u30c8",
                bundle
            )
        }
    }

    /**
     * The same marker pattern, under the widget's reload name.
     */
    fun trackReloadWidget(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("\u6b8b\u5bb9\u91cf\u66f4\u65b0_\u30a6\u30a3\u30b8\u30a7\u30c3\u30c8","")
            firebaseAnalytics.logEvent("\u6b8b\u5bb9\u91cf\u66f4\u65b0_\u30a6\u30a3\u30b8\u30a7\u30c3\u30c8", bundle)
        }
    }

    /**
     * The screens from here down each log a single fixed name and read no repository data.
     */
    fun trackBillingInfo(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("\u8acb\u6c42\u60c5\u5831","")
            firebaseAnalytics.logEvent("\u8acb\u6c42\u60c5\u5831", bundle)
        }
    }

    /**
     * Adds only the name marker, so the bundle carries no capacity figures.
     */
    fun trackAddCapacity(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("\u5bb9\u91cf\u8ffd\u52a0","")
            firebaseAnalytics.logEvent("\u5bb9\u91cf\u8ffd\u52a0", bundle)
        }
    }

    /**
     * The marker key lets this event be told apart if a shared bundle is reused across calls.
     */
    fun trackChangeCourse(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("\u30b3\u30fc\u30b9\u306e\u5909\u66f4","")
            firebaseAnalytics.logEvent("\u30b3\u30fc\u30b9\u306e\u5909\u66f4", bundle)
        }
    }

    /**
     * The call-charge detail event, with the same fixed-name pattern.
     */
    fun trackCallCharge(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("\u901a\u8a71\u6599\u91d1\u306e\u660e\u7d30","")
            firebaseAnalytics.logEvent("\u901a\u8a71\u6599\u91d1\u306e\u660e\u7d30", bundle)
        }
    }

    /**
     * The last fixed-name event. Any other parameters must already be in the caller's bundle.
     */
    fun trackAddSim(bundle: Bundle) {
        viewModelScope.launch {
            bundle.putString("SIM\u306e\u8ffd\u52a0","")
            firebaseAnalytics.logEvent("SIM\u306e\u8ffd\u52a0", bundle)
        }
    }

    /**
     * Logs the event with each parameter as a string parameter.
     */
    fun trackEvent(title: String, params: Map<String, String?>? = null) {
        // A new Bundle is created on each call, so unlike the other methods the caller's objects
        // are never modified. A null map logs the event with an empty bundle, and a null value is
        // stored as a null string.
        viewModelScope.launch {
            val bundle = Bundle()
            params?.forEach { (key, value) -> bundle.putString(key, value) }
            firebaseAnalytics.logEvent(title, bundle)
        }
    }
}
