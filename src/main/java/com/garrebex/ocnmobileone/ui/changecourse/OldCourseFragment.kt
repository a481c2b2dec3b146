/*
 * Shows the courses from a passed-in course list response that the user is not currently joined
 * to, in a vertical list. The response travels as a Parcelable argument: it is written by
 * newInstance and read back in onCreateView. The ids of the joined courses are fetched in a
 * lifecycle coroutine, so the list fills in only after the view has been returned. Tapping a row
 * opens a bottom sheet with the response and the tapped course.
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
import com.garrebex.ocnmobileone.data.source.remote.api.response.Course
import com.garrebex.ocnmobileone.data.source.remote.api.response.CourseListResponse
import com.garrebex.ocnmobileone.databinding.FragmentOldCourseBinding
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainAppViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OldCourseFragment : Hilt_OldCourseFragment() {
    private lateinit var binding: FragmentOldCourseBinding
    private lateinit var adapter: CourseAdapter
    private val mainViewModel: MainAppViewModel by activityViewModels()
    private val courseViewModel: ChangeCourseViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()

    private var response: CourseListResponse? = null

    companion object {
        @JvmStatic
        fun newInstance(response: CourseListResponse?): OldCourseFragment {
            val args = Bundle().apply {
                // This key must match the one read in onCreateView, or the response arrives as
                // null.
                putParcelable("oa009_response", response)
            }
            return OldCourseFragment().apply {
                arguments = args
            }
        }
    }

    private fun setupCourseList(courses: List<Course>?, response: CourseListResponse?) {
        adapter = CourseAdapter { item ->
            trackingViewModel.trackEvent("コース変更_選択")
            // With a null response, a tap only records the tracking event and no sheet opens.
            response?.let {
                val bottomSheet = ChangeCourseBottomSheet.newInstance(
                    it,
                    item,
                    false
                )
                // Using childFragmentManager ties the sheet's lifetime to this fragment.
                bottomSheet.show(childFragmentManager, bottomSheet.tag)
            }
        }

        binding.courseList.layoutManager = LinearLayoutManager(requireContext())
        binding.courseList.adapter = adapter

        adapter.submitList(
            courses
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentOldCourseBinding.inflate(inflater, container, false)
        val view = binding.root

        response = arguments?.getParcelable("oa009_response")

        // If the response or its courses are null, no coroutine starts and the adapter is never
        // created.
        response?.courses()?.let {
            lifecycleScope.launch{
                val isJoiningCourseIdList = courseViewModel.currentCourseIds()
                // For example, courses with ids "1", "3" and "5", with "5" joined, leave "1" and
                // "3".
                var oldGuestCourses : List<Course>? = response?.courses()?.filter { !isJoiningCourseIdList.contains(it.courseId()) }
                if (!mainViewModel.isGuest()){
                    // Non-guests also lose ids "1" and "2", so the example above leaves only "3",
                    // while a guest keeps "1" and "3".
                    oldGuestCourses = oldGuestCourses?.filter { (it.courseId() != "1" && it.courseId() != "2") }
                }
                setupCourseList(oldGuestCourses, response)
            }
        }

        return view
    }
}
