package com.dratarel.mobile.hybrid.monthyeardatepicker

import android.app.Dialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dratarel.mobile.hybrid.R
import com.dratarel.mobile.hybrid.activity.MainActivity
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Mandatory parameters:
 * @param selectedDate: Defines the date which will be selected after opening up the picker
 * @param title: Displays text as the title of the popup
 * @param callback: Callback which is executed when user presses OK button.
 * Typically you will want to write all the operations which affect the UI in there.
 *
 * Optional parameters (pass 0 to leave them undefined):
 * @param minMillis: Defines the minimum date that can be selected. If not defined, minimum date
 * will be set 10 years earlier
 * @param maxMillis: Defines the maximum date that can be selected. If not defined, maximum date
 * will be set 10 years later
 */
class MonthYearPickerDialog() : DialogFragment() {

    /**
     * The caller's values are kept in the arguments, so the framework can re-create the dialog
     * (rotation, process restore) with its no-arg constructor. The callback cannot be kept there,
     * so the OK of a re-created dialog reports to no one.
     */
    private var callback: DatePickerDialog.OnDateSetListener? = null

    constructor(
        title: String,
        minMillis: Long,
        maxMillis: Long,
        selectedDate: Calendar,
        callback: DatePickerDialog.OnDateSetListener) : this() {
        arguments = Bundle().apply {
            putString(TITLE, title)
            putLong(MIN_MILLIS, minMillis)
            putLong(MAX_MILLIS, maxMillis)
            putSerializable(SELECTED_DATE, selectedDate)
        }
        this.callback = callback
    }

    private val title: String get() = requireArguments().getString(TITLE)!!
    private val minMillis: Long get() = requireArguments().getLong(MIN_MILLIS)
    private val maxMillis: Long get() = requireArguments().getLong(MAX_MILLIS)
    private val selectedDate: Calendar get() = requireArguments().getSerializable(SELECTED_DATE) as Calendar

    /**
     * Both bounds start at the current moment and are moved only by initCalendarBounds, which must
     * run before the pickers read them.
     */
    private val minCalendar: Calendar = Calendar.getInstance()
    private val maxCalendar: Calendar = Calendar.getInstance()


    /**
     * Months are shown as 1..12 so the picker value matches a human month number; the callback
     * converts back to zero-based.
     */
    private fun setupMonthPicker(picker: NumberPicker) {
        with(picker) {
            minValue = 1
            maxValue = 12
            value = selectedDate.get(Calendar.MONTH) + 1 // Calendar.MONTH is zero-based
            wrapSelectorWheel = false
            // Index 1 maps to months[0], so January is the first displayed entry; the list must
            // have exactly twelve names to match the range.
            displayedValues = (1..12)
                .mapNotNull { getMonthName(it) }
                .toTypedArray()
        }
    }

    /**
     * The year range comes from the bounds, so selectedDate should fall between them or the picker
     * clamps its value.
     */
    private fun setupYearPicker(picker: NumberPicker): Unit =
        with(picker) {
            minValue = minCalendar.get(Calendar.YEAR)
            maxValue = maxCalendar.get(Calendar.YEAR)
            value = selectedDate.get(Calendar.YEAR)
            wrapSelectorWheel = false
        }

    /**
     * Requires the hosting activity to be a MainActivity; any other host throws a
     * ClassCastException here.
     */
    private fun getMonthName(index: Int): String = with(DateFormatSymbols.getInstance((activity as MainActivity).app.settings.languages.locale)) {
        months[index - 1].replaceFirstChar { it.uppercase() }
    }


    private fun setTitleText(view: TextView) {
        view.text = title
    }

    /**
     * A zero millis value means "not set": the bound becomes ten years from now, for example 2014
     * and 2034 when opened in 2024.
     */
    private fun initCalendarBounds() {
        if (minMillis != 0L) minCalendar.timeInMillis = minMillis
        else minCalendar.add(Calendar.YEAR, -10)
        if (maxMillis != 0L) maxCalendar.timeInMillis = maxMillis
        else maxCalendar.add(Calendar.YEAR, 10)
    }

    /**
     * Month limits apply only in the boundary years; in any year between them all twelve months
     * stay selectable.
     */
    private fun attachPickerListeners(monthPicker: NumberPicker, yearPicker: NumberPicker) {
        // Reverts a month that falls before the minimum month or after the maximum month of a
        // boundary year.
        monthPicker.setOnValueChangedListener { _, _, newVal ->
            if (yearPicker.value == minCalendar.get(Calendar.YEAR) &&
                newVal < minCalendar.get(Calendar.MONTH) + 1) {
                    monthPicker.value = minCalendar.get(Calendar.MONTH) + 1
            }
            if (yearPicker.value == maxCalendar.get(Calendar.YEAR) &&
                newVal > maxCalendar.get(Calendar.MONTH) + 1) {
                    monthPicker.value = maxCalendar.get(Calendar.MONTH) + 1
            }
        }
        // When the year moves onto a boundary year, the current month is pulled inside that year's
        // allowed months.
        yearPicker.setOnValueChangedListener { _, _, newVal ->
            if (newVal == minCalendar.get(Calendar.YEAR) &&
                monthPicker.value < minCalendar.get(Calendar.MONTH) + 1) {
                    monthPicker.value = minCalendar.get(Calendar.MONTH) + 1
            }
            if (newVal == maxCalendar.get(Calendar.YEAR) &&
                monthPicker.value > maxCalendar.get(Calendar.MONTH) + 1) {
                    monthPicker.value = maxCalendar.get(Calendar.MONTH) + 1
            }
        }
    }

    /**
     * Order matters: the bounds must be set before the pickers are configured and before the
     * listeners compare against them.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        with(AlertDialog.Builder(activity!!)) {
            val inflater = activity!!.layoutInflater
            val v = inflater.inflate(R.layout.month_year_picker_dialog, null)
            val titleTextView = v.findViewById(R.id.month_year_dialog_title) as TextView
            val monthPicker = v.findViewById(R.id.month_year_dialog_month_picker) as NumberPicker
            val yearPicker = v.findViewById(R.id.month_year_dialog_year_picker) as NumberPicker

            setTitleText(titleTextView)
            initCalendarBounds()
            setupMonthPicker(monthPicker)
            setupYearPicker(yearPicker)
            attachPickerListeners(monthPicker, yearPicker)

            // The day is always reported as 1 and the month is converted back to Calendar's
            // zero-based form, so March arrives as 2.
            setView(v)
                .setPositiveButton(R.string.common_button_ok) { dialog, id ->
                    callback?.onDateSet(null, yearPicker.value, monthPicker.value - 1, 1)
                }
                .setNegativeButton(R.string.common_button_cancel) { _, _ -> dialog!!.cancel() }
            create()
        }

    companion object {
        private const val TITLE = "title"
        private const val MIN_MILLIS = "minMillis"
        private const val MAX_MILLIS = "maxMillis"
        private const val SELECTED_DATE = "selectedDate"
    }
}
