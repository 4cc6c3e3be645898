package endscreen

/** A countdown's length and the time it has run, in milliseconds. */
interface CountdownTimer {
    val countdownDuration: Long
    val countdownProgress: Long
}
