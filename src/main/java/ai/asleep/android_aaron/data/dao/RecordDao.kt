package ai.asleep.android_aaron.data.dao

import ai.asleep.android_aaron.data.entity.record.RecordItem
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface RecordDao {
    /**
     * An existing row with the same primary key is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecordItem(recordItem: RecordItem)

    @Query("SELECT * FROM record_audios")
    fun getRecordItems(): Flow<List<RecordItem>>

    @Query("SELECT EXISTS(SELECT * FROM record_audios WHERE can_report = 1)")
    fun canReport(): Flow<Boolean>

    @Query("DELETE FROM record_audios")
    suspend fun deleteRecordItems()

    @Delete
    suspend fun deleteRecordItem(recordItem: RecordItem)

    /**
     * Emits true once the table is empty and re-emits after every table change.
     */
    @Query("SELECT NOT EXISTS(SELECT * FROM record_audios)")
    fun stopService(): Flow<Boolean>
}
