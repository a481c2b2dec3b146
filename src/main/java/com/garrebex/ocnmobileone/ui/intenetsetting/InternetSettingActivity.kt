/*
 * Hosts InternetSettingsFragment under a toolbar that has a back button.
 */
package com.garrebex.ocnmobileone.ui.intenetsetting

import android.os.Bundle
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.showBackButton
import dagger.hilt.android.AndroidEntryPoint

/**
 * 【インターネットの設定】のActivity
 */
@AndroidEntryPoint
class InternetSettingActivity : Hilt_InternetSettingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_internet_setting)
        setSupportActionBar(findViewById(R.id.toolbar))
        showBackButton()

        /* 初回のフラグメント登録 */
        if (savedInstanceState == null) {
            // Reached only when savedInstanceState is null. On recreation the fragment manager
            // restores the existing fragment, and replacing it here would discard that fragment's
            // state.
            val fragment = InternetSettingsFragment()
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_content, fragment)
                .commit()
        }
    }

    /**
     * Sends the toolbar up arrow through onBackPressed and returns true to mark it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
