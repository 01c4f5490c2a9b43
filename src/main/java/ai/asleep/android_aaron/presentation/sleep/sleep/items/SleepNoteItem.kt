/*
 * Draws a rounded, clickable sleep-note card and parses a stored JSON tag string into the tag set
 * the card shows. SleepNoteItem stacks a title row with an edit icon, the message and the tags,
 * and passes the tags to TagItems, which draws one Tag chip per key. Each tag key is looked up in
 * remote config and the result is what is shown. The fallbacks for an empty message and for no
 * tags also come from remote config.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep.items

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray2
import ai.asleep.android_aaron.theme.gray5
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.theme.white70
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig
import java.lang.reflect.Type

/**
 * 수면 기록 아이템
 *
 * @param message 수면 기록 내용
 * @param title 수면 기록 제목
 * @param tags 수면 기록 태그 목록
 */
@Composable
fun SleepNoteItem(
    title: String?,
    message: String?,
    tags: Set<String>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Modifier order matters here. Clip comes before background and clickable, so the fill and the
    // ripple follow the 24dp corners. Padding comes last, so the padded area still responds to
    // clicks.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(24.dp))
            .background(gray6)
            .clickable { onClick() }
            .padding(28.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
        ) {
            // weight(1f) gives the title all the width the icon leaves, which keeps the icon at
            // the right edge. A null title shows as empty text.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = title ?: "",
                color = white,
                style = aaronTypo.titleLarge
            )
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.baseline_edit_20),
                contentDescription = "",
                tint = gray1
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A null or empty message is replaced by the remote guide text in gray2, so the body is
        // never blank. A real message is shown in white70 and cut to two lines with an ellipsis.
        Text(
            text = if (message.isNullOrEmpty()) {
                KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_SLEEP_NOTE_GUIDE_TEXT.key)
            } else {
                message
            },
            color = if (message.isNullOrEmpty()) gray2 else white70,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = aaronTypo.bodyLarge.copy(lineHeight = 27.sp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        TagItems(
            tagKeys = tags,
        )
    }
}

/**
 * 태그 아이템 목록
 *
 * @param tagKeys 태그 키 목록
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagItems(
    tagKeys: Set<String> = emptySet()
) {
    // spacedBy only spaces chips horizontally. The gap between wrapped lines comes from each Tag's
    // bottom padding.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // With no tags, one gray1 placeholder chip is shown instead of an empty row.
        if (tagKeys.isEmpty()) {
            Tag(
                text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_SLEEP_NOTE_TAG_NONE.key),
                color = gray1
            )
        } else {
            tagKeys.forEach {
                Tag(
                    text = KotRemoteConfig.getRemoteString(it)
                )
            }
        }
    }
}

/**
 * 수면 기록 태그 아이템
 *
 * @param text 태그 텍스트
 * @param color 태그 텍스트 색상
 */
@Composable
fun Tag(
    text: String,
    color: Color = white
) {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(bottom = 12.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(gray5)
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Text(
            text = text,
            color = color,
            style = aaronTypo.labelLarge,
        )
    }
}

@Preview
@Composable
fun SleepNoteItemPreview() {
    SleepNoteItem(
        tags = setOf("🍺 술","☕️ 커피",
            "🏋🏻️ 운동",
            "😴 낮잠",
            "🥱 피곤",
            "\ufe0f🚬 담배"),
        title = "수면기록",
        message = "수면과 관련된 일들을 기록해보세요.",
        onClick = {},
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    )
}

/**
 * The extension and the top-level function would otherwise compile to the same static JVM method
 * taking a String, so the extension gets a distinct JVM name.
 */
@JvmName("sleepNoteTagsOf")
fun String?.sleepNoteTags(): Set<String> = sleepNoteTags(this)

/**
 * Null or empty input gives an empty set. Otherwise Gson reads the JSON array as a set, so
 * ["a","a","b"] gives {"a","b"}. Malformed JSON is not caught here, so Gson's exception reaches
 * the caller.
 */
fun sleepNoteTags(tagJson: String?): Set<String> {
    val tags = if (!tagJson.isNullOrEmpty()) {
        val typeToken: Type =
            TypeToken.getParameterized(
                MutableSet::class.java,
                String::class.java
            )
                .type
        val list =
            Gson().fromJson<Set<String>>(
                tagJson,
                typeToken
            )
        list
    } else {
        emptySet()
    }
    return tags
}
