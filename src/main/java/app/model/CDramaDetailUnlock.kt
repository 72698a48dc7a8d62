package app.model

/**
 * Immutable id and count pair, and toString prints both fields.
 */
data class CDramaDetailUnlock(
    val id: Long,
    val count: Int,
) {
    override fun toString(): String {
        return "CDramaDetailUnlock(id=$id, count=$count)"
    }
}
