/*
 * Builds a scrolling report screen from remote-config text and the session's own data, and keeps
 * no state of its own. Most labels come from the optional config parameter, but the sleep-note
 * title and the e-mail link text are read from KotRemoteConfig directly. Taps change nothing here:
 * they go up through the four callbacks, and the sleep-note tap hands back the same note and tag
 * list it was given.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.data.config.RemoteConfigManager.ConfigParam.REPORT_BUTTON_EMAIL
import ai.asleep.android_aaron.data.config.RemoteConfigManager.ConfigParam.REPORT_INVALID_BODY
import ai.asleep.android_aaron.data.config.RemoteConfigManager.ConfigParam.REPORT_INVALID_TITLE
import ai.asleep.android_aaron.data.config.RemoteConfigManager.ConfigParam.REPORT_INVALID_TITLE_END
import ai.asleep.android_aaron.data.config.RemoteConfigManager.ConfigParam.REPORT_INVALID_TITLE_START
import ai.asleep.android_aaron.data.config.RemoteConfigManager.ConfigParam.REPORT_INVALID_TITLE_TRACKINGTIME
import ai.asleep.android_aaron.data.config.RemoteConfigManager.ConfigParam.SLEEP_SLEEP_NOTE_TITLE
import ai.asleep.android_aaron.presentation.sleep.sleep.items.SleepNoteItem
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.utils.convertReportDataFormatWithMonth
import ai.asleep.android_aaron.utils.orEmpty
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig

/**
 * Report screen for a session without a valid report: explanation, tracked times, sleep note,
 * an erase action and the support e-mail link, in one scrolling column.
 */
@Composable
fun InvalidReportView(
    config: KotRemoteConfig? = null,
    sessionStartTime: String?,
    sessionEndTime: String?,
    sleepNote: String?,
    sleepNoteTags: List<String>?,
    eraseReportText: String?,
    modifier: Modifier = Modifier,
    isIndicator: Boolean,
    onEditSleepNote: (String?, List<String>?) -> Unit,
    onEraseReportClicked: () -> Unit,
    onSuggestionClicked: () -> Unit,
    onEmail: () -> Unit,
) {
    // The caller's modifier comes first, then the black background and full size, so a caller can
    // set size or padding around the whole screen.
    Box(
        modifier = modifier
            .background(black)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Scrolling is applied before the horizontal padding, so the 16dp inset sits inside the
        // scrolled content.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            // When isIndicator is true the 24dp top gap is skipped and the description starts at
            // the very top.
            if (!isIndicator) {
                Spacer(modifier = Modifier.height(24.dp))
            }
            // If config is null, the safe calls pass null for every text taken from it here and in
            // InvalidTimeItem.
            InvalidDescriptionItem(
                title = config?.getRemoteString(REPORT_INVALID_TITLE.key)
                    ?.orEmpty(),
                sleepNote = config?.getRemoteString(
                    REPORT_INVALID_BODY.key
                )?.orEmpty(),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Both raw session times go through convertReportDataFormatWithMonth with false before
            // display, and they may still be null at that point.
            InvalidTimeItem(
                title = config?.getRemoteString(
                    REPORT_INVALID_TITLE_TRACKINGTIME.key
                )?.orEmpty(),
                startText = config?.getRemoteString(
                    REPORT_INVALID_TITLE_START.key
                )?.orEmpty(),
                startTime = convertReportDataFormatWithMonth(sessionStartTime, false),
                endText = config?.getRemoteString(
                    REPORT_INVALID_TITLE_END.key
                )?.orEmpty(),
                endTime = convertReportDataFormatWithMonth(sessionEndTime, false),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The title comes from KotRemoteConfig, not from config. Tags become a set, so
            // duplicate tags collapse. A null list gives a null set before orEmpty is applied.
            SleepNoteItem(
                title = KotRemoteConfig.getRemoteString(SLEEP_SLEEP_NOTE_TITLE.key),
                message = sleepNote,
                tags = sleepNoteTags?.toSet().orEmpty(),
                onClick = { onEditSleepNote(sleepNote, sleepNoteTags) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A null eraseReportText is passed through orEmpty before it is shown. The tap only
            // calls onEraseReportClicked and removes nothing itself.
            EraseReport(
                text = eraseReportText.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                onEraseClicked = { onEraseReportClicked() }
            )
            // The support e-mail link, drawn like the erase link above it.
            EraseReport(
                text = KotRemoteConfig.getRemoteString(REPORT_BUTTON_EMAIL.key),
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                onEraseClicked = { onEmail() }
            )
            // The 79dp of blank space is part of the scroll content, so the last link can be
            // scrolled that far above the bottom edge.
            Spacer(modifier = Modifier.height(79.dp))
        }
    }
}
