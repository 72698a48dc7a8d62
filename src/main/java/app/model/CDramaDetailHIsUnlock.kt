package app.model

/**
 * Immutable id and count pair, and toString prints both fields.
 */
data class CDramaDetailHIsUnlock(
    val id: Long,
    val count: Int,
) {
    override fun toString(): String {
        return "CDramaDetailHIsUnlock(id=$id, count=$count)"
    }
}
