/*
 * Room DAO for the rslDrama table. It has generated lookups and writes by id, plus default methods
 * that read only the unlock count or pick insert versus update.
 */
package app.drama.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface RslDramaDao {

    @Query("SELECT * FROM rslDrama WHERE id = :id")
    suspend fun getRslDrama(id: Long): RslDrama?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: RslDrama)

    @Update
    suspend fun update(item: RslDrama)

    suspend fun getRslDramaUnlockNum(dramaId: Long): Int {
        // A drama with no stored row reads as 0 unlocked.
        return getRslDrama(dramaId)?.unlockNum ?: 0
    }

    suspend fun insertOrUpdate(item: RslDrama) {
        // Looks the row up first, so insert runs only for a new id and update overwrites an
        // existing row by primary key.
        val existing = getRslDrama(item.id)
        if (existing == null) {
            insert(item)
        } else {
            update(item)
        }
    }
}
