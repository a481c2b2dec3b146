/*
 * Shows a WebView that loads a fixed course-change page and passes stored login data into it.
 * onCreateView inflates the layout, keeps the WebView, shows a progress dialog and subscribes to
 * the view model's auth stream, handing each emitted email and password to autoLogin.
 * onViewCreated then loads the page. getAuthentication and getWebView let the base class ask for
 * credentials and reach the WebView, so webView must be assigned before either is called.
 */
package com.garrebex.ocnmobileone.ui.changecourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangeCourseFragment : Hilt_ChangeCourseFragment() {

    private val viewModel: ChangeCourseViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()
    /**
     * Assigned in onCreateView, so calling getWebView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView

    companion object {
        @JvmStatic
        fun newInstance() = ChangeCourseFragment()

        private const val CHANGE_COURSE_URL =
            "https://mypage.example/directLink?p_upflag=506&access_type=sp_app&p_param=000000E09v01:1"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_change_course, container, false)

        webView = root.findViewById(R.id.webview)

        showProgressDialog()
        initDefaultState()

        // The SharedFlow has no replay, so an auth value emitted while this observer is inactive
        // is lost. The observer ends with the view lifecycle.
        viewModel.changeCourseAuth
            .asLiveData()
            .observe(viewLifecycleOwner) { auth ->
            autoLogin(auth.email, auth.password)
        }

        // Sends one tracking event with an empty bundle each time the view is created.
        trackingViewModel.trackChangeCourse(Bundle())

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the auth observer is registered in onCreateView.
        webView.loadUrl(CHANGE_COURSE_URL)
    }

    override fun getAuthentication() {
        viewModel.getAuthentication()
    }

    override fun getWebView(): WebView {
        return webView
    }
}
