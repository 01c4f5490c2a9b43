package ai.asleep.android_aaron.data.config

import com.google.gson.annotations.SerializedName

/**
 * shouldAlert and required are nullable, so an absent key gives null rather than false. Each
 * caller decides what null means for alerting and for required consent.
 */
data class TermsConfig(
    // 약관 제목
    @SerializedName("title") val title: String,
    // 약관 설명
    @SerializedName("description") val description: String,
    // 약관 상세 페이지 링크
    @SerializedName("url") val url: String,
    // 약관 설정을 끌 때 경고 문구 표시
    @SerializedName("should_alert") val shouldAlert: Boolean?,
    // 약관 필수 동의 여부
    @SerializedName("required") val required: Boolean?
)
