/*
 * Shows sleep-session reports in a horizontal pager, one page per entry of sessionDataLists, laid
 * out in reverse direction. Each page picks its content from the session's state: a centred
 * loading spinner for CLOSED, a scrolling report column for a valid COMPLETE session, an
 * invalid-report view for any other COMPLETE session, and nothing for other states. Every visible
 * label is read from KotRemoteConfig by a RemoteConfigManager key at composition time. User
 * actions go back to the caller through the callback parameters. The one piece of local state, a
 * remembered dialog flag, is set by the breathing-stability item and cleared by the dialog it
 * shows.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.response.CompareGraph
import ai.asleep.android_aaron.data.entity.response.SessionData
import ai.asleep.android_aaron.data.entity.response.SessionDataState
import ai.asleep.android_aaron.presentation.sleep.sleep.items.SleepNoteItem
import ai.asleep.android_aaron.presentation.base.loadingView
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.trackEvent

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig

import timber.log.Timber

/**
 * Takes currentPage as the page to scroll to, while the pager's own size comes from
 * sessionDataLists; totalPageCount is only written to the log. isDummy hides the erase, e-mail and
 * suggestion controls on valid reports, and isIndicator drops the 24dp top gap. The callbacks
 * carry the session id, and for erase also the page index, so the caller can act on the right
 * session without reading the list again.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReportPager(
    isDummy: Boolean,
    totalPageCount: Int,
    currentPage: Int,
    sessionDataLists: List<SessionData?>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    isIndicator: Boolean,
    onSleepImageClicked: (Boolean, String?) -> Unit,
    onEditSleepNote: (String?, String?, List<String>?) -> Unit,
    onSuggestionClicked: () -> Unit,
    onEraseReportClicked: (Int, String?) -> Unit,
    goToAlarm: () -> Unit,
    onEmail: () -> Unit,
) {
    // Keyed on currentPage, so the jump reruns only when the caller passes a different page, not
    // on every recomposition. scrollToPage moves without animation. A user swipe changes
    // pagerState but not currentPage, so it does not start this effect.
    LaunchedEffect(currentPage) {
        Timber.d("totalPageCount $totalPageCount, currentPage $currentPage")
        pagerState.scrollToPage(currentPage)
    }

    // Remembered so the flag survives recomposition. The page lambda below sets it from the
    // breathing-stability item's click, which makes the dialog appear on the next recomposition.
    val openDialog = remember { mutableStateOf(false) }

    // The dialog is composed only while the flag is true. Dismissing it just clears the flag. Its
    // button clears the flag first and then calls onSuggestionClicked, so the dialog is gone
    // whatever the caller does next.
    if (openDialog.value) {
        val dialogTitle = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.UNSTABLE_BREATH_MODEL_TITLE.key)
        val dialogDescription = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.UNSTABLE_BREATH_MODEL_PARAGRAPH.key)
        val buttonText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.UNSTABLE_BREATH_MODEL_FOOTER_BUTTON.key)
        ReportInformationDialog(
            title = dialogTitle,
            message = dialogDescription,
            buttonText = buttonText,
            onDismiss = { openDialog.value = false },
            onClick = {
                openDialog.value = false
                onSuggestionClicked.invoke()
            }
        )
    }

    // Runs on every recomposition of this function, not only when the page changes.
    Timber.d("totalPageCount $totalPageCount")
    // The page count is taken from the list size, so totalPageCount has no effect on paging. With
    // reverseLayout set, page 0 sits at the opposite edge from a default pager, and reaching
    // higher indices takes a swipe the other way.
    HorizontalPager(
        pageCount = sessionDataLists.size,
        modifier = modifier,
        state = pagerState,
        reverseLayout = true
    ) { page ->
        if (sessionDataLists.size > page) {
            // A null entry returns from the page content early, so that index stays in the pager
            // as a blank page rather than being skipped.
            val data = sessionDataLists[page] ?: return@HorizontalPager
            val horizontalPadding = 16.dp

            // The test reads the currentPage parameter, not this page's index. While currentPage
            // is 0, every page whose sessionId is null shows the empty-report view. When
            // currentPage is, say, 2, a null-id page falls through to the state switch instead.
            if (data.sessionId == null && currentPage == 0) {
                // Emitted directly inside the page before EmptyReportView, which itself fills the
                // whole page.
                Spacer(modifier = Modifier.height(131.dp))
                val reportEmptyText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_NO_REPORT_BODY.key)
                val gotoAlarmText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_GOTO_ALARM_SETTING.key)
                EmptyReportView(
                    messageText = reportEmptyText,
                    buttonText = gotoAlarmText,
                    modifier = Modifier.fillMaxSize(),
                    onButtonClicked = { goToAlarm() }
                )
            } else {
                // Only CLOSED and COMPLETE produce content. Any other state reaches the empty else
                // branch and leaves the page blank.
                when (data.state) {
                    SessionDataState.CLOSED -> {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Hosts the View built by loadingView inside Compose. The factory runs
                            // when the AndroidView first enters composition, and the view is held
                            // at 33dp in the centre of the full-size Box.
                            AndroidView(
                                factory = { context ->
                                    loadingView(context = context)
                                }, modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(33.dp)
                            )
                        }
                    }
                    SessionDataState.COMPLETE -> {
                        // Compared with true, so both false and null send the session to
                        // InvalidReportView.
                        if (data.isValid == true) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(color = Color.Black)
                                    .verticalScroll(rememberScrollState())
                                    .padding(horizontal = horizontalPadding),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The extra 24dp top gap is added only when isIndicator is false.
                                if (isIndicator.not()) {
                                    Spacer(modifier = Modifier.height(24.dp))
                                }
                                // Passes when timeInSleep is unknown (null) or non-zero. For
                                // example, 0 hides the sleep image here and also the compare
                                // graph, ratio summary and breathing sections guarded the same way
                                // below, while 45 or null shows them.
                                if (data.timeInSleep == null || data.timeInSleep != 0) {
                                    // Picks the "create" label when the session has no sleep image
                                    // yet, and the "go to image" label when it has one.
                                    // sessionDataLists[page] is the same entry already held in
                                    // data.
                                    val sleepImageText = if (sessionDataLists[page]?.sleepImage == null) {
                                        KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_REVIEW_CREATE.key)
                                    } else {
                                        KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_GOTO_SLEEP_IMAGE_TITLE.key)
                                    }
                                    SleepImageItem(
                                        text = sleepImageText,
                                        sleepImage = sessionDataLists[page]?.sleepImage,
                                        loadingText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_MAKES_SLEEP_IMAGE_BODY.key)
                                    ) {
                                        // Forwards the Boolean given by SleepImageItem together
                                        // with this session's id, so the caller knows which
                                        // session the image belongs to.
                                        onSleepImageClicked(it, data.sessionId)
                                    }
                                    Spacer(modifier = Modifier.height(11.dp))
                                }

                                // The description block, with actual-time and latency text, is
                                // drawn only when the session has a description. Its hour and
                                // minute format strings are read from remote config.
                                data.description?.let { description ->
                                    DescriptionItem(
                                        actualTimeText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_ACTUAL_TIME_TITLE.key),
                                        latencyTimeText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_LATENCY_TITLE.key),
                                        sleepTime = data.sleepTime,
                                        wakeTime = data.wakeTime,
                                        description = description,
                                        timeInSleep = data.timeInSleep,
                                        sleepLatency = data.sleepLatency,
                                        hourFormat = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_TIME_BODY_HR.key),
                                        minFormat = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_TIME_BODY_MIN.key)
                                    )
                                }
                                // This gap is added even when the description block is absent.
                                Spacer(modifier = Modifier.height(16.dp))

                                // Tags become a Set, which drops duplicates, and a null tag list
                                // becomes an empty set. The click logs a
                                // CLICK_WRITE_SLEEP_SLEEP_NOTE event with "report" as its label.
                                // It then hands the original list, not the set, to
                                // onEditSleepNote.
                                SleepNoteItem(
                                    title = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_SLEEP_NOTE_TITLE.key),
                                    message = data.sleepNote,
                                    tags = data.sleepTags?.toSet() ?: setOf(),
                                    onClick = {
                                        trackEvent(EventCategory.CLICK_WRITE_SLEEP_SLEEP_NOTE, "report")
                                        onEditSleepNote.invoke(data.sessionId, data.sleepNote, data.sleepTags)
                                    }
                                )
                                Spacer(modifier = Modifier.height(16.dp))

                                // The hypnogram is drawn only when sleepStage is present. It also
                                // takes the description's advice, which is null whenever
                                // description is null.
                                data.sleepStage?.let { sleepStage ->
                                    SleepStageItem(
                                        title = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_STAGE_TITLE.key),
                                        sleepStageWakeTitle = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_HYPNOGRAM_WAKE.key),
                                        sleepStageREMTitle = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_HYPNOGRAM_REM.key),
                                        sleepStageLightTitle = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_HYPNOGRAM_LIGHT.key),
                                        sleepStageDeepTitle = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_HYPNOGRAM_DEEP.key),
                                        chartData = sleepStage,
                                        description = data.description?.advice,
                                        sleepTime = data.sleepTime,
                                        wakeTime = data.wakeTime,
                                        sessionStartTime = data.sessionStartTime,
                                        sessionEndTime = data.sessionEndTime
                                    )
                                }
                                // Always added, whether or not the stage chart was drawn.
                                Spacer(modifier = Modifier.height(16.dp))

                                if (data.timeInSleep == null || data.timeInSleep != 0) {
                                    // A fresh CompareGraph is built from the session's three
                                    // values. If data.compareGraph is null, all of deep, rem and
                                    // sleepLatency are passed as null rather than omitting the
                                    // item. The chip labels follow the same order: latency, deep,
                                    // REM.
                                    CompareGraphItem(
                                        title = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_COMPARE_TITLE.key),
                                        meText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_COMPARE_ME_FOOTNOTE.key),
                                        generalAverageText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_COMPARE_TARGET_FOOTNOTE.key),
                                        minFormat = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_TIME_BODY_MIN.key),
                                        chipTexts = listOf(
                                            KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_COMPARE_LATENCY.key),
                                            KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_COMPARE_DEEP.key),
                                            KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_COMPARE_REM.key),
                                        ),
                                        compareGraph = CompareGraph(
                                            deep = data.compareGraph?.deep,
                                            rem = data.compareGraph?.rem,
                                            sleepLatency = data.compareGraph?.sleepLatency,
                                        )
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                                // The ratio summary also needs both stageRatio and stageTime to be
                                // non-null; if either is missing, the item and its spacer are
                                // skipped.
                                if ((data.timeInSleep == null || data.timeInSleep != 0) && data.stageRatio != null && data.stageTime != null) {
                                    SleepSummarizeItem(
                                        title = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_RATIO_TITLE.key),
                                        normalText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_RATIO_BODY_NORMAL.key),
                                        remText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_RATIO_BODY_REM.key),
                                        deepText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_RATIO_BODY_DEEP.key),
                                        wakeText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_RATIO_BODY_WAKE.key),
                                        hourFormat = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_TIME_BODY_HR.key),
                                        minFormat = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_TIME_BODY_MIN.key),
                                        stageRatio = data.stageRatio,
                                        stageTime = data.stageTime,
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                                // The breathing-stability item needs breathing data on the
                                // session, in addition to the usual time-in-sleep guard.
                                if ((data.timeInSleep == null || data.timeInSleep != 0) && data.osa != null) {
                                    OsaStageItem(
                                        title = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.UNSTABLE_BREATH_TITLE.key),
                                        breathStability = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.UNSTABLE_BREATH_STABILIITY.key),
                                        breathStabilityError = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.UNSTABLE_BREATH_UNSTABILIITY.key),
                                        stage3Title = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.UNSTABLE_BREATH_STAGE_VERY_STABLE.key),
                                        stage2Title = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.UNSTABLE_BREATH_STAGE_STABLE.key),
                                        stage1Title = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.UNSTABLE_BREATH_STAGE_UNSTABLE.key),
                                        stageUnavailableTitle = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.UNSTABLE_BREATH_STAGE_VERY_UNSTABLE.key),
                                        osa = data.osa
                                    ) {
                                        // The item's click only raises the shared flag. The dialog
                                        // near the top of this function then renders, using the
                                        // breathing-model title, text and button.
                                        openDialog.value = true
                                    }
                                }

                                // Dummy reports get none of the erase, e-mail or suggestion
                                // controls, which keeps callbacks from firing for placeholder
                                // sessions.
                                if (!isDummy) {
                                    Spacer(modifier = Modifier.height(22.dp))
                                    // Passes the page index and the session id, so the caller can
                                    // remove the entry from its list and delete the session on its
                                    // side.
                                    EraseReport(
                                        text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.REPORT_ERASE_BUTTON.key),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight(),
                                        onEraseClicked = {
                                            onEraseReportClicked(page, data.sessionId)
                                        }
                                    )
                                    // The support e-mail link, drawn like the erase link above it.
                                    EraseReport(
                                        text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.REPORT_BUTTON_EMAIL.key),
                                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                        onEraseClicked = { onEmail() }
                                    )
                                    // A wide gap separates the suggestion block from the two links
                                    // above it.
                                    Spacer(modifier = Modifier.height(79.dp))
                                    SuggestionItem(
                                        messageText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_FEEDBACK_REPORT.key),
                                        buttonText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.BTN_FEEDBACK_REPORT.key),
                                        onSuggestionClicked = { onSuggestionClicked() }
                                    )
                                }
                                // A bottom gap added for every valid report, dummy or not, so the
                                // last item can scroll clear of the screen edge.
                                Spacer(modifier = Modifier.height(80.dp))
                            }
                        } else {
                            // Gets the remote-config object itself and looks up its own labels,
                            // except the erase text, which is passed in. Its note and erase
                            // callbacks are wrapped here to add this session's id and page index
                            // before they reach the caller.
                            InvalidReportView(
                                config = KotRemoteConfig,
                                sessionStartTime = data.sessionStartTime,
                                sessionEndTime = data.sessionEndTime,
                                sleepNote = data.sleepNote,
                                sleepNoteTags = data.sleepTags,
                                eraseReportText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.REPORT_ERASE_BUTTON.key),
                                modifier = Modifier.fillMaxSize(),
                                isIndicator = isIndicator,
                                onSuggestionClicked = { onSuggestionClicked() },
                                onEditSleepNote = { note, tags ->
                                    onEditSleepNote(data.sessionId, note, tags)
                                },
                                onEraseReportClicked = {
                                    onEraseReportClicked.invoke(page, data.sessionId)
                                },
                                onEmail = { onEmail() }
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
