/*
 * Adapts the three callbacks of EditText's TextWatcher to one lambda, which receives the field's
 * whole text once each edit is done.
 */
package com.garrebex.ocnmobileone.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Runs [afterTextChanged] with the new text after every change of this field.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        // The callbacks before and during a change do nothing; only the finished text is passed
        // on.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}
