package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The underlined "erase this report" link at the foot of a report. Only the text is clickable; the
 * caller asks for confirmation before deleting.
 */
@Composable
fun EraseReport(
    text: String,
    modifier: Modifier = Modifier,
    onEraseClicked: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier
                .testTag("erase_report")
                .clickable { onEraseClicked() }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = gray1,
            style = aaronTypo.bodySmall.copy(textDecoration = TextDecoration.Underline)
        )
    }
}

@Preview
@Composable
fun EraseReportPreview() {
    EraseReport(text = "리포트 삭제하기", onEraseClicked = {})
}
