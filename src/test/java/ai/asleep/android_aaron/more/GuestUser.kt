package ai.asleep.android_aaron.more

import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.di.Module
import ai.asleep.android_aaron.di.PrefModule
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import server.Content
import server.User

/** A guest already signed in (every term agreed, tokens stored as the agreement sheet stores them). */
object GuestUser {
    val prefs: UserPreferencesRepository
        get() = Module.provideUserPreferenceRepository(
            PrefModule.provideUserDataStore(Harness.app), Module.provideRemoteConfigManager(Module.provideGson())
        )

    fun signIn(): User {
        Harness.server
        Harness.freshInstall()
        val terms = Content.terms.joinToString(",") { """{"agreed":true,"key":"${it.key}"}""" }
        val request = Request.Builder().url(Harness.server.url + "v1/users/guest-login")
            .post("""{"terms":[$terms]}""".toRequestBody("application/json".toMediaType())).build()
        val result = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("result") }
        val tokens = result.getJSONObject("tokens")
        runBlocking { prefs.updateUserInfo(result.getString("email"), tokens.getString("access_token"), tokens.getString("refresh_token")) }
        return Harness.server.users.getValue(result.getString("customer_uuid"))
    }
}
