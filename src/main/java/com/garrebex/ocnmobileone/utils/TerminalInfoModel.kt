/*
 * Chooses the SIM type label: sms equal to "1" wins over voice "1", and anything else gives the
 * data label.
 */
package com.garrebex.ocnmobileone.utils

import android.content.Context

import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.TerminalInfo

fun TerminalInfo.getSimTypeInfo(context: Context): String =
    context.run {
        if (sms == "1") {
            resources.getString(R.string.sim_type_info_sms)
        } else if (voice == "1") {
            resources.getString(R.string.sim_type_info_voice)
        } else {
            resources.getString(R.string.sim_type_info_data)
        }
    }
