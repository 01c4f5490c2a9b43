/*
 * Shows a modal information dialog for the report screen: a fixed-width rounded card with a close
 * icon, then an optional title, message and action button, each drawn only when its string is
 * non-null. Both the system dismiss request and the close icon call onDismiss, while the button
 * calls onClick. Neither callback hides the dialog by itself, so the caller must stop composing it
 * to close it.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray4
import ai.asleep.android_aaron.theme.gray5
import ai.asleep.android_aaron.theme.lightBlue1
import ai.asleep.android_aaron.theme.white
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun ReportInformationDialog(
    title: String?,
    message: String?,
    buttonText: String?,
    onDismiss: () -> Unit = {},
    onClick: () -> Unit = {}
) {
    // onDismissRequest fires on a back press or an outside tap. Since onDismiss defaults to a
    // no-op, the dialog stays on screen unless the caller removes it.
    Dialog(
        onDismissRequest = { onDismiss() }
    ) {
        Surface(
            modifier = Modifier
                .width(328.dp)
                .wrapContentHeight(),
            shape = RoundedCornerShape(24.dp),
            color = gray5
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 30.dp, top = 20.dp, end = 22.dp, bottom = 22.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The icon is aligned to End inside a Start-aligned column, so only it sits at the
                // right edge. It leads to the same onDismiss as the system request.
                Image(
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable { onDismiss() },
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = ""
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The 16dp spacer belongs to the title block, so with no title the message starts
                // right after the 4dp spacer.
                title?.let {
                    Text(
                        text = title,
                        color = white,
                        style = aaronTypo.headlineMedium
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                message?.let {
                    Text(
                        text = message,
                        color = gray1,
                        style = aaronTypo.bodySmall
                    )
                }

                // The 34dp gap sits inside the let, so a null buttonText leaves no empty space
                // below the message.
                buttonText?.let {
                    Spacer(modifier = Modifier.height(34.dp))

                    // Modifier order shapes the button. clip then background gives a rounded gray
                    // pill, and clickable before padding makes the padded area tappable too.
                    Text(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(18.dp))
                            .background(color = gray4)
                            .clickable {
                                onClick()
                            }
                            .padding(
                                horizontal = 16.dp,
                                vertical = 10.dp
                            )
                            .align(alignment = Alignment.CenterHorizontally),
                        text = buttonText,
                        color = lightBlue1,
                        style = aaronTypo.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * The preview passes all three strings so every optional section renders.
 */
@Preview
@Composable
fun ReportInformationDialogPreview() {
    ReportInformationDialog(
        title = "호흡 불안정이란?",
        message = "호흡 불안정 구간은 자는 동안 숨을 쉬지 않았거나 적게 쉰 때를 의미해요.\n\n호흡 안정도가 ‘약간 불안정' 또는 ‘불안정'이라면 전문가와의 상담을 권고해요.",
        buttonText = "\uD83D\uDD0E  더 자세히 알고 싶어요!"
    )
}
