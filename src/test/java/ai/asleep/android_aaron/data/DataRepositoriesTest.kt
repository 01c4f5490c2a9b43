/*
 * Tests the data layer against the test server using repositories assembled by hand from the
 * Module and PrefModule provider functions. setUp runs after a fresh install, so every test gets
 * new preferences, a new OkHttp stack and a new Room database. guestLogin logs in a guest and
 * stores the tokens in preferences, which gives the tests that need authorised calls their
 * starting state. The tests cover token storage, the authenticator's re-login, the sleep note's
 * tag round trip and the whole recording pipeline: session, local record, upload, analysis and
 * report.
 */
package ai.asleep.android_aaron.data

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.data.entity.record.RecordItem
import ai.asleep.android_aaron.data.entity.request.GuestLoginRequest
import ai.asleep.android_aaron.data.entity.request.Terms
import ai.asleep.android_aaron.data.entity.response.SessionDataState
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.ApiRepositoryImpl
import ai.asleep.android_aaron.data.repository.RecordLocalRepository
import ai.asleep.android_aaron.data.repository.RecordRemoteRepository
import ai.asleep.android_aaron.data.repository.ReportsRepository
import ai.asleep.android_aaron.data.repository.ReportsRepositoryImpl
import ai.asleep.android_aaron.data.repository.SessionRepository
import ai.asleep.android_aaron.data.repository.UploadApiRepositoryImpl
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.di.Module
import ai.asleep.android_aaron.di.PrefModule
import ai.asleep.android_aaron.presentation.sleep.sleep.items.sleepNoteTags
import ai.asleep.android_aaron.utils.convertPairTimeToYYYYMMDDHHMMSS
import ai.asleep.android_aaron.utils.getNowUTCTime
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.runBlocking
import org.jetbrains.bio.npy.NpyFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The data layer against the stand-in server: the repositories are built by the app's own DI
 * modules (the same provider functions the Hilt component calls).
 */
@RunWith(AppRunner::class)
class DataRepositoriesTest {
    /**
     * All six are assigned in setUp before each test and are not shared between tests.
     */
    private lateinit var prefs: UserPreferencesRepository
    private lateinit var apiRepository: ApiRepository
    private lateinit var sessionRepository: SessionRepository
    private lateinit var reportsRepository: ReportsRepository
    private lateinit var local: RecordLocalRepository
    private lateinit var remote: RecordRemoteRepository

    @Before
    fun setUp() {
        // Read only for the effect of its getter, so the server is up before any request.
        Harness.server
        Harness.freshInstall()
        val app = Harness.app
        // This one preferences repository feeds both the authenticator and the header interceptor
        // below. That is why tokens written by guestLogin reach every later request.
        prefs = Module.provideUserPreferenceRepository(
            PrefModule.provideUserDataStore(app), Module.provideRemoteConfigManager(Module.provideGson())
        )
        // One builder serves both the API service and the upload service, so uploads carry the
        // same headers and re-login handling.
        val builder = Module.provideOkHttpClientBuilder(
            Module.provideTokenAuthenticator(app, prefs), Module.provideHeaderInterceptor(prefs)
        )
        val apiService = Module.provideApiService(builder)
        apiRepository = Module.provideApiRepository(ApiRepositoryImpl(apiService))
        sessionRepository = Module.provideSessionRepository(apiService, prefs)
        reportsRepository = Module.provideReportsRepository(ReportsRepositoryImpl(apiService))
        local = Module.provideRecordLocalRepository(Module.provideAudioDao(Module.provideRoomDataBase(app)), prefs)
        remote = Module.provideRecordRemoteRepository(
            Module.provideUploadRepository(UploadApiRepositoryImpl(Module.provideUploadApiService(builder)))
        )
    }

    /** The first launch's guest login: every required term agreed, the answer stored as AgreementViewModel does. */
    private suspend fun guestLogin(): String {
        // Each term is marked agreed exactly when it is required; a term whose required flag is
        // null counts as not agreed.
        val terms = apiRepository.getTerms().await().result.terms
            .map { Terms(it.required == true, it.key) }
        val login = apiRepository.requestGuestLogin(GuestLoginRequest(null, terms)).await().result
        // A login answer without tokens stores nulls for both tokens.
        prefs.updateUserInfo(login.email, login.tokens?.accessToken, login.tokens?.refreshToken)
        // The customer uuid is the key of Harness.server.users, which is how the tests find the
        // server-side user.
        return login.customerUuid
    }

    @Test
    fun guestLoginTokensComeBackThroughThePreferencesFlow() = runBlocking {
        val uuid = guestLogin()
        // first() returns the preferences as they stand now and then stops collecting.
        val stored = prefs.getUserPreferencesFlow().first()
        val user = Harness.server.users[uuid]!!
        assertEquals(user.email, stored.guestId)
        assertEquals(user.accessToken, stored.accessToken)
        assertEquals(user.refreshToken, stored.refreshToken)
        // the stored token is what HeaderInterceptor sends: an authorised call goes through
        assertEquals(uuid, apiRepository.usersInit().await().result.customerUuid)
    }

    /** Both tokens refused: the authenticator logs in again as the same guest and retries with the new token. */
    @Test
    fun refusedRefreshTokenFallsBackToGuestLoginAndRetries() = runBlocking {
        val uuid = guestLogin()
        val user = Harness.server.users[uuid]!!
        // With every access token expired and the refresh token replaced, both tokens are refused,
        // which forces the authenticator down its last path.
        Harness.server.expireAccessTokens()
        user.refreshToken = "revoked"
        // This call succeeds only if the authenticator logs in again and retries. Getting the same
        // uuid back shows it logged in as the same guest.
        assertEquals(uuid, apiRepository.usersInit().await().result.customerUuid)
        // The retry's token was also written back to preferences, so it matches the server's
        // current one.
        assertEquals(user.accessToken, prefs.getUserPreferencesFlow().first().accessToken)
    }

    @Test
    fun sleepNoteWithTwoTagsReadsBackAsTheSameTwoTags() = runBlocking {
        prefs.updateSleepNote("coffee late", setOf("sleepnote_tag_1", "sleepnote_tag_2"))
        val stored = prefs.getUserPreferencesFlow().first()
        assertEquals("coffee late", stored.sleepNoteText)
        // Both the sleepNoteTags function and the extension read the stored value back as the same
        // two-tag set.
        assertEquals(setOf("sleepnote_tag_1", "sleepnote_tag_2"), sleepNoteTags(stored.sleepNoteTags))
        assertEquals(setOf("sleepnote_tag_1", "sleepnote_tag_2"), stored.sleepNoteTags.sleepNoteTags())
        prefs.clearSleepNote()
        // After clearing, the stored tags decode to an empty set.
        assertEquals(emptySet<String>(), sleepNoteTags(prefs.getUserPreferencesFlow().first().sleepNoteTags))
    }

    @Test
    fun melRecordIsInsertedLocallyUploadedAndReportFetched() = runBlocking {
        guestLogin()
        // The session is created with the current UTC time and a 7:00 wake-up time converted to
        // the expected string format.
        val session = sessionRepository.createSession(
            getNowUTCTime(), convertPairTimeToYYYYMMDDHHMMSS(Pair(7, 0)), false, "MELSPECTROGRAM"
        ).getOrThrow()
        // createSession also stores the new session id in preferences.
        assertEquals(session.sessionId, prefs.getUserPreferencesFlow().first().sessionId)
        sessionRepository.patchSleepNote(session.sessionId, "late dinner", listOf("tag_a", "tag_b")).getOrThrow()

        // a mel unit as PreprocessingForSleep writes it: float32 [20, 1201] in a .npy file
        val mel = File(Harness.app.cacheDir, "0_mel.npy")
        // A 20 by 1201 float array with values between -40 and -20 is written with that shape in
        // the .npy header.
        NpyFile.write(mel.toPath(), FloatArray(20 * 1201) { -40f + Random.nextFloat() * 20f }, intArrayOf(20, 1201))
        val item = RecordItem(0, mel.path, 0)
        local.insertRecordItem(item)
        // The insert finishes asynchronously, so the test waits until the observed list holds
        // exactly this item.
        Harness.waitUntil { runBlocking { local.observeRecordItems().first() } == listOf(item) }

        remote.uploadRecordItem(session.sessionId, item, mel)
        local.deleteRecordItem(item)
        // Deleting the local row after the upload leaves the observed list empty.
        assertTrue(local.observeRecordItems().first().isEmpty())
        // The server keeps the first upload of the session, or null, so it is checked before its
        // shape is read.
        val upload = Harness.server.session(session.sessionId)!!.uploads[0]
        assertNotNull(upload)
        assertEquals(listOf(20, 1201), upload!!.shape)

        sessionRepository.closeSession(session.sessionId, getNowUTCTime(), false).getOrThrow()
        // completeAnalysis returns true when the server finished the analysis, which is what makes
        // the report come back COMPLETE.
        assertTrue(Harness.server.completeAnalysis(session.sessionId))

        // A null total counts as 0 and fails the check.
        assertTrue((reportsRepository.reportsInit().getOrThrow().totalCount ?: 0) >= 1)
        // Both paging arguments are empty strings, and the session just closed is expected first
        // on the page.
        val page = reportsRepository.reports("", "").getOrThrow().sessionData.orEmpty()
        assertEquals(session.sessionId, page.first().sessionId)
        val report = reportsRepository.report(session.sessionId).getOrThrow()
        assertEquals(SessionDataState.COMPLETE, report.state)
        // The note and tags patched before the upload come back unchanged in the report.
        assertEquals("late dinner", report.sleepNote)
        assertEquals(listOf("tag_a", "tag_b"), report.sleepTags)
    }
}
