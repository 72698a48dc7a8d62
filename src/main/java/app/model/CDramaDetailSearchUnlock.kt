package app.model

/**
 * Immutable id and count pair, and toString prints both fields.
 */
data class CDramaDetailSearchUnlock(
    val id: Long,
    val count: Int,
) {
    override fun toString(): String {
        return "CDramaDetailSearchUnlock(id=$id, count=$count)"
    }
}
