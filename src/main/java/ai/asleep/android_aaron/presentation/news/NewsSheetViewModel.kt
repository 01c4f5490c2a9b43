/*
 * Holds UI state for a news bottom sheet, the peek height in dp and the current news item, each
 * exposed read-only as a StateFlow, and passes a news id to the preferences repository on an IO
 * coroutine.
 */
package ai.asleep.android_aaron.presentation.news

import ai.asleep.android_aaron.data.entity.response.news.News
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import ai.asleep.android_aaron.utils.pxToDp
import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class NewsSheetViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) : BaseViewModel() {
    /**
     * Starts at 0 until setPeekHeight runs.
     */
    private val _newsPeekHeight = MutableStateFlow(0)
    val newsPeekHeight: StateFlow<Int> get() = _newsPeekHeight
    private val _newsState: MutableStateFlow<News?> = MutableStateFlow(null)
    val newsState: StateFlow<News?> = _newsState
    fun setPeekHeight(height: Int, context: Context) {
        _newsPeekHeight.value = context.pxToDp(height)
    }
    fun setNews(news: News?) {
        // A null argument is ignored, so the previous news stays rather than being cleared.
        news?.let {
            _newsState.value = it
        }
    }

    fun doNowShowAgain(newsId: Int) {
        // This scope is separate from the ViewModel, so clearing the ViewModel does not cancel the
        // write.
        CoroutineScope(Dispatchers.IO).launch {
            userPreferencesRepository.updateDoNotShowNewSheet(newsId)
        }
    }

}
