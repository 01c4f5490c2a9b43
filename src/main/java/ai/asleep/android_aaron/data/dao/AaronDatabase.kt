/*
 * Declares the Room database, at schema version 1, that holds the RecordItem table and hands out
 * its RecordDao.
 */
package ai.asleep.android_aaron.data.dao

import ai.asleep.android_aaron.data.entity.record.RecordItem
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [RecordItem::class], version = 1, exportSchema = true)
abstract class AaronDatabase : RoomDatabase() {
    abstract fun audioDao(): RecordDao
}
