/*
 * Wires the two repositories as singletons from their local and remote data sources.
 */
package com.garrebex.ocnmobileone.di

import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.local.AppLocalDataSource
import com.garrebex.ocnmobileone.data.source.remote.LoginRemoteDataSource
import com.garrebex.ocnmobileone.data.source.remote.UserRemoteDataSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object RepositoryModule {

    @Provides
    @Singleton
    fun provideUserRepository(
        localDataSource: AppLocalDataSource,
        remoteDataSource: UserRemoteDataSource
    ): UserRepository {
        return UserRepository(localDataSource, remoteDataSource)
    }

    /**
     * LoginRepository receives the same singleton UserRepository that provideUserRepository
     * builds, so both work on one instance, and Dagger creates the user repository first.
     */
    @Provides
    @Singleton
    fun provideLoginRepository(
        appLocalDataSource: AppLocalDataSource,
        remoteDataSource: LoginRemoteDataSource,
        userRepository: UserRepository
    ): LoginRepository {
        return LoginRepository(appLocalDataSource, remoteDataSource, userRepository)
    }
}
