package app.base.main.ui.page.drama.choose

// A range of episodes shown as one tab of the episode picker.
data class DramaGroup(val start: Int, val end: Int)
