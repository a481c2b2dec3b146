/*
 * Builds the network graph. It provides one TikXml converter factory, two OkHttp clients that
 * differ only in the interceptor they start with, and two Retrofit services on the same base URL,
 * each bound to its client by a @Named qualifier. Both clients go through one builder routine,
 * which can add a request rewrite toward a local server when a system property is set. The module
 * also hands out the IO dispatcher and the default Firebase instances.
 */
package com.garrebex.ocnmobileone.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.garrebex.ocnmobileone.data.source.remote.api.AuthOcnService
import com.garrebex.ocnmobileone.data.source.remote.api.NoneAuthOcnService
import com.garrebex.ocnmobileone.data.source.remote.api.interceptor.AuthInterceptor
import com.garrebex.ocnmobileone.data.source.remote.api.interceptor.NoneAuthInterceptor
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.converter.htmlescape.HtmlEscapeStringConverter
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
object NetworkModule {

    /**
     * This provider is not scoped, so each injection gets a fresh factory; with
     * exceptionOnUnreadXml off, unknown XML attributes, elements and text are skipped instead of
     * failing the parse.
     */
    @Provides
    fun provideTickXML(): TikXmlConverterFactory {
        // The converter is registered under the String class
        return TikXmlConverterFactory.create(
            TikXml.Builder().exceptionOnUnreadXml(false)
                .addTypeConverter(String::class.java, HtmlEscapeStringConverter()).build()
        )
    }

    @Provides
    @Named("auth")
    fun provideAuthInterceptorOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient {
        return provideHttpClient(authInterceptor)
    }

    @Provides
    @Named("noneAuth")
    fun provideOtherInterceptorOkHttpClient(noneAuthInterceptor: NoneAuthInterceptor): OkHttpClient {
        return provideHttpClient(noneAuthInterceptor)
    }

    /**
     * The given interceptor is added before the stub rewrite, and OkHttp runs application
     * interceptors in the order they were added, so it still sees the URL as requested. Only the
     * connect timeout is set; the others keep OkHttp's defaults.
     */
    private fun provideHttpClient(interceptor: Interceptor): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()

        okHttpClientBuilder.apply {
            connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            addInterceptor(interceptor)
            stubServerInterceptor()?.let { addInterceptor(it) }
        }
        return okHttpClientBuilder.build()
    }

    /**
     * This service is scoped as a singleton, while the unscoped provider below builds a new
     * Retrofit and service on every injection.
     */
    @Provides
    @Singleton
    fun provideAuthService(
        @Named("auth") client: OkHttpClient, tickXML: TikXmlConverterFactory
    ): AuthOcnService {
        return Retrofit.Builder()
            .baseUrl("https://portal.carrier.example/")
            .client(client)
            .addConverterFactory(tickXML)
            .build()
            .create(AuthOcnService::class.java)
    }

    @Provides
    fun provideNoneAuthService(
        @Named("noneAuth") client: OkHttpClient, tickXML: TikXmlConverterFactory
    ): NoneAuthOcnService {
        return Retrofit.Builder()
            .baseUrl("https://portal.carrier.example/")
            .client(client)
            .addConverterFactory(tickXML)
            .build()
            .create(NoneAuthOcnService::class.java)
    }

    @Provides
    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    fun provideFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()

    @Provides
    fun provideFireStore(): FirebaseFirestore = Firebase.firestore

    @Provides
    fun provideFirebaseAnalytics(): FirebaseAnalytics = Firebase.analytics

    @Provides
    fun provideFirebaseAuth(): FirebaseAuth = Firebase.auth

    /**
     * With the system property [STUB_SERVER_PROPERTY] set (for example http://127.0.0.1:18080),
     * every request, the base URL's and the absolute feed URLs alike, goes to that server with
     * its path and query unchanged (the local stand-in in stubs/server). Unset, URLs stay as given.
     */
    private fun stubServerInterceptor(): Interceptor? {
        // The property is read each time a client is built; a value that is not a valid HTTP URL
        // parses to null and disables the rewrite without any error.
        val server = System.getProperty(STUB_SERVER_PROPERTY)?.toHttpUrlOrNull() ?: return null
        // Only scheme, host and port are swapped; headers and body stay as the request built them.
        return Interceptor { chain ->
            val url = chain.request().url.newBuilder()
                .scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }

    const val STUB_SERVER_PROPERTY = "ocn.stub.server"

    /**
     * In seconds, as passed to connectTimeout.
     */
    private const val CONNECT_TIMEOUT = 30
}
