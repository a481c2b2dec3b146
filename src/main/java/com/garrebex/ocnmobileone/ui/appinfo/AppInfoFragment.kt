/*
 * Shows the build's version name on an info screen, holding the view binding only while the view
 * exists.
 */
package com.garrebex.ocnmobileone.ui.appinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrebex.ocnmobileone.BuildConfig
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.FragmentAppInfoBinding

class AppInfoFragment : Fragment() {

  private var _binding: FragmentAppInfoBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, since the backing field is null
   * then.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentAppInfoBinding.inflate(inflater, container, false)
    binding.textAppVersion.text = getString(R.string.app_version, BuildConfig.VERSION_NAME)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the fragment, which outlives its view, keeps no reference to destroyed
    // views.
    _binding = null
  }
}
