/*
 * A single-method interface whose execute() produces a result of type R.
 */
package util.function

interface Task2<out R> {
    fun execute(): R
}
