package ai.asleep.android_aaron.data.entity.record

/**
 * Equality compares id, fileName and seqNum together.
 */
data class RecordItem (
    val id: Int,
    val fileName: String,
    val seqNum: Int,
)
