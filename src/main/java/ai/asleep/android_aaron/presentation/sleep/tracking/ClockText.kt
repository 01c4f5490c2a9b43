/*
 * Shows the current time of day as a text that keeps itself up to date. A remembered state holds
 * the latest millisecond timestamp, and a coroutine started with the composition overwrites it
 * every quarter second. Each write recomposes the text, which reformats the timestamp with the
 * platform date formatter. The preview draws it centered on a black column.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.theme.paleBlue1
import ai.asleep.android_aaron.theme.pretendard

import android.text.format.DateUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.delay

/**
 * 폼 팩터에서 표준 시계를 업데이트합니다.
 *
 * @param modifier Text 에 적용된 수정자
 * @param textStyle Text 에 적용된 텍스트 스타일
 */

@Composable
fun ClockText(modifier: Modifier = Modifier, textStyle: TextStyle){

    // remember keeps one state object across recompositions, so the loop below writes to the same
    // instance the text reads.
    val time = remember {
        mutableStateOf(System.currentTimeMillis())
    }

    // The key is the state object, which never changes, so the loop starts once and is cancelled
    // when ClockText leaves the composition.
    LaunchedEffect(time) {
        while (true) {
            // With a 250 ms poll, a new minute appears at most about a quarter second late.
            delay(250)
            time.value = System.currentTimeMillis()
        }
    }

    val context = LocalContext.current
    // FORMAT_SHOW_TIME yields only the time of day, with no date.
    val timeText = DateUtils.formatDateTime(
        context,
        time.value,
        DateUtils.FORMAT_SHOW_TIME
    )

    Text(
        text = timeText,
        modifier = modifier,
        style = textStyle,
    )
}

@Preview
@Composable
fun ClockTextPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.Start,
    ) {
        ClockText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            TextStyle(
                color = paleBlue1,
                fontSize = 45.sp,
                fontWeight = FontWeight.W400,
                fontFamily = pretendard,
                textAlign = TextAlign.Center,
            )
        )
    }
}
