/*
 * Shows the courses carried in a parcelable CourseListResponse argument as a list, and opens a
 * change-course bottom sheet when one is tapped. newInstance stores the response under a key that
 * onCreateView reads back. onCreateView then starts a coroutine that keeps only courses whose
 * codes ChangeCourseViewModel returns, and drops codes "1" and "2" unless the activity-scoped
 * MainAppViewModel is restricted. setUpCourseAdapter binds the filtered list and logs a tracking
 * event on each tap.
 */
package com.garrebex.ocnmobileone.ui.changecourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrebex.ocnmobileone.data.source.remote.api.response.CourseItem
import com.garrebex.ocnmobileone.data.source.remote.api.response.CourseListResponse
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainAppViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentNewCourseBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewCourseFragment : Hilt_NewCourseFragment() {
    private val changeCourseViewModel: ChangeCourseViewModel by viewModels()
    /**
     * Scoped to the host activity, so isRestricted is shared with other fragments of that
     * activity.
     */
    private val mainViewModel: MainAppViewModel by activityViewModels()
    private val trackingViewModel by viewModels<TrackingViewModel>()
    private lateinit var binding: FragmentNewCourseBinding
    private lateinit var adapter: CourseAdapter
    /**
     * Kept so the whole response, not just the tapped course, can be passed to the bottom sheet.
     */
    private var response: CourseListResponse? = null

    /**
     * Must run only after binding is inflated, because it writes to binding.courseList.
     */
    private fun setUpCourseAdapter(courses: List<CourseItem>?, response: CourseListResponse?) {
        adapter = CourseAdapter { course ->
            trackingViewModel.trackEvent("コース変更_選択")
            // With a null response, a tap only logs the event and no sheet opens.
            response?.let {
                ChangeCourseBottomSheet.newInstance(
                    it, course, true
                ).apply {
                    this.show(this@NewCourseFragment.childFragmentManager, tag)
                }
            }
        }
        binding.courseList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is needed because a bare adapter inside apply would mean the
            // RecyclerView's own property.
            adapter = this@NewCourseFragment.adapter
        }
        adapter.submitList(courses)
    }

    companion object {
        @JvmStatic
        fun newInstance(response: CourseListResponse?): NewCourseFragment {
            val fragment = NewCourseFragment()
            val args = Bundle()
            // This key must match the one read in onCreateView.
            args.putParcelable("oa009_response", response)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentNewCourseBinding.inflate(inflater, container, false)
        response = arguments?.getParcelable("oa009_response")
        val view = binding.root
        // If the response or its course list is null, no adapter is attached and the list stays
        // empty.
        if (response?.courses != null) {
            lifecycleScope.launch {
                // Only courses whose codes the view model lists are shown
                val selectedCodes = changeCourseViewModel.selectedCodes()
                // Example: codes 1, 2 and 3 with selected codes 2 and 3 give 2 and 3; when not
                // restricted, 2 is then dropped, leaving 3.
                val courses = response?.courses?.filter { selectedCodes.contains(it.courseCode) }
                setUpCourseAdapter(
                    courses = if (mainViewModel.isRestricted) {
                        courses
                    } else {
                        courses?.filter { it.courseCode != "1" && it.courseCode != "2" }
                    },
                    response = response
                )
            }
        }
        return view
    }
}
