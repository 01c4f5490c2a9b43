/*
 * Pairs each review choice with an integer code, 0 for DISLIKE and 1 for LIKE.
 */
package ai.asleep.android_aaron.data.entity.response

enum class SleepImageReview(val value: Int) {
    DISLIKE(0),
    LIKE(1)
}
