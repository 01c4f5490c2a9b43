/*
 * Writes RecordItem rows through suspend methods and watches them through Flow queries, which Room
 * re-runs and re-emits after every recordItem table change.
 */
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
     * REPLACE makes a row with a clashing primary key overwrite the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecordItem(recordItem: RecordItem)

    @Query("SELECT * FROM recordItem")
    fun getRecordItems(): Flow<List<RecordItem>>

    /**
     * Emits true once any row has seq_num 59 or more, and false on an empty table.
     */
    @Query("Select exists(SELECT seq_num FROM recordItem WHERE seq_num >= 59)")
    fun canReport(): Flow<Boolean>

    @Query("DELETE FROM recordItem")
    suspend fun deleteRecordItems()

    @Delete
    suspend fun deleteRecordItem(recordItem: RecordItem)

    /**
     * Emits true once a row reaches seq_num 2879 (24 h of 30 s units) and re-emits after every
     * table change.
     */
    @Query("Select exists(SELECT seq_num FROM recordItem WHERE seq_num >= 2879)")
    fun stopService(): Flow<Boolean>
}
