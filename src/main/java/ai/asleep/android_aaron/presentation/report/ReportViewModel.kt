/*
 * Holds the report screen's state: a paged list of sleep sessions, the distinct dates of those
 * sessions for the calendar, and a screen state that the UI observes. initReports loads the totals
 * and then the first page. After that, getReport appends older pages backward from the
 * lastSessionId cursor whenever the calendar week or the pager position nears the end of what is
 * loaded. Other methods find one session by its id and replace that entry in place, for a new
 * image, note, refreshed report or deletion. isDataLoading, hasToday and isDummy are shared flags
 * that decide when to fetch and which placeholder entries the list holds.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.response.SessionData
import ai.asleep.android_aaron.data.entity.response.SessionDataState
import ai.asleep.android_aaron.data.entity.response.SleepImage
import ai.asleep.android_aaron.data.repository.ReportsRepository
import ai.asleep.android_aaron.data.repository.SessionRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.toLocalDate
import ai.asleep.android_aaron.utils.trackEvent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.kizitonwose.calendar.core.Week

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import timber.log.Timber

@HiltViewModel
class ReportViewModel @Inject constructor(
    val remoteConfigManager: RemoteConfigManager,
    private val reportsRepository: ReportsRepository,
    private val sessionRepository: SessionRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
) : BaseViewModel() {

    /**
     * Total count from reportsInit; updateReportCount stores it as the number of reports the user
     * has seen.
     */
    var reportTotalCount = 0
    /**
     * Starts at the total and grows by one when a blank entry for today is inserted.
     */
    var pageCount = 0
    /**
     * Sample report from reportsInit, used in place of real data when no sessions exist; it may be
     * null.
     */
    var dummySessionData: SessionData? = null
    private val userPreferenceFlow = userPreferencesRepository.getUserPreferencesFlow()


    /**
     * Stays Loading until the first page succeeds or either initial call fails.
     */
    private val _uiState = MutableStateFlow<ReportUiState>(ReportUiState.Loading)
    val uiState: StateFlow<ReportUiState> = _uiState.asStateFlow()
    // 현재 캘린더 미드 주
    var currentCalendarWeek: Week? = null
    // 날짜 리스트
    private val _dateStateList = mutableStateListOf<LocalDate?>()
    /**
     * Distinct session dates in the order they were loaded; read-only view of the snapshot list.
     */
    val dateStateList: List<LocalDate?> = _dateStateList

    // 리포트 리스트
    private val _sessionDataStateList = mutableStateListOf<SessionData?>()
    /**
     * Entries may be null, and the list can also hold a blank SessionData() for today or the dummy
     * report, neither of which has a session id.
     */
    val sessionDataStateList: List<SessionData?> = _sessionDataStateList

    // 새로 추가된 리포트가 있는지 여부
    private val _isRecentSeries = mutableStateOf(false)
    /**
     * This is the same state object as the private field, so writes from the UI change the same
     * flag.
     */
    val isRecentSeries: MutableState<Boolean> = _isRecentSeries

    /**
     * Set from the init response; if that date cannot be parsed, it falls back to today.
     */
    var firstDate: LocalDate = LocalDate.now()

    /**
     * Backward cursor taken from the last page; while it is null, neither the calendar nor the
     * pager requests more pages.
     */
    var lastSessionId: String? = null
    /**
     * True while a blank entry for today sits ahead of the real sessions.
     */
    var hasToday = false
    var isDummy = false

    var currentPageState = MutableStateFlow(0)

    /**
     * Checked by the calendar and pager triggers so a second page request is not started while one
     * is running.
     */
    var isDataLoading = false

    // 이미지 자동 로딩 처리 필요한 데이터
    val sleepImageStandbySessionState = userPreferenceFlow.map {
        // distinctUntilChanged makes collectors react only when the stored value actually changes.
        it.sleepImageStandbySession
    }.distinctUntilChanged()

    val deleteSleepImageStandbySession = userPreferenceFlow.map {
        it.deleteSleepImageStandbySession
    }.distinctUntilChanged()

    // 새로 보고서가 추가가 된 경우
    val reportStandbySession = userPreferenceFlow.map {
        it.reportStandBySession
    }.distinctUntilChanged()

    /**
     * Replaces the entry with a copy whose image is marked as loading; the replacement is what
     * makes the snapshot list notify the UI. An unknown id makes first() throw, and the exception
     * is only logged.
     */
    fun addLoadingImageSession(sessionId: String) {
        if (sessionId.isNotEmpty()) {
            try {
                val sessionData =
                    sessionDataStateList.first { it?.sessionId == sessionId }
                val index = sessionDataStateList.indexOf(sessionData)
                _sessionDataStateList[index] = sessionData?.copy(
                    sleepImage = SleepImage(
                        isLoading = true
                    )
                )
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    /**
     * first() only confirms the id is present before the fetch starts. After the fetch suspends,
     * the index is looked up again. The standby marker is cleared only on success, so after a
     * failure it remains set.
     */
    fun deleteLoadingImageSession(sessionId: String) {
        if (sessionId.isNotEmpty()) {
            try {
                val sessionData =
                    sessionDataStateList.first { it?.sessionId == sessionId }
                viewModelScope.launch {
                    sessionRepository.getSleepImage(sessionId).onSuccess { image ->
                        val currentIndex = indexOfSession(sessionId)
                        if (currentIndex >= 0) {
                            _sessionDataStateList[currentIndex] =
                                _sessionDataStateList[currentIndex]?.copy(
                                    sleepImage = image
                                )
                        }
                        userPreferencesRepository.clearSleepImageStandby()
                    }
                }

            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    /**
     * Null arguments overwrite the existing note or tags; they are not treated as "keep".
     */
    fun updateSleepNote(
        sessionId: String,
        sleepNote: String?,
        sleepTags: List<String>?
    ) {
        if (sessionId.isNotEmpty()) {
            try {
                val sessionData =
                    sessionDataStateList.first { it?.sessionId == sessionId }
                val index = sessionDataStateList.indexOf(sessionData)
                _sessionDataStateList[index] = _sessionDataStateList[index]?.copy(
                    sleepNote = sleepNote,
                    sleepTags = sleepTags
                )
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    /**
     * The next initReports compares the total against this stored count. For example, stored 5 and
     * total 7 raises the new-report flag again.
     */
    fun updateReportCount() {
        viewModelScope.launch {
            // 보고서 카운팅한 수만큼 업데이트
            userPreferencesRepository.updateReportCount(reportTotalCount)
            // 새 리포트 표시 해제
            _isRecentSeries.value = false
        }
    }

    /**
     * Clears the image standby first. getReport runs only after init succeeds, so dummySessionData
     * is already set if the first page comes back empty.
     */
    fun initReports() {
        viewModelScope.launch {
            userPreferencesRepository.clearSleepImageStandby()

            val result = reportsRepository.reportsInit().onSuccess {
                it.totalCount?.let { totalCount ->
                    pageCount = totalCount
                    reportTotalCount = totalCount
                    // Reads the stored count once; it is not observed afterwards.
                    val reportCount = userPreferenceFlow.map { it.reportCount }.first()
                    if (reportCount < totalCount) {
                        _isRecentSeries.value = true
                    }
                }
                dummySessionData = it.dummyReport
                Timber.d("totalCount = ${it.totalCount}, firstDate = ${it.firstDate}, dummyData = ${it.dummyReport}")
            }.onFailure {
                _uiState.value = ReportUiState.Error(it)
            }
            result.getOrNull()?.let {
                // An empty cursor marks the first page: it enables the today-placeholder check and
                // lets a failure become the error state.
                getReport("", "")
                it.firstDate?.run {
                    val date = this.toLocalDate() ?: LocalDate.now()
                    firstDate = date
                }
            }

            Timber.d(result.toString())
        }

    }

    /**
     * Only CLOSED sessions are fetched again. The finally block clears the report standby even
     * when the id is missing or the fetch fails.
     */
    fun updateSessionData(sessionId: String) {
        viewModelScope.launch {
            try {
                val sessionData =
                    sessionDataStateList.first { it?.sessionId == sessionId }
                if (sessionData?.state == SessionDataState.CLOSED) {
                    reportsRepository.report(sessionId)
                        .onSuccess { report ->
                            val currentIndex = indexOfSession(sessionId)
                            if (currentIndex >= 0) {
                                _sessionDataStateList[currentIndex] = report
                            }
                        }.onFailure {
                            Timber.d(it)
                        }
                }
            } catch (e: Exception) {
                Timber.d(e)
            }finally {
                userPreferencesRepository.deleteReportStandBySession()
            }
        }
    }

    /**
     * Appends one page to the end of the list. The first page uses an empty cursor and direction;
     * later pages go backward from lastSessionId.
     */
    private fun getReport(cursor: String, direction: String) {

        viewModelScope.launch {
            isDataLoading = true
            reportsRepository.reports(cursor, direction)
                .onSuccess {
                    Timber.d(it.toString())
                    it.sessionData?.run {
                        if (isEmpty()) {
                            // 리포트가 하나도 없는 경우 더미 리포트로 대체
                            isDummy = true
                        } else if (this.first()?.date != LocalDate.now()
                                .toString() && cursor == ""
                        ) {
                            // 가장 최신날짜의 리포트가 아닌데 더미 세션 데이터를 생성해야 하는 경우
                            hasToday = true
                            currentPageState.value = 1
                            pageCount += 1
                            _sessionDataStateList.add(SessionData())
                        }

                        this.forEach { sessionData ->
                            if (sessionData != null) {
                                val date = (sessionData.date ?: LocalDate.now().toString()).toLocalDate()
                                // Keeps the calendar dates distinct even when several sessions
                                // share a day.
                                if (!_dateStateList.contains(date)) {
                                    // 중복데이터 필터링
                                    _dateStateList.add(
                                        date
                                    )
                                }
                            }
                        }
                        // The whole page, including any null entries, is appended, so list
                        // positions follow the server's order.
                        _sessionDataStateList.addAll(this)
                    }

                    it.cursor?.let {
                        // If the response has no cursor, the previous cursor is kept.
                        lastSessionId = it.prev
                    }

                    isDataLoading = false

                    if (isDummy) {
                        // 더미 리스트를 생성
                        _uiState.value = ReportUiState.Dummy
                        _sessionDataStateList.add(dummySessionData)
                    } else {
                        _uiState.value = ReportUiState.Default
                    }

                    // After a page arrives, the current week is checked again. This can chain
                    // further fetches until the loaded range reaches one week before that week's
                    // start or the cursor runs out.
                    currentCalendarWeek?.run {
                        // 현재 캘린더 주에 필요한 데이터 추가 로딩
                        getSessionDataInCalendar(this)
                    }


                }.onFailure {
                    isDataLoading = false
                    // Only a first-page failure is shown; later failures just clear the flag, so
                    // the next pager or calendar trigger can request the page again.
                    if (cursor == "") {
                        _uiState.value = ReportUiState.Error(it)
                    }
                }

        }
    }

    /**
     * Pages are appended backward, so the last entry is the oldest one loaded. For a week starting
     * on day W, the threshold is W minus 7. An oldest date of W-5 triggers a fetch; W-9 does not.
     * If the last entry is null or has no date, the comparison yields null, which is not false, so
     * nothing is fetched.
     */
    fun getSessionDataInCalendar(week: Week) {
        currentCalendarWeek = week
        if (sessionDataStateList.isNotEmpty() && lastSessionId != null) {
            val firstSessionData = sessionDataStateList[sessionDataStateList.size - 1]
            // 현재 조회한 캘린더 주간의 첫번째 날짜(오름차순)
            val firstDate = week.days.first().date
            // 두번째 조건 -> 마지막 데이터가 조회 중인 주의 첫번째 날짜 1주 전보다 이전이 아닌 경우 추가로 불러옴
            val secondCondition =
                (firstSessionData?.date?.toLocalDate())
                    ?.isBefore(firstDate.minusWeeks(1)) == false

            if (secondCondition && !isDataLoading) {
                getReport(lastSessionId!!, "backward")
            }
        }

    }

    fun getSessionDataInReportPager(page: Int) {
        currentPageState.value = page
        // Fetches when the pager is within the last four positions. With 20 entries, page 16 or
        // higher loads more.
        if (lastSessionId != null && page >= sessionDataStateList.size - 4 && !isDataLoading) {
            getReport(lastSessionId!!, "backward")
        }
    }

    /**
     * runBlocking blocks the calling thread until preferences emit their first value.
     */
    fun getCustomerUUID(): String = runBlocking {
        userPreferenceFlow.map {
            it.customerUuid
        }.first()

    }

    /**
     * The index is used only to read the id. After the delete suspends, the position is looked up
     * again. Entries without an id do nothing, and a failure is ignored.
     */
    fun deleteSleepSession(index: Int) {
        viewModelScope.launch {
            sessionDataStateList[index]?.sessionId?.run {
                reportsRepository.reportDeleteSession(this).onSuccess {
                    val currentIndex = indexOfSession(this)
                    if (currentIndex >= 0) {
                        deleteListElement(currentIndex)
                    }

                    trackEvent(
                        EventCategory.CLICK_CONFIRM_REPORT_ERASE,
                        "report",
                        mutableMapOf("report_id" to this)
                    )
                }.onFailure { }
            }
        }
    }


    /**
     * Where the session stands in the list now, or -1; looked up again after a suspending call,
     * because the list can shift meanwhile.
     */
    private fun indexOfSession(sessionId: String) =
        sessionDataStateList.indexOfFirst { it?.sessionId == sessionId }

    /**
     * Removes the entry, then restores the placeholders that the rest of the screen expects.
     */
    private fun deleteListElement(index: Int) {
        val sessionData = sessionDataStateList[index]
        val randomSessionDataDate = sessionData?.date
        _sessionDataStateList.removeAt(index)

        // If only the today placeholder or nothing remains, the list becomes just the dummy
        // report. For example, [blank, last] becomes [dummy] after deleting the last entry.
        if ((hasToday && _sessionDataStateList.size == 1) || (!hasToday && _sessionDataStateList.size == 0)) {
            // 현재 session Data에 아무것도 없는 경우
            _uiState.value = ReportUiState.Dummy
            _sessionDataStateList.clear()
            _sessionDataStateList.add(dummySessionData)
        }

        // Deleting the final position moves the pager back one, so it does not point past the end.
        if (index > 0 && _sessionDataStateList.size == index) {
            // 마지막 인덱스를 삭제한 경우
            currentPageState.value = index - 1
        }

        var flag = false
        sessionDataStateList.forEach {
            if (it != null && it.date == randomSessionDataDate) {
                flag = true
            }
        }
        if (!flag) {
            // The date leaves the calendar only when no remaining entry shares it. If that date
            // was today, a blank today entry is put back at the front and the pager moves to 1.
            _dateStateList.remove(randomSessionDataDate.toLocalDate())
            // Data 리스트에 해당 날짜 값을 가지고 있는 세션 데이터가 없는 경우에 삭제
            if (randomSessionDataDate == LocalDate.now().toString()) {
                _sessionDataStateList.add(0, SessionData())
                hasToday = true
                currentPageState.value = 1
            }
        }

    }

}

/**
 * Loading is the start state; Error carries a failure from init or the first page; Default means
 * real sessions are shown; Dummy means the sample report is shown.
 */
sealed class ReportUiState {
    object Loading : ReportUiState()


    data class Error(
        val exception: Throwable
    ) : ReportUiState()


    object Default : ReportUiState()

    object Dummy : ReportUiState()
}
