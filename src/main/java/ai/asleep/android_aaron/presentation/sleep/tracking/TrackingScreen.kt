/*
 * Renders the sleep-tracking screen in Compose: a black backdrop with top and bottom gradients, a
 * wave view driven by sound-decibel readings, a clock, an alarm pill, an optional loading spinner
 * and a wake-up button. State comes from the TrackingViewModel's LiveData values observed as
 * Compose state, so each new value recomposes the parts that read it. The wave view is built once
 * through AndroidView and captured into a local reference in its update callback. That reference
 * is then started and stopped by OnLifecycleEvent on resume and pause, and fed new progress
 * whenever the decibel value changes. Labels come from KotRemoteConfig keys, and the two callbacks
 * hand navigation back to the caller: time change only for a timed alarm, wake-up only while the
 * model reports an open session.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.base.loadingView
import ai.asleep.android_aaron.presentation.component.TintedButton
import ai.asleep.android_aaron.presentation.sleep.tracking.wave.WaveFeedBackView
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.gray2
import ai.asleep.android_aaron.theme.paleBlue1
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.convertTo12FormatString
import ai.asleep.android_aaron.utils.getBeforeRangeMin
import ai.asleep.android_aaron.utils.trackEvent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig

import timber.log.Timber

/**
 * The view model comes from Hilt by default, and a caller may pass its own. The two lambdas are
 * the only ways the screen leaves, and each is called only when its gate in the body passes.
 */
@Composable
fun TrackingScreen(
    model: TrackingViewModel = hiltViewModel(),
    onTimeChangedClicked: () -> Unit,
    onWakeUpClicked: () -> Unit
) {
    // Each observeAsState value is null until its LiveData emits, so the reads below handle null.
    // The decibel falls back to 0.3, the alarm text to an empty string, and the loading check to
    // hidden.
    val soundDecibel = model.soundDecibelLiveData.observeAsState()
    val alarmTime = model.alarmTimeFlow.observeAsState()
    // Compared below against 1 (no alarm) and 2 (timed alarm). Any other value gets a transparent
    // pill, the filled bell icon in pale blue, empty text and a tap that does nothing.
    val alarmState = model.getAlarmState()
    val loadingState = model.loadingLiveData.observeAsState()
    val sleepTime = model.sleepTime.observeAsState()
    val alarmRange = model.alarmRange.observeAsState()
    // Holds the wave view once AndroidView hands it over in update. Until then the null-safe calls
    // in the lifecycle handler and the decibel effect do nothing.
    var waveHeader: WaveFeedBackView? = null

    // Ties the wave animation to the host lifecycle: resume starts it and pause stops it, so it
    // runs only while the screen is resumed.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Timber.tag("mira").d("startEnimation : $waveHeader")
                waveHeader?.start()
            }
            Lifecycle.Event.ON_PAUSE -> {
                Timber.tag("mira").d("stopEnimation: $waveHeader")
                waveHeader?.stop()
            }
            else -> {}
        }
    }

    // Keyed on the decibel value, so it reruns on each new reading. Progress is the reading
    // divided by 180: 90 gives 0.5 and 45 gives 0.25. A null reading gives 0.3, the same value the
    // view starts with.
    LaunchedEffect(soundDecibel.value) {
        waveHeader?.apply {
            setProgress(soundDecibel.value?.div(180f) ?: 0.3f)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(black)
    ) {
        // 상단 수직 그라데이션 (위에서 아래로)
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.4f) // 화면 높이의 40% 범위 내에서만 그라데이션 적용
                .align(Alignment.TopCenter) // 상단 중앙에 정렬
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color(0xFF21212C), Color(0x0021212C))
                    )
                )
        )

        // 하단 수직 그라데이션 (아래에서 위로)
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.4f) // 화면 높이의 40% 범위 내에서만 그라데이션 적용
                .align(Alignment.BottomCenter) // 하단 중앙에 정렬
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color(0x0021212C), Color(0xFF21212C))
                    )
                )
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
        ) {
            // The factory runs once to build and configure the wave view. The update block runs
            // after it and again on recomposition, and stores the view only while no reference is
            // held.
            AndroidView(
                factory = { context ->
                    WaveFeedBackView(context).apply {
                        setColorAlpha(0.3f)
                        // The starting progress matches the 0.3 fallback used by the decibel
                        // effect, so the wave does not jump before the first reading arrives.
                        setProgress(0.3f)
                        setVelocity(5.3f)
                        setGradientAngle(270)
                        // A Y scale of -1 mirrors the wave vertically inside its 120 dp box, where
                        // it sits at the bottom.
                        setScaleY(-1.0f)
                        // Three newline-separated specs of five comma-separated numbers each,
                        // passed as one string to WaveFeedBackView.
                        setWaves("70,25,1.4,1.4,-26\n100,5,1.4,1.2,15\n420,0,1.15,1,-10")
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                update = { view ->
                    if (waveHeader == null) {
                        waveHeader = view
                    }
                },
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.TopCenter)
        ) {
            Spacer(modifier = Modifier.height(32.dp))

            //상단 텍스트
            val text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TRACKING_TEXT_SLEEP_TRACKING.key)
            // This heading, the no-alarm label and the wake-up label are all read from remote
            // config during composition, so the shown text follows the fetched config values.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = gray2,
                textAlign = TextAlign.Center,
                style = aaronTypo.titleMedium
            )

            Spacer(modifier = Modifier.height(82.dp))

            //시간
            ClockText(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
                textStyle = TextStyle(
                    color = paleBlue1,
                    fontSize = 50.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                ))
            Spacer(modifier = Modifier.height(8.dp))

            //알람 (alarmState 1: 알람 없음, 2: 시간 알람)
            val backgroundColor = when {
                // A faint white pill marks no alarm, and a translucent blue pill marks a timed
                // alarm.
                alarmState == 1 -> Color(0x0FFFFFFF)
                alarmState == 2 -> Color(0x338097BE)
                else -> Color.Transparent
            }
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(12.dp))
                    .background(backgroundColor)
                    .clickable {
                        // Only a timed alarm can be changed from here. Taps on the pill in any
                        // other state are ignored.
                        if (alarmState == 2) {
                            onTimeChangedClicked()
                        }
                    }
                    .padding(horizontal = 16.dp, vertical = 9.5.dp)
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
            ) {

                // The crossed-out bell appears only for state 1; every other state, including
                // unknown ones, shows the normal bell.
                val icon = if (alarmState == 1) {
                    painterResource(R.drawable.notifications_off)
                } else {
                    painterResource(R.drawable.notifications)
                }
                Icon(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    tint = if (alarmState == 1) {
                        gray2
                    } else {
                        paleBlue1
                    }
                )

                Spacer(modifier = Modifier.width(8.dp))

                val alarmCopyText = when {
                    alarmState == 1 -> KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TRACKING_ALARM_TIME_NO_ALARM.key)
                    alarmState == 2 -> {
                        // For a timed alarm the text depends on the range. With a range of 0, or a
                        // sleepTime from 1 up to range − 1, only the alarm time is shown.
                        // Otherwise the text shows a window, from the time getBeforeRangeMin
                        // derives from the alarm and the range up to the alarm time itself. For
                        // example, with a range of 30, a sleepTime of 10 shows one time, while 0
                        // or 45 shows the window. A null range or a null alarm time gives empty
                        // text.
                        alarmRange.value?.let { range ->
                            if (alarmRange.value == 0 || sleepTime.value in 1 until range) {
                                alarmTime.value?.let { convertTo12FormatString(it.first, it.second) } ?: ""
                            } else {
                                alarmTime.value?.let {
                                    val oAlarmTime = getBeforeRangeMin(
                                        Pair(it.first, it.second),
                                        range
                                    )
                                    "${
                                        convertTo12FormatString(
                                            oAlarmTime.first,
                                            oAlarmTime.second
                                        )
                                    } ~ ${
                                        convertTo12FormatString(
                                            it.first,
                                            it.second
                                        )
                                    }"
                                }
                            }
                        } ?: ""
                    }
                    else -> {
                        ""
                    }
                }

                Text(
                    text = "$alarmCopyText",
                    color = if (alarmState == 1) { gray2
                    } else {
                        paleBlue1
                    },
                    style = aaronTypo.titleMedium
                )
            }
        }

        // The spinner is shown only while the loading value is true; false or a not-yet-emitted
        // null leaves it out. It is declared after the other content in the Box, so it draws on
        // top of it at the centre.
        if (loadingState.value == true) {
            AndroidView(
                factory = { context -> loadingView(context = context) },
                modifier = Modifier
                    .size(33.dp)
                    .align(Alignment.Center)
            )
        }

        // Aligned to the bottom of the outer Box, so the button stays 32 dp above the screen edge
        // whatever the top content's height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
        ) {
            //수면 마치기 버튼
            TintedButton(modifier = Modifier
                .fillMaxWidth()
                .height(53.dp)
                .padding(horizontal = 16.dp)
                .testTag("wakeup_tracking")
            ,
                KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TRACKING_BUTTON_WAKEUP.key), onClick = {
                    if(model.isOpenSession()) {
                        // The click is logged before navigating. Both happen only while the model
                        // reports an open session; otherwise the tap is ignored.
                        trackEvent(EventCategory.CLICK_WAKEUP_TRACKING, "tracking")
                        onWakeUpClicked()
                    }
                })
            Spacer(modifier = Modifier.height(32.dp))
        }
    }

}

/**
 * Reads the minimum sleep length in minutes from remote config as a Long. toInt narrows it by
 * keeping only the low 32 bits, so values outside the Int range wrap around.
 */
fun getSleepTimMinimum():Int {
    return KotRemoteConfig.getRemoteLong(RemoteConfigManager.ConfigParam.SLEEP_TIME_MINIMUM_MINS.key).toInt()
}

/**
 * Registers a lifecycle observer on the current LocalLifecycleOwner and forwards every event, with
 * its owner, to onEvent.
 */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // rememberUpdatedState lets the observer always call the newest onEvent lambda, without
    // re-registering each time the caller recomposes with a new lambda.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // Keyed on the owner, so a new owner disposes the old observer and registers on the new
    // lifecycle. Removing the observer in onDispose stops events from reaching a composition that
    // has left the screen.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { owner, event ->
            eventHandler.value(owner, event)
        }

        // Adding an observer to a lifecycle that is already resumed replays the events up to the
        // current state, ON_RESUME included. The wave handler above therefore still sees a resume
        // when the screen enters composition while already in the foreground.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
