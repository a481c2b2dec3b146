/*
 * Supplies app-wide singletons for local storage and JSON: one shared Gson and the Preferences
 * DataStore reached through the application context.
 */
package com.garrebex.ocnmobileone.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import com.garrebex.ocnmobileone.utils.extensions.dataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object LocalModule {

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideDataStore(
        @ApplicationContext appContext: Context
    ): DataStore<Preferences> {
        // Taken from the application context, so the singleton holds no reference to an activity.
        return appContext.dataStore
    }
}
