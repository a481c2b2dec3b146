package com.garrebex.ocnmobileone.data

/**
 * The carrier's API names, as shown in error codes such as "(OA008_M2035)".
 */
enum class ApiName(val nameValue: String) {
    OA002("OA002"),
    OA003("OA003"),
    OA008("OA008"),
    VP001("VP001"),
    VP004("VP004")
}
