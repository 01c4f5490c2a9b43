/*
 * Renders a full-screen sleep-note editor: a header with back and confirm actions, a scrolling
 * text field, and a bottom row of toggleable tag chips whose keys come from remote config. The
 * note text and tag selections are written into SleepNoteDetailViewModel as the user edits, so the
 * back and confirm paths both leave the view model holding the latest input. Confirm also logs an
 * analytics event with the note and tags before calling its navigation callback. When
 * RemoteConfigManager is null, every remote string falls back to empty and the tag list is empty.
 */
package ai.asleep.android_aaron.presentation.sleep.note

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.gray2
import ai.asleep.android_aaron.theme.lightBlue1
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.theme.white70
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.trackEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig

@Composable
fun SleepNoteDetailScreen(
    remoteConfigManager: RemoteConfigManager? = null,
    viewModel: SleepNoteDetailViewModel = hiltViewModel(),
    onNavigationBack: () -> Unit,
    onConfirmButtonClick: () -> Unit
) {
    val scrollState = rememberScrollState()
    // The field is seeded once from the view model with the caret at the end; for a stored note
    // "abc" the selection is TextRange(3), placing the caret after the last character.
    var textState by remember { mutableStateOf(TextFieldValue(viewModel.sleepNoteText, TextRange(viewModel.sleepNoteText.length))) }
    // The same FocusRequester instance survives recomposition because it is remembered, so the
    // field's focusRequester modifier and the launch effect below share one object.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }

    // Keyed on Unit, this runs only when the screen first enters composition, so the note field is
    // focused once on open.
    LaunchedEffect(Unit) {
        focusRequester.value.requestFocus()
    }

    // Keep the caret visible while typing at the end of the note
    LaunchedEffect(scrollState.maxValue) {
        // Scrolls only when the caret sits at the very end. For example, with 120 characters and
        // the selection ending at 120 it scrolls to the bottom; with the selection ending at 50
        // the user is editing mid-text and the scroll position is left alone.
        if (textState.text.length == textState.selection.end) {
            scrollState.scrollTo(scrollState.maxValue)
        }
    }
    // Starts false, so confirm stays disabled until the user types or toggles a tag; nothing sets
    // it back to false.
    var isEdit by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(black),
    ) {
        // weight(1f) gives this column all height left after the tag row, which keeps the chips
        // pinned to the bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            Row (
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .padding(end = 20.dp)
                    .fillMaxWidth()
            ){
                Icon(
                    painter = painterResource(id = R.drawable.icon_back),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // The text is copied before navigating, so the view model holds the
                            // field's current contents when the screen is left.
                            viewModel.sleepNoteText = textState.text
                            onNavigationBack()
                        },
                    tint = Color.Unspecified
                )


                // The title takes the remaining row width through weight(1f), which pushes the
                // confirm button to the far end.
                Text(
                    text = remoteConfigManager?.sleepSleepNoteTitle() ?: "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f)
                        .wrapContentHeight(),
                    color = white,
                    style = aaronTypo.headlineMedium,
                )

                // The text is written to the view model first, so the logged "sleepnote" value
                // matches what was typed; the tag keys and values are logged alongside it before
                // the confirm callback runs.
                PrimaryButton(
                    modifier = Modifier.wrapContentWidth(),
                    text = remoteConfigManager?.sleepNoteConfirm() ?: "",
                    enabled = isEdit,
                    onClick = {
                        viewModel.sleepNoteText = textState.text
                        trackEvent(EventCategory.CLICK_CONFIRM_SLEEP_SLEEP_NOTE,
                            "sleep",
                            mapOf(
                                "sleepnote" to viewModel.sleepNoteText,
                                "tag_key" to viewModel.selectedTagList,
                                "tag_value" to viewModel.selectedValueList,
                            )
                        )
                        onConfirmButtonClick()

                    }
                )
            }

            // Each edit marks the screen as edited, replaces the whole TextFieldValue so the caret
            // position is kept, and mirrors the text into the view model.
            BasicTextField(
                value = textState,
                onValueChange = {
                    isEdit = true
                    textState = it
                    viewModel.sleepNoteText = textState.text
                },
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .padding(bottom = 24.dp)
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .border(1.dp, Color.Transparent)
                    .focusRequester(focusRequester.value)
                ,

                textStyle = aaronTypo.titleMedium.copy(color = if (textState.text.isNotEmpty()) white else lightBlue1, lineHeight = 29.sp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Default),
                cursorBrush = SolidColor(white),
                decorationBox = { innerTextField ->
                    if (textState.text.isEmpty()) {
                        // The placeholder is drawn only while the text is empty; innerTextField is
                        // still called afterwards so the caret stays visible over it.
                        Text(
                            text = remoteConfigManager?.sleepNoteGuideText() ?: "",
                            color = gray2,
                            style = aaronTypo.titleMedium.copy(lineHeight = 29.sp)
                        )
                    }
                    innerTextField()
                }
            )
        }

        // A null manager yields an empty list, so no chips are shown.
        val list =  remoteConfigManager?.sleepNoteTagList() ?: emptyList()

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, bottom = 42.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ){
            // Each item is a remote-config key: the label is resolved through KotRemoteConfig,
            // while selection checks and add or remove calls use the key itself, not the label the
            // chip passes to onClick.
            items(list) {
                TagChips(
                    text = KotRemoteConfig.getRemoteString(it),
                    selected = viewModel.selectedTagList.contains(it),
                    onClick = { _, isChecked -> // click tag
                        isEdit = true
                        if (isChecked) {
                            viewModel.addTagList(it)
                        } else {
                            viewModel.removeTagList(it)
                        }
                    }
                )
            }
        }

    }

}

@Composable
fun TagChips(
    modifier: Modifier = Modifier,
    selected : Boolean,
    text: String,
    onClick: (String, Boolean) -> Unit,
) {
    // Local state lets the border change the moment the chip is tapped; it is seeded from the
    // caller's value.
    var selectedState by remember { mutableStateOf(selected) }

    // Re-syncs the local state whenever the caller passes a different selected value.
    LaunchedEffect(selected) {
        selectedState = selected
    }

    // The state is flipped before the callback, so the callback receives the post-click value:
    // tapping an unselected chip reports true, which leads to addTagList.
    AssistChip(
        onClick = {
            selectedState = !selectedState
            onClick(text, selectedState)
        },
        label = {
            Text(
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 12.dp),
                text = text,
                color = white,
                style = aaronTypo.bodySmall
            )
        },
        modifier = Modifier.padding(end = 10.dp),
        shape = RoundedCornerShape(100.dp),
        colors = AssistChipDefaults.assistChipColors(containerColor = Color(0xFF292929)),
        border = AssistChipDefaults.assistChipBorder(
            borderColor = if(selectedState) white70 else Color.Transparent,
            borderWidth = 1.dp
        ),
        interactionSource = NoRippleInteractionSource()
    )
}

/**
 * With no RemoteConfigManager passed, the preview shows empty title and button text and no tag
 * chips.
 */
@Preview
@Composable
fun PreviewSleepNoteDetailScreen(
) {
    SleepNoteDetailScreen(
        onNavigationBack = {},
        onConfirmButtonClick = {},
    )
}
