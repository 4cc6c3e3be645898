/*
 * Declares a single callback that receives the selected value as a String.
 */
package app.tracking2

interface ItemListener {
    fun onItemSelected(selectedValue: String)
}
