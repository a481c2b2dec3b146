/*
 * Lets the user pick a prefecture and then a municipality on one shared wheel picker inside a
 * bottom sheet, and passes the chosen region to a callback. The view model loads region groups on
 * every resume and emits states. When loading ends, setupViews fills the two texts from the view
 * model and wires the buttons. The province and district buttons fill the wheel with the matching
 * names and set isSelectingProvince, which decides what the select button writes back to the view
 * model. Confirm is enabled only when neither text still shows its hint; it saves the region,
 * hands it to regionConsumer and closes the sheet.
 */
package com.garrebex.ocnmobileone.ui.personal.weather.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.RegionResponse
import com.garrebex.ocnmobileone.databinding.BottomSheetWeatherRegionBinding
import com.garrebex.ocnmobileone.ui.main.support.SupportState
import com.garrebex.ocnmobileone.utils.extensions.hideLoading
import com.garrebex.ocnmobileone.utils.extensions.showLoading
import com.garrebex.ocnmobileone.utils.extensions.showMessageDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BottomSheetWeatherRegion(private val regionConsumer: (RegionResponse?) -> Unit = {}) : Hilt_BottomSheetWeatherRegion() {
    // Assigned in both onCreateDialog and onCreateView; every method that runs after onCreateView
    // works with the onCreateView inflation.
    private lateinit var binding: BottomSheetWeatherRegionBinding
    // Stays null until onCreateDialog runs; onCreateView then uses it to expand the sheet.
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private val viewModel: WeatherRegionViewModel by viewModels()

    // 都道府県を選択中かどうかのフラグ
    private var isSelectingProvince = true

    // 市区町村/都道府県の選択状態を保持
    private var selectedMunicipality: String? = null

    // WheelPickerの選択位置を保持
    private var selectedIndex: Int = 0

    companion object {
        const val TAG: String = "BottomSheetWeatherRegion"
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager, the sheet has no regionConsumer any more, so it closes.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialog を生成
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = BottomSheetWeatherRegionBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)


        // ルートの親を取得して BottomSheetBehavior を取得
        val parentView = binding.root.parent as View
        // setContentView places the root inside the Material bottom sheet container, so the root's
        // parent is the view that carries the behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(parentView)

        // タッチによるドラッグ開始を禁止
        bottomSheetBehavior?.isDraggable = false
        // Together with isDraggable = false, this stops the sheet from being dragged down or
        // closed by a tap outside it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetWeatherRegionBinding.inflate(layoutInflater)
        binding.loadingOverlay.visibility = View.INVISIBLE
        // 初期状態では確定ボタンを無効化
        updateConfirmState()
        // onCreateDialog has already run by now, so the behavior exists; with dragging off, the
        // sheet opens fully expanded.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // ViewModed を監視
        // State を監視して UI 更新
        viewModel.events.asLiveData().observe(viewLifecycleOwner) { state: SupportState ->
            // ローディング状態
            if (state.isLoading) {
                showLoading()
            } else {
                hideLoading()
                setupViews()
            }

            // null の場合は何もしない
            state.error?.let { resId ->
                showMessageDialog(requireActivity(), message = getString(resId))
                dismiss()
            }
        }
        // ピッカーの初期化
        binding.wheelPicker.setData(listOf<String>())  // 文字列リストとして初期化

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the sheet fetches again and a new state
        // refreshes the views.
        viewModel.loadRegionGroups()
    }

    // 地域表示を設定
    private fun setupViews() {
        // The hint strings mark "not chosen"; updateConfirmState compares the displayed text
        // against them.
        binding.provinceText.text = viewModel.selectedPrefecture ?: getText(R.string.select_province_hint)
        binding.districtText.text = viewModel.selectedRegion?.municipality ?: getText(R.string.select_district_hint)

        updateDistrictEnabled()
        updateConfirmState()

        // 都道府県ボタン
        binding.provinceButton.setOnClickListener {
            showProvinceList(it)
        }

        // 地域ボタン
        binding.districtButton.setOnClickListener {
            showDistrictList(it)
        }

        binding.wheelPicker.setOnItemSelectedListener { picker, data, position ->
            onPickerSelected(picker, data, position)
        }

        // 次の項目へ移動
        binding.nextButton.setOnClickListener {
            selectNextItem(it)
        }

        // 前の項目へ移動
        binding.previousButton.setOnClickListener {
            selectPreviousItem(it)
        }

        // 選択ボタン
        binding.selectButton.setOnClickListener {
            onSelectClick(it)
        }

        // 確定ボタン
        binding.confirmButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    // 都道府県リストを表示
    private fun showProvinceList(view: View) {
        // The overlay is made visible here and hidden again only by onSelectClick.
        binding.loadingOverlay.visibility = View.VISIBLE
        isSelectingProvince = true
        // ドラムロールの中身を更新
        val prefectures = viewModel.prefectureNames ?: emptyList()
        binding.wheelPicker.setData(prefectures)

        if (prefectures.isNotEmpty()) {
            if (viewModel.selectedPrefecture != null)
            {
                val selectedIndex = prefectures.indexOf(viewModel.selectedPrefecture ?: "")
                binding.wheelPicker.setSelectedItemPosition(selectedIndex, false)
            }
            else
            {
                binding.wheelPicker.setSelectedItemPosition(0, false)
            }
            // Reads back the position the picker actually shows. For names [A, B, C] with B
            // selected this gives index 1 and "B", so pressing select without scrolling commits
            // the current choice again.
            selectedMunicipality = binding.wheelPicker.data[binding.wheelPicker.selectedItemPosition] as String
            selectedIndex = binding.wheelPicker.selectedItemPosition
        }
    }

    // 地域リストを表示
    private fun showDistrictList(view: View) {
        binding.loadingOverlay.visibility = View.VISIBLE
        isSelectingProvince = false

        // Unlike prefectureNames, this is used without a null fallback.
        val municipalities = viewModel.municipalityNames
        binding.wheelPicker.setData(municipalities)

        if (municipalities.isNotEmpty()) {
            if (viewModel.selectedRegion != null)
            {
                val selectedIndex = municipalities.indexOf(viewModel.selectedRegion?.municipality ?: "")
                binding.wheelPicker.setSelectedItemPosition(selectedIndex, false)
            }
            else
            {
                binding.wheelPicker.setSelectedItemPosition(0, false)
            }
            selectedMunicipality = binding.wheelPicker.data[binding.wheelPicker.selectedItemPosition] as String
            selectedIndex = binding.wheelPicker.selectedItemPosition
        }
    }

    // ピッカーの選択状態を更新
    private fun onPickerSelected(picker: WheelPicker, data: Any?, position: Int) {
        // The cast relies on the wheel only ever holding the String lists set by the two list
        // methods.
        selectedMunicipality = data as String
        selectedIndex = position
    }

    // ピッカーの次の項目に移動
    private fun selectNextItem(view: View) {
        if (binding.wheelPicker.data.isNotEmpty()) {
            // Stops at the last item without wrapping: for size 3, index 2 fails 2 < 2 and nothing
            // moves.
            if (selectedIndex < binding.wheelPicker.data.size - 1) {
                selectedIndex++
                binding.wheelPicker.setSelectedItemPosition(selectedIndex, false)
                selectedMunicipality = binding.wheelPicker.data[selectedIndex] as String
            }
        }
    }

    // ピッカーの前の項目に移動
    private fun selectPreviousItem(view: View) {
        if (binding.wheelPicker.data.isNotEmpty()) {
            // Stops at the first item: at index 0 the button does nothing.
            if (selectedIndex >= 1) {
                selectedIndex--
                binding.wheelPicker.setSelectedItemPosition(selectedIndex, false)
                selectedMunicipality = binding.wheelPicker.data[selectedIndex] as String
            }
        }
    }

    // 選択ボタンをクリック
    private fun onSelectClick(view: View) {
        // Null when no list was opened since the last select, so select then only hides the
        // overlay.
        selectedMunicipality?.apply {
            if (isSelectingProvince) {
                binding.districtText.text = getString(R.string.select_district_hint)
                viewModel.selectPrefecture(this)
                binding.provinceText.text = viewModel.selectedPrefecture ?: ""
                binding.districtText.text = viewModel.selectedRegion?.municipality ?: getText(R.string.select_district_hint)
                updateDistrictEnabled()
            } else {
                viewModel.selectMunicipality(this) // 市区町村を選択
                binding.districtText.text = viewModel.selectedRegion?.municipality ?: ""
            }
            // Cleared so a second press without opening a list again does not apply the same name
            // twice.
            selectedMunicipality = null
            updateConfirmState()
        }
        binding.loadingOverlay.visibility = View.INVISIBLE
    }

    // 選択状態を変更後、確定ボタンの有効/無効を切り替え
    private fun updateConfirmState() {
        // Confirm is enabled from the shown texts, not from view model fields. For example,
        // province "X" with the district hint still shown leaves it disabled.
        if (binding.provinceText.text.toString() != getString(R.string.select_province_hint)
            && binding.districtText.text.toString() != getString(R.string.select_district_hint)
        )
        {
            binding.confirmButton.isEnabled = true
            // The text colour changes with isEnabled, so enabled and disabled states look
            // different.
            binding.confirmButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_59))
        }
        else
        {
            binding.confirmButton.isEnabled = false
            binding.confirmButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.dusty_gray))
        }
    }

    // 確定ボタンをクリック
    private fun onConfirmClick(view: View) {
        // With no region, nothing is saved and the callback is not called, but the sheet still
        // closes. When a region exists, it is saved before the callback runs.
        viewModel.selectedRegion?.let {
            viewModel.saveSelectedRegion()
            regionConsumer.invoke(it)
        }
        // BottomSheet を閉じる
        dismissAllowingStateLoss()
    }

    // 都道府県の状態に応じて、地域選択ボタンの有効/無効を切り替え
    private fun updateDistrictEnabled() {
        // Districts can be picked only after a prefecture is chosen.
        if (viewModel.selectedPrefecture != null) {
            // 都道府県が選択されていれば地域選択を有効化
            binding.districtButton.isEnabled = true
            // Swaps the text background so the district field looks active or disabled in step
            // with its button.
            binding.districtText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_selector_gray_with_border)
        } else {
            // 都道府県が未選択なら地域選択を無効化
            binding.districtButton.isEnabled = false
            binding.districtText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_disable_with_border)
        }
    }
}
