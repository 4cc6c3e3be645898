/*
 * Lists two orientation constants, vertical and horizontal.
 */
package form

enum class Orientation {
    VERTICAL, HORIZONTAL;
}
