/*
 * Mutable snapshot pairing the field's text with its cursor position.
 */
package fr.m6.tornado.molecule.dateinput

data class DateText(var text: String, var position: Int)
