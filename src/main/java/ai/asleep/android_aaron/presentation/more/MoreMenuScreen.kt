/*
 * Reads five LiveData values from the view model as Compose state and pulls every label, header
 * and menu entry from the remote config manager on each recomposition. User actions go one way:
 * analytics are logged first, then the view model setter or a caller-supplied callback runs. The
 * screen keeps no state of its own beyond scroll position, so what it shows changes only when the
 * LiveData values or the remote config results change.
 */
package ai.asleep.android_aaron.presentation.more

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.component.ListItem
import ai.asleep.android_aaron.presentation.component.Section
import ai.asleep.android_aaron.presentation.component.SleeSwtich
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.convertTo12FormatString
import ai.asleep.android_aaron.utils.trackEvent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import co.ab180.airbridge.Airbridge

import kotlin.collections.mapOf
import kotlin.text.split

/**
 * Settings menu built from remote config: remote menu items, a quote toggle, the sleep reminder
 * row and the version, license and UUID footer; clicks are passed to the callbacks.
 */
@Composable
fun MoreMenuScreen(
    model: MoreAgreementViewModel = hiltViewModel(),
    remoteConfigManager: RemoteConfigManager,
    moreMenuClicked: (MoreItem) -> Unit,
    onSleepReminderClick: () -> Unit,
    onUuidClicked: (String) -> Unit,
    onGoMarket: () -> Unit,
    onOpenSourceClicked: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Each observed value is null until its LiveData first emits, which is why the quote switch
    // and the reminder row below are guarded on non-null values.
    val enableQuote by model.enableQuote.observeAsState()
    val sleepReminderTime by model.sleepReminderTime.observeAsState()
    val enableSleepReminder by model.enableSleepReminder.observeAsState()
    val isNotificationEnabled by model.isNotificationEnabled.observeAsState()
    val customerUUID by model.customerUUIDLiveData.observeAsState()

    Column(
        modifier = Modifier
            .background(black)
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val moreItems = remoteConfigManager.moreItems()
        // A null list from remote config shows no items. Each item becomes a row whose click goes
        // to moreMenuClicked.
        moreItems?.forEach { item ->
            ListItem(title = item.title, body = item.body, hasIcon = item.hasIcon) {
                // The Airbridge event is sent only when the item carries a cdpKey, but the click
                // is forwarded either way.
                item.cdpKey?.let { key ->
                    Airbridge.trackEvent(
                        category = key,
                        customAttributes = mapOf(EventCategory.SCREEN_NAME.key to "more")
                    )
                }
                moreMenuClicked.invoke(item)
            }
        }

        Spacer(modifier = Modifier.height(48.dp))

        // A missing section title falls back to an empty string, so the Section still gets a
        // header.
        val moreTopSection = remoteConfigManager.moreListSetting() ?: ""

        Section(moreTopSection)
        Spacer(modifier = Modifier.height(16.dp))

        Row(modifier = Modifier
            .fillMaxWidth()
            .background(gray6)
            .padding(start = 40.dp, end = 32.dp)
            .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start, // Aligns children to the left
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                remoteConfigManager.moreQuote() ?: "",
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                style = aaronTypo.titleMedium,
                color = white
            )
            Spacer(modifier = Modifier.width(24.dp))
            // The switch appears only after enableQuote has emitted; before that the row holds
            // just the quote text.
            enableQuote?.let {
                SleeSwtich(checked = it) { state ->
                    trackEvent(
                        EventCategory.CLICK_STATUS_QUOTE_MORE,
                        mapOf("status_more_quote" to state),
                    )
                    model.enableQuote(state)
                }
            }
        }

        // Both values must have emitted, or the reminder row is left out.
        if (sleepReminderTime != null && enableSleepReminder != null) {
            // Three cases. If notifications are off or not yet known, the row has no body. If the
            // reminder is on, the body is the formatted time. If it is off, the body is the remote
            // off-text.
            val bodyText: String? = if (isNotificationEnabled != true) {
                null
            } else if (enableSleepReminder == true) {
                // Expects "H:mm" with integers on both sides; for example, "22:30" becomes
                // convertTo12FormatString(22, 30). Another shape makes toInt or the [1] index
                // throw.
                sleepReminderTime?.let {
                    convertTo12FormatString(
                        it.split(":")[0].toInt(),
                        it.split(":")[1].toInt(),
                    )
                }
            } else {
                remoteConfigManager.textAlarmOffBody()
            }
            ListItem(
                title = remoteConfigManager.moreSleepAlarm() ?: "",
                body = bodyText,
                hasIcon = true
            ) {
                // enableSleepReminder is non-null here because of the guard above, so the event
                // logs the current on or off state.
                trackEvent(
                    EventCategory.CLICK_STATUS_SLEEP_ALARM_SETTING_MORE,
                    mapOf("status_more_sleepalarm_setting" to enableSleepReminder),
                )
                onSleepReminderClick.invoke()
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // BottomCenter sets this column's place inside a Box that wraps its content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(16.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(40.dp))

                // The remote version template is filled by String.format with the two literal
                // arguments. If the config returns null, the text is empty but can still be
                // clicked.
                Text(
                    remoteConfigManager.currentVersion()
                        ?.format("2.2.1", "Live") ?: "",
                    style = aaronTypo.labelMedium,
                    color = gray1,
                    modifier = Modifier.clickable {
                        onGoMarket()
                    }
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    remoteConfigManager.openSourceLicense() ?: "",
                    style = aaronTypo.labelMedium.copy(textDecoration = TextDecoration.Underline),
                    color = gray1,
                    modifier = Modifier.clickable {
                        onOpenSourceClicked.invoke()
                    }
                )
                // This install's id for support, copied on a tap.
                customerUUID?.let { uuid ->
                    Spacer(modifier = Modifier.height(6.dp))
                    // Shown only once the view model has emitted an id; the raw uuid is passed to
                    // the callback without the "UUID: " prefix.
                    Text(
                        "UUID: $uuid",
                        style = aaronTypo.labelMedium,
                        color = gray1,
                        modifier = Modifier.clickable { onUuidClicked(uuid) }
                    )
                }
                // Leaves space at the end of the scroll so the last footer line can scroll clear
                // of the screen's bottom edge.
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
    }
}
