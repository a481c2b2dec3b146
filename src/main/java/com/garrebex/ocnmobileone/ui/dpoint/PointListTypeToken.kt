/*
 * Gson type token keeping the element type of an ArrayList of CpPrizeRange.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import com.google.gson.reflect.TypeToken
import com.garrebex.ocnmobileone.data.source.remote.api.response.CpPrizeRange

class PointListTypeToken : TypeToken<ArrayList<CpPrizeRange>>()
