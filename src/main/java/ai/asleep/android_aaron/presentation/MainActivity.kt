/*
 * Hosts the three bottom tabs (sleep, report, more) as fragments kept in the fragment manager by
 * tag, and routes tab changes from MainViewModel through a one-shot event that clicks the matching
 * nav item. onCreate loads config defaults and the layout, logs push opens, applies the intent's
 * deep-link data and requested tab, wires the observers, then starts initialization and reminder
 * scheduling. The observers toggle the loading overlay, show launch news sheets, and raise
 * invalid-session and fetch-error dialogs. onResume logs the visible tab and checks for an in-app
 * update. Back presses return to the sleep tab first, unless the nested nav controller can pop.
 */
package ai.asleep.android_aaron.presentation

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.response.news.News
import ai.asleep.android_aaron.data.entity.response.news.NewsType
import ai.asleep.android_aaron.databinding.ActivityMainBinding
import ai.asleep.android_aaron.presentation.base.FetchState
import ai.asleep.android_aaron.presentation.more.MoreFragment
import ai.asleep.android_aaron.presentation.news.NewsSheetDialogFragment
import ai.asleep.android_aaron.presentation.report.ReportFragment
import ai.asleep.android_aaron.presentation.sleep.sleep.SleepFragment
import ai.asleep.android_aaron.receiver.LocalPushReceiver
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.EventObserver
import ai.asleep.android_aaron.utils.SchemeManager
import ai.asleep.android_aaron.utils.convertDateFormatWithYear
import ai.asleep.android_aaron.utils.convertDateToTimestamp
import ai.asleep.android_aaron.utils.trackEvent

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig

import dagger.hilt.android.AndroidEntryPoint

import java.text.ParseException
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    private var alarmManager: AlarmManager? = null

    private lateinit var binding: ActivityMainBinding

    private val viewModel: MainViewModel by viewModels()

    private val context = this@MainActivity

    /**
     * Holds the latest dialog built by exceptionFetch so onDestroy can dismiss it; each new error
     * replaces the reference, so only the most recent one is tracked.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Set by observeNavigate just before a programmatic nav click, so the item listener skips the
     * GNB click events for that one selection; the listener clears it after every selection.
     */
    private var isLogSkip = false

    /**
     * Limits the update prompt to once per activity instance; checkUpdate runs on every onResume,
     * so without this flag the dialog would reappear on each resume while an update stays
     * available.
     */
    private var appUpdateRequested = false

    /**
     * Created on first use, which is the first checkUpdate call from onResume.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    companion object {
        /**
         * NEW_TASK and CLEAR_TASK replace any existing task, so a fresh instance reads these
         * extras in onCreate. moveTab is stored as EXTRA_FROM_SCHEME, which stops launch news
         * sheets from showing. Null push fields are still put as extras, but an empty title means
         * no push-open event is logged.
         */
        fun newIntent(
            context: Context,
            uri: Uri? = null,
            moveTab: Boolean = false,
            tabName: String? = "sleep",
            pushTime: String? = null,
            pushKey: String? = null,
            pushTitle: String? = null,
            pushBody: String? = null
        ): Intent {
            val intent = Intent(context, MainActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                data = uri
                putExtra(EXTRA_FROM_SCHEME, moveTab)
                putExtra(EXTRA_TAB, tabName)
                putExtra(EXTRA_PUSH_KEY, pushKey)
                putExtra(EXTRA_PUSH_BODY, pushBody)
                putExtra(EXTRA_PUSH_TITLE, pushTitle)
                putExtra(EXTRA_PUSH_TIME, pushTime)
            }
            return intent
        }

        const val EXTRA_FROM_SCHEME = "EXTRA_FROM_SCHEME"
        const val EXTRA_TAB = "EXTRA_TAB"
        const val EXTRA_PUSH_KEY = "EXTRA_PUSH_KEY"
        const val EXTRA_PUSH_BODY = "EXTRA_PUSH_BODY"
        const val EXTRA_PUSH_TITLE = "EXTRA_PUSH_TITLE"
        const val EXTRA_PUSH_TIME = "EXTRA_PUSH_TIME"
        const val EXTRA_PUSH_AF = "EXTRA_PUSH_AF"
        /**
         * Request code handed to startUpdateFlowForResult for the immediate update flow.
         */
        const val REQUEST_CODE_UPDATE = 999

        private val LOG: Timber.Tree
            get() = Timber.tag("MainActivity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt performs field injection inside super.onCreate, so remoteConfigManager may only be
        // read after this call.
        super.onCreate(savedInstanceState)

        // Runs first in onCreate, before the menu titles and any dialog text in this method are
        // set from config.
        KotRemoteConfig.initRemoteConfig(R.xml.remote_config_defaults)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Exposes the activity to the layout's data-binding expressions.
        binding.activity = this

        //푸시 수신/오픈 로그
        if (intent.hasExtra(EXTRA_PUSH_TITLE) && (!intent.getStringExtra(
                EXTRA_PUSH_TITLE
            ).isNullOrEmpty())
        ) {
            // Logged only when a non-empty title is present; the other fields may be null, and
            // query becomes the text "null" when the intent has no data.
            EventCategory.OPEN_PUSH.trackEvent(
                mutableMapOf(
                    "title" to intent.getStringExtra(EXTRA_PUSH_TITLE),
                    "key" to intent.getStringExtra(EXTRA_PUSH_KEY),
                    "body" to intent.getStringExtra(EXTRA_PUSH_BODY),
                    "push_time" to intent.getStringExtra(EXTRA_PUSH_TIME),
                    "query" to "${intent.data}"
                )
            )
        }
        // Puts the sleep tab on screen at once, so a fragment is showing before handleIntent
        // possibly asks for another tab through the view model.
        bottomNavigate(R.id.item_nav_sleep)
        intent?.data?.let {
            SchemeManager.process(it, this)
        }
        handleIntent()

        // Logs the GNB click category and then the destination name, unless isLogSkip marks this
        // selection as programmatic. Returning true keeps the item selected.
        binding.navView.setOnItemSelectedListener {
            if (!isLogSkip) {
                when (it.itemId) {
                    R.id.item_nav_sleep -> Pair(EventCategory.CLICK_SLEEP_GNB, "sleep")
                    R.id.item_nav_report -> Pair(EventCategory.CLICK_REPORT_GNB, "report")
                    R.id.item_nav_more -> Pair(EventCategory.CLICK_MORE_GNB, "more")
                    else -> null
                }?.let { (category, destination) ->
                    category.trackEvent()
                    destination.trackEvent()
                }
            }
            // Cleared on every selection so only the single click raised by observeNavigate goes
            // unlogged.
            isLogSkip = false
            bottomNavigate(it.itemId)
            true
        }

        // Replaces the layout's menu titles with config-driven text.
        with(binding.navView.menu) {
            findItem(R.id.item_nav_sleep).title = remoteConfigManager.menuSleep()
            findItem(R.id.item_nav_report).title = remoteConfigManager.menuReport()
            findItem(R.id.item_nav_more).title = remoteConfigManager.menuMore()
        }

        observeLoading()
        requestInit()
        observeNavigate()
        exceptionFetch()

        // Reminder pushes are scheduled on every onCreate, but only when reminders are enabled and
        // the config provides a schedule list.
        if (viewModel.enableSleepReminder) {
            remoteConfigManager.localPushScheduleList()?.let {
                LocalPushReceiver.registerLocalPush(this, viewModel.sleepReminderTime, it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the visible tab's name as a screen event on every resume, including the first one
        // after onCreate.
        when (binding.navView.selectedItemId) {
            R.id.item_nav_sleep -> "sleep"
            R.id.item_nav_report -> "report"
            R.id.item_nav_more -> "more"
            else -> null
        }?.trackEvent()

        checkUpdate()
    }

    /**
     * A missing or unknown tab value does nothing; newIntent defaults the tab to "sleep".
     */
    private fun handleIntent() {
        when (intent.getStringExtra(EXTRA_TAB)) {
            "sleep" -> {
                viewModel.navigateFragmentId(R.id.item_nav_sleep)
                "sleep".trackEvent()
            }
            "more" -> {
                viewModel.navigateFragmentId(R.id.item_nav_more)
                "more".trackEvent()
            }
            "report" -> {
                viewModel.navigateFragmentId(R.id.item_nav_report)
                "report".trackEvent()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent()
    }

    private fun observeLoading() {
        // Shows or hides the full-screen loading overlay to match the view model's loading flag.
        viewModel.loadingLiveData.observe(this) {
            if (it) {
                binding.clLoading.visibility = View.VISIBLE
            } else {
                binding.clLoading.visibility = View.GONE
            }
        }

        // Each change of initLiveData rechecks every non-null news item, so several qualifying
        // launch sheets can be shown one after another.
        viewModel.initLiveData.observe(this) {
            // 시작 화면 시작 화면 체크
            val newsList = viewModel.newsList
            newsList?.forEach {
                if (it != null && isShowingNewsSheet(it)) {
                    showNewsSheet(it)

                }
            }
        }

        viewModel.hasInvalidSession.observe(this) { closedSession ->
            AlertDialog.Builder(context)
                .setTitle(remoteConfigManager.reportInvalidAlertTitle())
                .setMessage(
                    remoteConfigManager.reportInvalidAlertBody()?.let {
                        // The config body is a format string, filled with the closed session's
                        // start time formatted with its year.
                        String.format(
                            it,
                            closedSession?.sessionStartTime!!.convertDateFormatWithYear()
                        )
                    }
                )
                .setPositiveButton(remoteConfigManager.reportGoReportAlert()) { dialog, _ ->
                    viewModel.closeSession()
                    // Dismisses first, then switches to the report tab through the same event path
                    // that moveTab uses.
                    dialog.dismiss()
                    moveTab(R.id.item_nav_report)
                }
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the last error dialog so it does not outlive the activity window.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
    }

    /**
     * Goes through the view model event rather than bottomNavigate, so the nav view is clicked,
     * its selection updates, and click logging is skipped.
     */
    fun moveTab(id: Int) {
        viewModel.navigateFragmentId(id)
    }

    /**
     * Returns true only for a LAUNCH_SHEET item when the activity was not opened with
     * EXTRA_FROM_SCHEME, isDoNowSowingNews returns false, and the current time falls in the news
     * window. runBlocking waits for the suspend check before deciding.
     */
    private fun isShowingNewsSheet(news: News): Boolean {
        var isShowDialog = false

        if (news.newsType != NewsType.LAUNCH_SHEET) return false

        intent?.let {
            if (!it.getBooleanExtra(EXTRA_FROM_SCHEME, false)) {
                if (!runBlocking { viewModel.isDoNowSowingNews(news.id!!) }) {
                    isShowDialog = checkValidTime(news.startTime, news.endTime)
                }
            }
        }

        return isShowDialog
    }

    /**
     * The window is inclusive at both ends. With start 1000 and end 2000, a current time of 2000
     * passes but 2001 fails; if start is later than end, the range is empty and nothing passes.
     */
    @Throws(ParseException::class)
    private fun checkValidTime(startTime: String?, endTime: String?): Boolean {
        val currentTimestamp = Date().time
        val startTimestamp = startTime.convertDateToTimestamp()
        val endTimestamp = endTime.convertDateToTimestamp()

        return currentTimestamp in startTimestamp..endTimestamp
    }

    /**
     * Each tab fragment is tagged with its menu id as a string. The current primary fragment is
     * hidden, then an existing fragment is reused or a new one is added; for example, returning to
     * sleep shows the same SleepFragment with its state kept. An unknown id adds nothing and
     * leaves no primary fragment.
     */
    private fun bottomNavigate(id: Int) {
        val tag = id.toString()
        var fragment: Fragment?
        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.primaryNavigationFragment?.let { hide(it) }

            fragment = supportFragmentManager.findFragmentByTag(tag)

            when {
                fragment == null -> {
                    fragment = when (id) {
                        R.id.item_nav_sleep -> SleepFragment()
                        R.id.item_nav_report -> ReportFragment()
                        R.id.item_nav_more -> MoreFragment()
                        else -> null
                    }
                    fragment?.let { add(R.id.nav_host_fragment, it, tag) }
                }
                else -> show(fragment!!)
            }
            // The primary navigation fragment is what the next call hides, so it must point at the
            // tab now on screen.
            setPrimaryNavigationFragment(fragment)
            setReorderingAllowed(true)
            // Committing synchronously means the next bottomNavigate call can find this fragment
            // by tag and read the updated primary fragment.
            commitNow()
        }
    }

    private fun requestInit() {
        // A launch carrying "ringing_stop" skips initialization entirely.
        val isAlarmStop = intent.getBooleanExtra("ringing_stop", false)

        // Only an explicit false starts initAll; a null value skips it as well, as does any
        // earlier true.
        if (viewModel.initLiveData.value == false && !isAlarmStop) {
            viewModel.initAll()
        }
    }

    private fun observeNavigate() {
        viewModel.navigateIdLiveData.observe(this, EventObserver { id ->
            if (id > 0) {
                isLogSkip = true
                binding.navView.findViewById<View>(id)?.performClick()
            } else {
                finish()
            }
        })
    }

    private fun exceptionFetch() {
        viewModel.fetchState.observe(this, EventObserver {
            // The overlay is hidden first so no error dialog appears above a loading screen.
            binding.clLoading.visibility = View.GONE
            when (it) {
                FetchState.REQUEST_ERROR_GONE -> {
                    // Cannot be cancelled, so its only button, which calls startMarket, is the
                    // single way to dismiss it.
                    alertDialog = AlertDialog.Builder(this)
                        .setTitle(remoteConfigManager.updateAlertTitle())
                        .setMessage(remoteConfigManager.updateAlertBody())
                        .setPositiveButton(remoteConfigManager.updateAlertYes()) { _, _ ->
                            startMarket()
                        }
                        .setCancelable(false)
                        .show()
                }
                FetchState.REQUEST_ERROR -> {
                    alertDialog = AlertDialog.Builder(this)
                        .setTitle(remoteConfigManager.requestErrorAlertTitle())
                        .setMessage(remoteConfigManager.requestErrorAlertBody())
                        .setPositiveButton(remoteConfigManager.requestErrorAlertOk()) { dialog, id ->

                        }.show()
                }
                FetchState.SERVER_ERROR -> {
                    alertDialog = AlertDialog.Builder(this)
                        .setTitle(remoteConfigManager.serverErrorAlertTitle())
                        .setMessage(remoteConfigManager.serverErrorAlertBody())
                        .setPositiveButton(remoteConfigManager.serverErrorAlertOk()) { _, _ ->

                        }
                        .show()
                }
                else -> {
                    // Any other state uses the common dialog, whose body is a format string filled
                    // with the configured email value.
                    alertDialog = AlertDialog.Builder(this)
                        .setTitle(remoteConfigManager.commonErrorAlertTitle())
                        .setMessage(
                            remoteConfigManager.commonErrorAlertBody()
                                ?.format(remoteConfigManager.emailAddress())
                        )
                        .setPositiveButton(remoteConfigManager.commonErrorAlertOk()) { _, _ ->

                        }
                        .show()
                }
            }


        })
    }

    private fun showNewsSheet(news: News) {
        // The sheet is shown only after the background image request finishes. It opens on success
        // and on error alike, so a failed image load never blocks the sheet.
        val request = ImageRequest.Builder(this)
            .data(news.backgroundImageUrl)
            .listener(object : ImageRequest.Listener {
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    super.onSuccess(request, result)
                    NewsSheetDialogFragment.newInstance(news)
                        .show(supportFragmentManager, "")
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    super.onError(request, result)
                    NewsSheetDialogFragment.newInstance(news)
                        .show(supportFragmentManager, "")
                }
            })
            .build()
        Coil.imageLoader(this).enqueue(request)
    }

    /**
     * Runs asynchronously. An available update is offered once per instance, a developer-triggered
     * update already in progress restarts the immediate flow on every resume, and any other state
     * is ignored.
     */
    private fun checkUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            when (appUpdateInfo.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    if (!appUpdateRequested) {
                        requestUpdate(appUpdateInfo)
                    }
                }
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    startUpdate(appUpdateInfo)
                }
            }
        }
    }

    private fun requestUpdate(appUpdateInfo: AppUpdateInfo) {
        // The dialog is built on the main thread, and the flag is set before it shows so a second
        // resume cannot stack another prompt.
        runOnUiThread {
            appUpdateRequested = true
            AlertDialog.Builder(this)
                .setTitle(remoteConfigManager.updateAvailableAlertTitle())
                .setMessage(remoteConfigManager.updateAvailableAlertBody())
                .setPositiveButton(remoteConfigManager.updateAvailableAlertOk()) { _, _ ->
                    startUpdate(appUpdateInfo)
                }
                .show()
        }
    }

    private fun startUpdate(appUpdateInfo: AppUpdateInfo) {
        // Starts the full-screen immediate flow, tagged with REQUEST_CODE_UPDATE.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            this,
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
            REQUEST_CODE_UPDATE
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            // Takes the last child of the last top-level fragment as the nested nav host. When
            // either list is empty, last() throws, and the catch below applies the same back
            // rules.
            val navHostFragment =
                supportFragmentManager.fragments.last()?.childFragmentManager?.fragments?.last() as? NavHostFragment
            if (navHostFragment?.navController?.previousBackStackEntry != null) {
                return super.onKeyDown(keyCode, event)
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Menu item 0 is treated as the home tab: back there gets default handling, while
                // back on any other tab switches to sleep and consumes the key.
                if (binding.navView.menu.getItem(0).isChecked) {
                    return super.onKeyDown(keyCode, event)
                } else {
                    viewModel.navigateFragmentId(R.id.item_nav_sleep)
                    return true
                }
            }
        } catch (e: Exception) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (binding.navView.menu.getItem(0).isChecked) {
                    return super.onKeyDown(keyCode, event)
                } else {
                    viewModel.navigateFragmentId(R.id.item_nav_sleep)
                    return true
                }
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }

        // Reached by non-back keys when the nested nav controller has no earlier entry.
        return super.onKeyDown(keyCode, event)
    }

}
