/*
 * Shows a date picker that starts from the view model's jisCodeStateFlow value, read as year,
 * month and day separated by slashes. When a date is set, it writes the date back into the same
 * state flow as zero-padded "year / MM / dd" and passes that string to onSelected. The view model
 * comes from the activity, so other screens using that activity see the new value. An instance
 * re-created by the fragment manager closes itself in onCreate before any picker is built.
 */
package com.garrebex.ocnmobileone.ui.dialog.date

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.personal.PersonalViewModel
import java.util.Calendar

/**
 *
 * 生年月日選択ダイアログ
 *
 */
class DatePickerFragmentDialog (
    var onSelected: (String) -> Unit = {}): DialogFragment(), DatePickerDialog.OnDateSetListener {
    // The settings screen's view model, which it too takes from the activity.
    private val vm : PersonalViewModel by activityViewModels()
    // Assigned in onCreateDialog and read by the date-changed listener there.
    private var dialog : DatePickerDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager, the dialog has no onSelected any more, so it closes.
        if (savedInstanceState != null) {
            // Clearing showsDialog stops the fragment from showing a dialog window.
            // dismissAllowingStateLoss then removes the fragment even after state has been saved.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }


    // Splits on "/" and trims each part, so spaced and unspaced input both parse. Month 3 and day
    // 12 come out as "03" and "12". Fewer than three parts, or a part that is not numeric, throws.
    private fun formatDate(it: String): String {
        val dateList = it.split("/")
        val year = dateList[0].trim().toInt()
        val month = dateList[1].trim().toInt()
        val day = dateList[2].trim().toInt()

        val monthString = if(month < 10) "0" + month else month
        val dayString = if(day < 10) "0" + day else day
        return "$year / $monthString / $dayString"
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()

        // The value must have at least three slash-separated integers. A value written by
        // formatDate parses back because each part is trimmed.
        val dateList = vm.jisCodeStateFlow.value.split("/")
        val year = dateList[0].trim().toInt()
        // Calendar and DatePicker count months from zero, so a stored "03" becomes 2.
        val month = dateList[1].trim().toInt() -1
        val day = dateList[2].trim().toInt()

        // Passing this as the listener routes the chosen date to onDateSet.
        dialog = DatePickerDialog(requireActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day)

        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        dialog?.setTitle(getString(R.string.horoscope_setting_title))
        // Presses on this button go to onCancelClicked, not to onDateSet, so the stored value
        // stays as it was.
        dialog?.setButton(AlertDialog.BUTTON_NEGATIVE,getString(R.string.cancel), this::onCancelClicked)

        // set OnDateChangedListener
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            dialog?.datePicker?.setOnDateChangedListener{view, year, monthOfYear, dayOfMonth ->
                val cal = Calendar.getInstance()
                cal.set(Calendar.YEAR, view.year)
                cal.set(Calendar.MONTH, view.month)
                cal.set(Calendar.DAY_OF_MONTH, view.dayOfMonth)
                dialog?.setTitle(getString(R.string.horoscope_setting_title))
            }
        }
        // The dialog was assigned above, so it is not null here.
        return dialog!!
    }

    private fun getDayOfWeekLabel(calendar: Calendar): String {
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "日"
            Calendar.MONDAY -> "月"
            Calendar.TUESDAY -> "火"
            Calendar.WEDNESDAY -> "水"
            Calendar.THURSDAY -> "木"
            Calendar.FRIDAY -> "金"
            Calendar.SATURDAY -> "土"
            else -> "日"
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // month + 1 restores one-based months. For example, month 2 and day 5 give "year/3/5",
        // which is stored as "year / 03 / 05".
        vm.jisCodeStateFlow.value = formatDate("$year/${month+1}/$dayOfMonth")
        // Receives the same formatted string that was just stored. The default onSelected does
        // nothing.
        onSelected(vm.jisCodeStateFlow.value)
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int ) {

    }
}
