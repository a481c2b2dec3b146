/*
 * Callable object that turns the parent's stored data flow into a flow through two nested
 * wrappers.
 */
package com.garrebex.ocnmobileone.data.source.local

import kotlinx.coroutines.flow.Flow

class AppLocalDataSourceGetLineInfos(
    val parent : AppLocalDataSource

):() -> Flow<*>{
    /**
     * Each call builds new wrappers: Map1 wraps the data first, then Map2 receives it with this.
     */
    override fun invoke(): Flow<*> =
        AppLocalDataSourceGetLineInfosMap2(AppLocalDataSourceGetLineInfosMap1(parent.dataStore.data), this)
}
