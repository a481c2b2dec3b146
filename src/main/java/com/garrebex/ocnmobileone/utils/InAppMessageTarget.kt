package com.garrebex.ocnmobileone.utils

/**
 * Where an in-app message leads. HOME, MOBILE and SUPPORT are in the main screen's tab order, so
 * their ordinal is the tab index.
 */
enum class InAppMessageTarget {
    HOME,
    MOBILE,
    SUPPORT,
    VALUABLE_MSG,
    IMPORTANT_MSG
}
