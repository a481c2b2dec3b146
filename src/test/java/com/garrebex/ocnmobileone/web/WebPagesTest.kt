/*
 * Drives the app's web screens against a stub server started fresh for each test. Most tests sign
 * the family account in, open a screen by a click, a menu action or navigation, and wait for the
 * fragment that holds the WebView. Each then checks the URL or script the app handed to that
 * WebView. Where the app reacts to a page, the test feeds page-finished events through the
 * WebView's own client and reads back the javascript: URL the app loads in reply. Banner and terms
 * links are followed through the intent the app started, which is replayed into a newly built
 * activity.
 */
package com.garrebex.ocnmobileone.web

import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.home.MainScreen
import com.garrebex.ocnmobileone.login.StartFlow
import com.garrebex.ocnmobileone.support.SignedInApp
import com.garrebex.ocnmobileone.ui.BaseAuthWebViewFragment
import com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityFragment
import com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityViewModel
import com.garrebex.ocnmobileone.ui.appinfo.AppInfoFragment
import com.garrebex.ocnmobileone.ui.billinginformation.BillingInformationFragment
import com.garrebex.ocnmobileone.ui.changecourse.ChangeCourseFragment
import com.garrebex.ocnmobileone.ui.login.LoginActivity
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.home.HomeFragment
import com.garrebex.ocnmobileone.ui.pdfviewer.PdfViewerActivity
import com.garrebex.ocnmobileone.ui.webview.WebViewActivity
import com.garrebex.ocnmobileone.ui.webview.WebViewFragment
import com.garrebex.ocnmobileone.utils.constant.Extra
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The screens that show the carrier's pages in a WebView. Robolectric's WebView loads nothing, so
 * each test reads the URL or script the app handed to the WebView and plays the page's part by
 * calling the app's own WebViewClient.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    /**
     * Started before each test and stopped after it; startLoggedIn signs in against this instance,
     * and tests that change its data do so before signing in.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StartFlow.startServer()
    }

    @After
    fun tearDown() {
        StartFlow.stopServer(server)
    }

    @Test
    fun billingPageIsOpenedForTheStoredContractNumber() {
        val activity = startLoggedIn()
        // The billing row sits in the main fragment's own view, so the click needs no navigation
        // first.
        MainScreen.mainFragment(activity).requireView()
            .findViewById<View>(R.id.layout_billing_information).performClick()

        val webView = shown<BillingInformationFragment>(activity).getWebView()
        // The contract number in the query is the one SignedInApp stored for FAMILY. This holds
        // only while the stub server's data gives that account FAMILY_CONTRACT_NUMBER.
        val expected = "https://mypage.example/directLink?p_upflag=275&KeiyakuID=$FAMILY_CONTRACT_NUMBER"
        // Polled rather than read once, so a load that happens after the click has returned still
        // counts.
        StartFlow.waitFor("the billing page to load") { shadowOf(webView).lastLoadedUrl == expected }
    }

    @Test
    fun addCapacityOpensTheNewCoursePageForANewCourseContract() {
        // The server object's lock is held around each edit of server.data() in this file. The
        // edit comes before startLoggedIn, so the contract the app stores already carries the new
        // course name.
        synchronized(server) {
            // single throws unless exactly one stub account has FAMILY's address.
            server.data().accounts.single { it.mailAddress == FAMILY }.contract.courseInfo.courseName = "新コース 6GB"
        }
        val activity = startLoggedIn()
        MainScreen.tab<HomeFragment>(activity).requireView()
            .findViewById<View>(R.id.ll_add_capacity).performClick()

        val webView = shown<AddCapacityFragment>(activity).getWebView()
        StartFlow.waitFor("the add-capacity page to load") {
            shadowOf(webView).lastLoadedUrl == AddCapacityViewModel.ADD_CAPACITY_URL_NEW_COURSE
        }
    }

    @Test
    fun loginPageIsFilledWithTheStoredCredentials() {
        val activity = startLoggedIn()
        activity.navigationView.menu.performIdentifierAction(R.id.nav_change_course, 0)
        val webView = shown<ChangeCourseFragment>(activity).getWebView()
        // The WebView stays hidden while the carrier login runs in it; it becomes visible at the
        // end of this test.
        assertEquals(View.INVISIBLE, webView.visibility)

        // The carrier's login page has finished loading.
        val client = shadowOf(webView).webViewClient
        // Reporting that the login URL finished loading is what makes the fragment answer with its
        // login script as a javascript: URL.
        client.onPageFinished(webView, BaseAuthWebViewFragment.OCN_2006_LOGIN_URL)
        StartFlow.waitFor("the login script") {
            shadowOf(webView).lastLoadedUrl.orEmpty().startsWith("javascript:")
        }
        val script = shadowOf(webView).lastLoadedUrl
        // The stored credentials must appear as quoted string literals in the script.
        assertTrue(script, script.contains("'$FAMILY'") && script.contains("'$FAMILY_PASSWORD'"))
        // The script is a template; a leftover @email or @password means a placeholder was not
        // substituted.
        assertTrue(script, !script.contains("@email") && !script.contains("@password"))

        // The login went through: the page is shown.
        client.onPageFinished(webView, BaseAuthWebViewFragment.OCN_2006_LOGIN_PROCESS_START_URL + "?next=1")
        assertEquals(View.VISIBLE, webView.visibility)
    }

    @Test
    fun loginScriptKeepsQuotesBackslashesAndPercentSignsInsideThePasswordString() {
        val activity = startLoggedIn()
        // Overwrites the credentials startLoggedIn saved, after MainActivity exists but before the
        // change-course screen is opened, so the script is built from this password.
        runBlocking { StartFlow.loginRepository().saveBasicAuth(Pair(FAMILY, "it's\\50%")) }
        activity.navigationView.menu.performIdentifierAction(R.id.nav_change_course, 0)
        val webView = shown<ChangeCourseFragment>(activity).getWebView()

        shadowOf(webView).webViewClient.onPageFinished(webView, BaseAuthWebViewFragment.OCN_2006_LOGIN_URL)
        StartFlow.waitFor("the login script") {
            shadowOf(webView).lastLoadedUrl.orEmpty().startsWith("javascript:")
        }
        val script = shadowOf(webView).lastLoadedUrl
        // The Kotlin literal is 'it\'s\\50%25'. From the password it's\50%, the quote gets a
        // backslash, the backslash is doubled and the percent sign becomes %25. This way neither
        // character ends the JavaScript string and % cannot start an escape in the javascript:
        // URL.
        assertTrue(script, script.contains("'it\\'s\\\\50%25'"))
    }

    @Test
    fun customSchemeBannerOpensThePageInTheInAppBrowser() {
        val target = "https://support.example/campaign/capacity"
        synchronized(server) {
            // Replaces the first banner's link with one in the app's own scheme whose host is
            // "internal". The app must decode it back to target to pass.
            server.data().banners.items[0].contentUrl = customSchemeLink("internal", target)
        }
        val activity = startLoggedIn()
        val pager = MainScreen.mainFragment(activity).requireView().findViewById<ViewPager2>(R.id.pager_ads)
        var banner: View? = null
        StartFlow.waitFor("the banners") {
            // A ViewPager2's only child is its RecyclerView, whose first child is the first page's
            // item view. This is polled because the banners only appear after the activity has
            // asked the server for them.
            banner = (pager.getChildAt(0) as RecyclerView).getChildAt(0)?.findViewById(R.id.ivAdsItem)
            banner != null
        }
        banner!!.performClick()

        val intent = StartFlow.nextStarted("the in-app browser")
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals(target, intent.getStringExtra(Extra.EXTRA_WEB_URL))
        // Robolectric records started activities without launching them, so the captured intent is
        // replayed into a new activity.
        val browser = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val page = browser.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        val webView = page.requireView().findViewById<WebView>(R.id.webview)
        assertEquals(target, shadowOf(webView).lastLoadedUrl)

        // The page asks for a login: the in-app browser fills in the stored account too.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://login.example/auth/s2006/sp/AuthLoginDisplay.action")
        StartFlow.waitFor("the in-app browser's login script") {
            // The password check tells the login script apart from any other javascript: URL the
            // browser loads.
            shadowOf(webView).lastLoadedUrl.orEmpty().let { it.startsWith("javascript:") && it.contains("'$FAMILY_PASSWORD'") }
        }
    }

    @Test
    @Config(shadows = [ShadowPdfDocumentProxy::class, ShadowPdfProcessor::class])
    fun pdfViewerShowsThePagesOfTheTermsDocument() {
        // The login screen's terms link.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val text = login.findViewById<TextView>(R.id.text_tos_and_pp)
        val spanned = text.text as Spanned
        val terms = login.getString(R.string.term_of_service)
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .single { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() == terms }
            .onClick(text)
        // The span's click only records the PdfViewerActivity start on the login activity's
        // shadow; the test builds the viewer itself below.
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, intent.component?.className)

        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        val pager = viewer.findViewById<ViewPager2>(R.id.pageViewPager)
        // The page count comes from the document as opened through the two shadows named in
        // @Config, which apply to this test only.
        assertEquals(2, pager.adapter!!.itemCount)
        StartFlow.waitFor("the first page") {
            // Same ViewPager2 to RecyclerView path as the banners. The bitmap is set only after
            // the page has been rendered, hence the polling.
            val image = (pager.getChildAt(0) as RecyclerView).getChildAt(0)?.findViewById<ImageView>(R.id.pageImgView)
            (image?.drawable as? BitmapDrawable)?.bitmap != null
        }
        // The viewer's title must equal the text of the link that opened it.
        assertEquals(terms, viewer.supportActionBar?.title)
    }

    @Test
    fun appInfoShowsTheInstalledVersion() {
        val activity = startLoggedIn()
        activity.findNavControllerOfHost().navigate(R.id.nav_app_info)
        val info = shown<AppInfoFragment>(activity)
        // The expected version is read from the package manager, so the test needs no change when
        // the version is bumped.
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        assertEquals(
            activity.getString(R.string.app_version, versionName),
            info.requireView().findViewById<TextView>(R.id.text_app_version).text.toString()
        )
    }

    /**
     * The main screen after a login as the login screen leaves it: contract and lines stored from
     * the stub server, and the account's credentials saved through the app's LoginRepository.
     */
    private fun startLoggedIn(): MainActivity {
        // Order matters: contract and lines are stored and credentials saved before MainActivity
        // is built, so its fragments find them on creation.
        SignedInApp.signIn(RuntimeEnvironment.getApplication(), server, FAMILY, FAMILY_PASSWORD)
        runBlocking { StartFlow.loginRepository().saveBasicAuth(Pair(FAMILY, FAMILY_PASSWORD)) }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.findNavControllerOfHost() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The nav host's fragment of type [T] once its view exists. */
    private inline fun <reified T : Fragment> shown(activity: MainActivity): T {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var found: T? = null
        StartFlow.waitFor("${T::class.java.simpleName} to show") {
            // The fragment must be under the nav host's child manager and have a view. A fragment
            // that is added but not yet through onCreateView is skipped, so requireView() and
            // getWebView() can be used on the result.
            found = navHost.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    /** A link in the app's own scheme, encoded as the carrier's feeds encode it (Base64, then ROT13). */
    private fun customSchemeLink(host: String, url: String): String {
        // The text "URL=" plus the link is Base64-encoded. The first three bytes "URL" always
        // encode to "VVJM", which the ROT13 step below turns into "IIWZ".
        val encoded = Base64.getEncoder().encodeToString("URL=$url".toByteArray())
        // Only ASCII letters are rotated; digits, '+', '/' and '=' of the Base64 text pass through
        // unchanged.
        val rot13 = encoded.map { c ->
            when (c) {
                in 'a'..'m', in 'A'..'M' -> c + 13
                in 'n'..'z', in 'N'..'Z' -> c - 13
                else -> c
            }
        }.joinToString("")
        val app = RuntimeEnvironment.getApplication()
        // The scheme is read from R.string.custom_url_scheme, so the link follows the scheme the
        // app is built with.
        return "${app.getString(R.string.custom_url_scheme)}://$host?$rot13"
    }

    private companion object {
        const val FAMILY = "family@example.com"
        const val FAMILY_PASSWORD = "family-pass-1"
        const val FAMILY_CONTRACT_NUMBER = "N900100200"
    }
}
