/*
 * Shows the agreement settings screen as one scrollable column: a back icon, a section of document
 * links taken from remote config, a section with one row per terms entry, and an underlined
 * delete-data text. Terms come from the caller's list or, when that is null, from the view model's
 * state flow after a request. Each terms key is looked up in remote config as a TermsConfig for
 * its title, description and url. Required terms get a plain row and optional terms get a switch.
 * A switch change may first show a formatted toast and then patches the agreement through the view
 * model, while navigation and deletion go to the callbacks.
 */
package ai.asleep.android_aaron.presentation.more

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.config.TermsConfig
import ai.asleep.android_aaron.data.entity.response.Terms
import ai.asleep.android_aaron.presentation.component.ListItem
import ai.asleep.android_aaron.presentation.component.Section
import ai.asleep.android_aaron.presentation.component.SwitchedListItem
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.utils.convertYYYYMMDD

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun AgreementScreen(
    list: List<Terms>?,
    remoteConfigManager: RemoteConfigManager,
    model: MoreAgreementViewModel = hiltViewModel(),
    onNavigationBack: () -> Unit,
    onDetail: (String) -> Unit,
    onDeleteData: () -> Unit
) {
    // The scroll state is remembered, so the scroll position survives recomposition; the bottom
    // padding comes after verticalScroll and so adds 100dp of scrollable space below the last
    // item.
    val state = rememberScrollState()
    // Without a given list, the terms come from the view model
    val viewList = if (list == null) {
        // The request is made in the composition body, so it runs each time this branch
        // recomposes, and the screen shows whatever the flow holds at that moment.
        val termsList = model.termsStateFlow.collectAsState()
        model.requestTermsList()
        termsList.value
    } else {
        list
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(black)
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(state)
            .padding(bottom = 100.dp)
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
        Icon(
            painter = painterResource(id = R.drawable.icon_back),
            contentDescription = "",
            modifier = Modifier
                .padding(24.dp)
                .clickable {
                    onNavigationBack()
                },
            tint = Color.Unspecified
        )

        // With an empty list, only the back icon is shown; the document links and the delete-data
        // text are hidden too.
        if (viewList.isNotEmpty()) {
            Section(title = remoteConfigManager.agreementSettingSectionTitle1().orEmpty())
            Spacer(modifier = Modifier.height(4.dp))

            // A null item list shows no links, and a link without a url passes an empty string to
            // onDetail.
            remoteConfigManager.agreementSettingItemList()?.forEach {
                ListItem(title = it.title,
                    hasIcon = true,
                    onClick = { onDetail(it.url.orEmpty()) })
            }
            Spacer(modifier = Modifier.height(48.dp))
            Section(title = remoteConfigManager.agreementSettingSectionTitle2().orEmpty())
            for (terms in viewList) {
                // The spacer is added before the key check, so a terms entry with a null key still
                // leaves a 4dp gap but no row.
                Spacer(modifier = Modifier.height(4.dp))
                terms.key?.let { key ->
                    remoteConfigManager.readFromKey(key, TermsConfig::class.java).also { config ->
                        if (terms.required == true) {
                            ListItem(
                                title = "(${remoteConfigManager.agreementRequired()}) ${config?.title}",
                                body = config?.description,
                                hasIcon = true,
                                onClick = { onDetail(config?.url.orEmpty()) }
                            )
                        } else {
                            // The switch reads terms.agreed, with null shown as off, so its
                            // position changes only when a new list arrives.
                            SwitchedListItem(
                                title = "(${remoteConfigManager.agreementOptional()}) ${config?.title}",
                                body = config?.description,
                                hasIcon = true,
                                agreeTitle = remoteConfigManager.agreeToggle().orEmpty(),
                                checked = terms.agreed ?: false,
                                onClick = { onDetail(config?.url.orEmpty()) },
                                onCheckedChange = {
                                    if (config?.shouldAlert == true) {
                                        // The new switch value picks the format: turning the
                                        // switch on uses the agree alert and turning it off uses
                                        // the disagree alert.
                                        val toastFormat =
                                            (if (it) remoteConfigManager.agreementAlertAgree()
                                            else remoteConfigManager.agreementAlertDisagree())

                                        // The format gets the config title and the converted
                                        // update date; if remote config has no format, the toast
                                        // is null and that null goes to showToast.
                                        val toast = toastFormat?.let {
                                            String.format(
                                                toastFormat,
                                                config.title,
                                                convertYYYYMMDD(terms.updatedAt!!)
                                            )
                                        }
                                        // The toast is shown before the patch, and patchTerms runs
                                        // whether or not shouldAlert is set.
                                        model.showToast(toast)
                                    }
                                    model.patchTerms(key, it)
                                })
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
            // The padding comes after clickable, so the whole padded area around the text is the
            // tap target.
            Text(
                text = remoteConfigManager.clearAllDataButton().orEmpty(),
                style = aaronTypo.titleMedium,
                color = gray1,
                textDecoration = TextDecoration.combine(
                    listOf(
                        TextDecoration.Underline
                    )
                ),
                modifier = Modifier
                    .clickable {
                        onDeleteData()
                    }
                    .padding(vertical = 21.dp)
                    .padding(start = 40.dp, end = 32.dp)
            )
        }
    }
}
