/*
 * Shows one web page on its own screen. It reads a title and a URL from the launching intent,
 * shows the title in the toolbar next to a back button, and puts a WebViewFragment for that URL
 * into the main content container.
 */
package com.garrebex.ocnmobileone.ui.webview

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.showBackButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        showBackButton()
        val webTitle = intent.getStringExtra("EXTRA_WEB_TITLE")
        supportActionBar?.title = webTitle
        val url = intent.getStringExtra("EXTRA_WEB_URL").orEmpty()
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and replacing it here would reload the page.
        if (savedInstanceState == null) {
            val omoLogin = WebViewFragment.newInstance(url)
            supportFragmentManager.beginTransaction().replace(R.id.main_content, omoLogin).commit()
        }
    }

    /**
     * The toolbar's up arrow acts like the system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
