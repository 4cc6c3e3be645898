/*
 * A single-method function interface that maps an input of type T to an output of type R.
 */
package util.function

interface Transformer<in T, out R> {
    fun apply(input: T): R
}
