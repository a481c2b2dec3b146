package com.garrebex.ocnmobileone.utils

import timber.log.Timber

/**
 * A Timber tree for release builds that discards all log output.
 */
class ReleaseTree : Timber.Tree() {

    /**
     * The empty body drops every message and throwable at all priorities.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    }
}
