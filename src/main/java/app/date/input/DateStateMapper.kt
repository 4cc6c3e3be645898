package app.date.input

import java.util.Date

/**
 * Maps a date to its [DateState].
 */
interface DateStateMapper {
    fun toState(date: Date): DateState
}
