/*
 * Stateless Compose building blocks for settings-style lists: a tappable row with a title, an
 * optional body and an optional chevron; a black section header; and a row variant that adds a
 * labelled switch under a divider. Each row keeps a remembered interaction source only to swap its
 * background between gray6 and gray5 while pressed. Tap and toggle events go straight to caller
 * lambdas. The two sample composables stack the variants on black with 2dp gaps, so the gaps show
 * as dark separators.
 */
package ai.asleep.android_aaron.presentation.component

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray5
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.white
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun ListItem(
    title: String,
    body: String? = null,
    hasIcon: Boolean = false,
    onClick: () -> Unit
) {
    // The source is remembered so the same instance survives recomposition; a fresh one on each
    // pass would drop the pressed state in the middle of a touch.
    val source = remember { MutableInteractionSource() }
    val isPressed by source.collectIsPressedAsState()

    // Modifier order matters here. The background comes before the padding, so the pressed tint
    // fills the whole padded area. Passing the source to clickable with a null indication means
    // the only press feedback is the gray5/gray6 swap, with no ripple. The two padding calls add
    // up to 24dp top and bottom, 40dp at the start and 32dp at the end.
    Row(
        modifier = Modifier
            .background(if (isPressed) gray5 else gray6)
            .clickable(interactionSource = source, indication = null, onClick = { onClick() })
            .padding(vertical = 24.dp)
            .padding(start = 40.dp, end = 32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weight takes all width the chevron leaves, so long text wraps inside the column
        // instead of pushing the icon off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                title, color = white, style = aaronTypo.titleMedium
            )
            // The 8dp spacer sits inside the let, so a title-only row gets no gap under the title.
            body?.let {
                Spacer(Modifier.height(8.dp))
                Text(
                    it, color = gray1, style = aaronTypo.bodySmall
                )
            }
        }
        // With the icon, the 24dp spacer keeps wrapped text away from the chevron. Without it, the
        // text column takes the full width.
        if (hasIcon) {
            Spacer(Modifier.width(24.dp))
            Image(
                painter = painterResource(id = R.drawable.icon_chevron_right),
                contentDescription = ""
            )
        }
    }
}

@Preview
@Composable
fun ListItemPreview() {
    // Shows the four combinations of body present or absent and icon shown or hidden.
    Column(
        modifier = Modifier.background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ListItem(
            "텍스트는 서버에서 받아오기도 하고, 리모트 컨피그에서 받아오기도 합니다.",
            "텍스트는 서버에서 받아옵니다. 리모트 컨피그에서 받아올 수도 있습니다.",
            hasIcon = true,
            onClick = { })
        Spacer(Modifier.height(2.dp))
        ListItem(
            "텍스트는 서버에서 받아오기도 하고, 리모트 컨피그에서 받아오기도 합니다.",
            "텍스트는 서버에서 받아옵니다. 리모트 컨피그에서 받아올 수도 있습니다.",
            hasIcon = false,
            onClick = { })
        Spacer(Modifier.height(2.dp))
        ListItem(
            "텍스트는 서버에서 받아오기도 하고, 리모트 컨피그에서 받아오기도 합니다.",
            hasIcon = true,
            onClick = { })
        Spacer(Modifier.height(2.dp))
        ListItem("개발자에게 문의하기", hasIcon = false, onClick = { })
        Spacer(Modifier.height(2.dp))
        ListItem("약관 및 동의 내용", hasIcon = true, onClick = { })
    }
}

@Composable
fun Section(title: String) {
    // The 86dp end padding, wider than the rows' 32dp, makes header text wrap well short of the
    // right edge.
    Text(
        title, modifier = Modifier
            .background(Color.Black)
            .padding(vertical = 8.dp)
            .padding(start = 40.dp, end = 86.dp), color = Color.White, style = aaronTypo.titleMedium
    )
}

@Composable
fun SwitchedListItem(
    title: String,
    body: String? = null,
    hasIcon: Boolean = false,
    agreeTitle: String,
    checked: Boolean = false,
    onClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit
) {
    // Only the upper row reads this source, so the press tint never reaches the divider or the
    // switch row beneath it.
    val source = remember { MutableInteractionSource() }
    val isPressed by source.collectIsPressedAsState()
    // The gray6 background on the outer column fills the divider and switch area, which have no
    // background of their own.
    Column(
        modifier = Modifier.background(gray6),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bottom padding is 16dp rather than the 24dp used by ListItem, because the divider
        // and the switch row follow directly underneath.
        Row(
            modifier = Modifier
                .clickable(interactionSource = source, indication = null, onClick = { onClick() })
                .background(if (isPressed) gray5 else gray6)
                .padding(start = 40.dp, top = 24.dp, end = 32.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    title, color = Color.White, style = aaronTypo.titleMedium
                )
                body?.let {
                    Spacer(Modifier.height(8.dp))
                    // The body uses labelLarge, whereas ListItem uses bodySmall.
                    Text(
                        it, color = gray1, style = aaronTypo.labelLarge
                    )
                }
            }
            if (hasIcon) {
                Spacer(Modifier.width(24.dp))
                Image(
                    painter = painterResource(id = R.drawable.icon_chevron_right),
                    contentDescription = ""
                )
            }
        }
        // The 40dp horizontal padding insets the divider to line up with the text start, leaving
        // gaps at both sides.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .padding(horizontal = 40.dp), color = gray5
        )
        Spacer(Modifier.height(10.dp))
        // This row has no click handler, so tapping the label does not fire onClick; only
        // SleeSwtich reports changes.
        Row(
            modifier = Modifier.padding(start = 40.dp, end = 32.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight lets the label wrap beside the switch, and the vertical centring keeps a
            // one-line label level with it.
            Text(
                agreeTitle,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                color = gray1,
                style = aaronTypo.titleMedium
            )
            Spacer(Modifier.width(39.dp))
            // The checked value and the callback pass straight through; this composable holds no
            // state of its own for the switch.
            SleeSwtich(checked = checked, onCheckedChange = onCheckedChange)
        }
    }
}

@Composable
fun ListSwitchedItem() {
    // Builds the same grid of body and icon combinations as the ListItem preview, under a section
    // header, with checked alternating between rows.
    Column(
        modifier = Modifier.background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Section("섹션에 쓰이는 타이틀입니다. 두줄도 되고요")
        Spacer(Modifier.height(2.dp))
        SwitchedListItem(
            "텍스트는 서버에서 받아오기도 하고, 리모트 컨피그에서 받아오기도 합니다.",
            "텍스트는 서버에서 받아옵니다. 리모트 컨피그에서 받아올 수도 있습니다.",
            hasIcon = true,
            onClick = { },
            agreeTitle = "동의 - 현재는 동의로만 사용되고 있긴 합니다.",
            onCheckedChange = {},
            checked = true
        )
        Spacer(Modifier.height(2.dp))
        SwitchedListItem(
            "텍스트는 서버에서 받아오기도 하고, 리모트 컨피그에서 받아오기도 합니다.",
            "텍스트는 서버에서 받아옵니다. 리모트 컨피그에서 받아올 수도 있습니다.",
            hasIcon = false,
            onClick = { },
            agreeTitle = "동의 - 현재는 동의로만 사용되고 있긴 합니다.",
            onCheckedChange = {},
            checked = false
        )
        Spacer(Modifier.height(2.dp))
        SwitchedListItem(
            "텍스트는 서버에서 받아오기도 하고, 리모트 컨피그에서 받아오기도 합니다.",
            hasIcon = true,
            onClick = { },
            agreeTitle = "동의 - 현재는 동의로만 사용되고 있긴 합니다.",
            onCheckedChange = {},
            checked = true
        )
        Spacer(Modifier.height(2.dp))
        SwitchedListItem(
            "텍스트는 서버에서 받아오기도 하고, 리모트 컨피그에서 받아오기도 합니다.",
            hasIcon = false,
            onClick = { },
            agreeTitle = "동의 - 현재는 동의로만 사용되고 있긴 합니다.",
            onCheckedChange = {},
            checked = false
        )
    }
}
