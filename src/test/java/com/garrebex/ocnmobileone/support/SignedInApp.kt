package com.garrebex.ocnmobileone.support

import android.app.Application
import android.os.Looper
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.local.AppLocalDataSource
import com.garrebex.ocnmobileone.ui.widget.DataWidgetProvider
import com.garrebex.ocnmobileone.ui.widget.DataWidgetProvider_GeneratedInjector
import com.garrebex.ocnmobileone.utils.extensions.dataStore
import com.google.gson.Gson
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Test helper: the app's own repositories (from its Hilt component) and a signed-in state made the
 * way login leaves it (auth key, selected line and user info stored), without the login screen.
 */
object SignedInApp {

    /** The app's singleton UserRepository, reached through the component's widget injector. */
    fun userRepository(app: Application): UserRepository {
        val provider = DataWidgetProvider()
        (BroadcastReceiverComponentManager.generatedComponent(app) as DataWidgetProvider_GeneratedInjector)
            .injectDataWidgetProvider(provider)
        return provider.userRepository
    }

    fun localDataSource(app: Application) = AppLocalDataSource(app.dataStore, Dispatchers.IO, Gson())

    /**
     * Logs [mail] in at the stub (MA001), stores its auth key, fetches and stores its user info
     * (MA002) and selects [lineNo] (default: its first line). With [withHomeData], the selected
     * line's usage (MA003) is stored too. Returns the selected line.
     */
    fun signIn(
        app: Application,
        server: StubServer,
        mail: String,
        password: String,
        lineNo: String? = null,
        withHomeData: Boolean = false
    ): String = runBlocking {
        val local = localDataSource(app)
        local.clear()
        val repository = userRepository(app)
        repository.clear()
        post(server, "MA001", mapOf("mailAddress" to mail, "mailPassword" to password, "terminalId" to "test"))
        local.setAuthKey(server.authKeyOf(mail)!!)
        val info = repository.fetchUserInfo()
        check(info is Result.Success) { "MA002 failed: $info" }
        val line = lineNo ?: info.data.terminalInfoList!!.terminalInfoList!!.first().lineNo!!
        local.setLineNo(line)
        if (withHomeData) {
            val home = repository.fetchHomeData()
            check(home is Result.Success) { "MA003 failed: $home" }
        }
        line
    }

    private fun post(server: StubServer, api: String, form: Map<String, String>) {
        val connection = URL("${server.baseUrl().trimEnd('/')}/procedure/ocn/external_api/$api")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { out ->
            out.write(form.entries.joinToString("&") { (k, v) ->
                "$k=${URLEncoder.encode(v, "UTF-8")}"
            }.toByteArray())
        }
        connection.inputStream.use { it.readBytes() }
        connection.disconnect()
    }

    /** The messages of the dialogs showing now (the app's dialogs are AppCompat ones). */
    fun showingDialogMessages(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }
            .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }

    /** Runs the main looper until [condition] holds, for at most [millis]; returns whether it held. */
    fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }
}
