/*
 * Room table RecordItem, with rows keyed by id, each storing a file name and a sequence number.
 */
package ai.asleep.android_aaron.data.entity.record

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "RecordItem")
data class RecordItem (
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "file_name") val fileName: String,
    @ColumnInfo(name = "seq_num") val seqNum: Int,
)
