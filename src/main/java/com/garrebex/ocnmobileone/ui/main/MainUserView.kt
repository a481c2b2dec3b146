package com.garrebex.ocnmobileone.ui.main

import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse

/**
 * Class exposing main information to the UI.
 */
data class MainUserView(val mainResponse: MainResponse)
