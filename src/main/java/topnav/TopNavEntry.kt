package topnav

/** An entry of a screen's top navigation: its label and what a click on it does. */
data class TopNavEntry(val id: String, val onClick: () -> Unit)
