/*
 * Shows the user's N-number entries, followed by the plan names of the current contract, in one
 * RecyclerView list, and lets the user pick an entry before moving on. Tapping a row stores its
 * index in SelectNbanViewModel and emits that contract. Both the contractFlow observer and the
 * first-resume observer then rebuild the list through refreshNbanItems. The confirm button commits
 * the stored index. It then opens the line picker when that contract has more than one line
 * number, and MainActivity otherwise. Extras from the launching intent are sent as tracking
 * parameters whenever the next screen starts.
 */
package com.garrebex.ocnmobileone.ui.main.selectnban

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.login.LoginViewModel
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.utils.extensions.setOnSafeClickListener
import com.garrebex.ocnmobileone.utils.extensions.setupToolbar
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.SelectNbanBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class SelectNbanActivity : Hilt_SelectNbanActivity() {

    lateinit var binding: SelectNbanBinding
    lateinit var nbanInfoAdapter: NbanInfoAdapter

    // On the first resume the selected contract is observed; later resumes re-emit it.
    private var firstResume = true

    private val trackingViewModel: TrackingViewModel by viewModels()
    private val selectNbanViewModel: SelectNbanViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    override fun onSupportNavigateUp(): Boolean {
        // runBlocking holds the main thread until logout returns, so back navigation only happens
        // after logout has finished.
        runBlocking {
            loginViewModel.logout()
        }
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectNbanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbarTitle)
        setSupportActionBar(toolbar)
        setupToolbar(toolbar)
        toolbarTitle.text = getString(R.string.select_nban_title)
        supportActionBar?.title = ""

        // selectedIndex is set before the emit so that the rebuild it triggers marks the tapped
        // row as selected.
        nbanInfoAdapter = NbanInfoAdapter { index ->
            runBlocking {
                selectNbanViewModel.selectedIndex = index
                selectNbanViewModel.emitContractAt(index)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = nbanInfoAdapter

        // Each emitted contract rebuilds the list inside a coroutine, because refreshNbanItems
        // suspends on fetchNbanList.
        val liveData = selectNbanViewModel.contractFlow.asLiveData()
        liveData.observe(this) {
            lifecycleScope.launch {
                refreshNbanItems(it)
            }
        }

        binding.relativeLayoutCustomerNumberName.setOnSafeClickListener {
            trackingViewModel.trackEvent("N番の名前設定")
            startActivity(Intent(this, SetCustomerNameActivity::class.java))
        }

        binding.btnGoToMain.setOnSafeClickListener {
            runBlocking {
                // This commits whatever index the view model holds, which is its initial value if
                // no row was tapped.
                selectNbanViewModel.selectContract(selectNbanViewModel.selectedIndex)
                trackingViewModel.trackEvent("利用するN番の選択")
                proceedAfterSelection()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    suspend fun refreshNbanItems(contract: ContractInfo) {
        // The list mixes item types. NbanItem rows come first, in fetch order. A HeaderItem and
        // one PlanItem per plan follow only when plans exist. For example, 2 entries and 1 plan
        // give 4 items.
        val items = mutableListOf<Any>()
        selectNbanViewModel.fetchNbanList().forEachIndexed { index, nbanInfo ->
            items.add(
                NbanItem(
                    NbanInfo(nbanInfo.name, nbanInfo.number),
                    index == selectNbanViewModel.selectedIndex
                )
            )
        }
        // A null plan list yields no plan rows. A null planName becomes an empty string, so every
        // plan still gets a row.
        val planNames = contract.planInfoList?.getPlanInfoValue()
            ?.map { it.planName ?: "" }
            .orEmpty()
        if (planNames.isNotEmpty()) {
            items += HeaderItem(getString(R.string.contract_plan))
            planNames.forEach { items += PlanItem(it) }
        }
        nbanInfoAdapter.submitList(items)
        // Redraws every row after submitting the list, so each row's selected flag is rebound.
        nbanInfoAdapter.notifyDataSetChanged()
    }

    fun proceedAfterSelection() {
        val loginResp = selectNbanViewModel.loginResponse
        // A null response, contract list or line list counts as 0 lines and leads to MainActivity.
        val lineCount = loginResp?.contractInfoList?.contractInfo?.get(selectNbanViewModel.selectedIndex)?.lineNoList?.size ?: 0
        if (lineCount > 1) navigateToSelectLine() else navigateToMain()
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // Finishing the affinity's activities first means going back from MainActivity does not
        // return to this screen.
        finishAffinity()
        startWithTracking(intent)
    }

    private fun navigateToSelectLine() {
        val intent = Intent(this, com.garrebex.ocnmobileone.ui.lines.select.SelectLineActivity::class.java)
        // Only in the account-switch flow is the action forwarded and the stack finished.
        // Otherwise this screen stays beneath the line picker. A null action compares as false.
        if (getIntent().action.equals("ACTION_SWITCH_ACCOUNT")) {
            intent.action = "ACTION_SWITCH_ACCOUNT"
            finishAffinity()
        }
        startWithTracking(intent)
    }

    private fun startWithTracking(intent: Intent) {
        val b = this.intent.extras
        val type = b?.getString("type").orEmpty()
        val link = b?.getString("link").orEmpty()
        val xml = b?.getString("xml").orEmpty()
        val view = b?.getString("view").orEmpty()
        val msgNo = this.intent.getStringExtra("msg_no").orEmpty()

        // linkedMapOf keeps insertion order, so the parameters are sent as msg_no, type, view,
        // link, xml, with empty values left out.
        val params = linkedMapOf<String, String>().apply {
            if (msgNo.isNotEmpty()) put("msg_no", msgNo)
            if (type.isNotEmpty()) put("type", type)
            if (view.isNotEmpty()) put("view", view)
            if (link.isNotEmpty()) put("link", link)
            if (xml.isNotEmpty()) put("xml", xml)
        }
        // The event is logged only when a non-empty type extra is present.
        if (type.isNotEmpty()) {
            trackingViewModel.trackEvent("プッシュ通知_起動", params)
        }
        startActivity(intent)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Later resumes re-emit the contract at the stored index, which refetches the entries and
        // rebuilds the list through the contractFlow observer.
        if (!firstResume) {
            selectNbanViewModel.emitContractAt(selectNbanViewModel.selectedIndex)
        } else {
            // A null contract from this callback is ignored, and the list stays as it is.
            selectNbanViewModel.observeSelectedContract { contractInfo ->
                contractInfo?.let {
                    lifecycleScope.launch {
                        refreshNbanItems(it)
                    }
                }
            }
        }
        firstResume = false
    }
}
