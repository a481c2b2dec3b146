/*
 * A first-run pager with one page per entry of the onboarding titles array, each page a fragment
 * that finds its title and description by the position stored in its arguments. The dots follow
 * the pager, and the page-change callback swaps the skip text for the start text on the last page.
 * Either text opens the login screen and finishes this activity, so going back does not return
 * here.
 */
package com.garrebex.ocnmobileone.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.ActivityOnboardingBinding
import com.garrebex.ocnmobileone.databinding.FragmentOnboardingCommonBinding
import com.garrebex.ocnmobileone.ui.login.LoginActivity
import com.google.android.material.tabs.TabLayoutMediator

/**
 * First-run pages with dots; skip, or start on the last page, opens the login.
 */
class OnboardingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The titles array sets the page count, so the descriptions array needs at least as many
        // entries or a page fails to index it.
        val titles = resources.getStringArray(R.array.onboarding_titles)
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size
            override fun createFragment(position: Int) = OnboardingPageFragment.newInstance(position)
        }
        // The empty tab setup leaves the tabs without text, so they act only as dots; the adapter
        // must be set before attach.
        TabLayoutMediator(binding.tabDots, binding.pager) { _, _ -> }.attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With three titles, only position 2 is last; INVISIBLE keeps each text's space,
                // so the layout does not shift.
                val last = position == titles.size - 1
                binding.textStart.visibility = if (last) View.VISIBLE else View.INVISIBLE
                binding.textSkip.visibility = if (last) View.INVISIBLE else View.VISIBLE
            }
        })
        binding.textSkip.setOnClickListener { openLogin() }
        binding.textStart.setOnClickListener { openLogin() }
    }

    private fun openLogin() {
        startActivity(Intent(this, LoginActivity::class.java).setAction(LoginActivity.ACTION_LOGIN))
        // Finishing removes onboarding from the back stack.
        finish()
    }
}

class OnboardingPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOnboardingCommonBinding.inflate(inflater, container, false)
        val position = requireArguments().getInt(KEY_POSITION)
        binding.textTitle.text = resources.getStringArray(R.array.onboarding_titles)[position]
        binding.textDescription.text = resources.getStringArray(R.array.onboarding_descriptions)[position]
        binding.imageTutorial.setImageResource(R.drawable.img_tutorial_placeholder)
        return binding.root
    }

    companion object {
        private const val KEY_POSITION = "position"

        /**
         * The position is kept in the arguments so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(position: Int) = OnboardingPageFragment().apply {
            arguments = Bundle().apply { putInt(KEY_POSITION, position) }
        }
    }
}
