/*
 * Room entity for table rslDrama, keyed by id, holding a title and a mutable unlock count.
 */
package app.drama.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rslDrama")
data class RslDrama(
    @PrimaryKey val id: Long,
    val title: String,
    var unlockNum: Int,
) {
    override fun toString(): String {
        return "RslDrama(id=$id, title=$title, unlockNum=$unlockNum)"
    }
}
