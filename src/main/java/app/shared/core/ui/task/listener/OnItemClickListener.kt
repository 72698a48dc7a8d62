package app.shared.core.ui.task.listener

// Tells which row of a list was tapped.
interface OnItemClickListener {
    /**
     * position is the index of the row that was tapped.
     */
    fun onItemClick(position: Int)
}
