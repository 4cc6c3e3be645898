/*
 * Three callbacks through which a rating dialog reports positive, negative or dismiss actions.
 */
package rating.view

interface RatingDialogListener {
    fun onPositive()
    fun onNegative()
    fun onDismiss()
}
