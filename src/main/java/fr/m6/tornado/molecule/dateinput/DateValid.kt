package fr.m6.tornado.molecule.dateinput

/**
 * Validator result that accepts the date.
 */
object DateValid : DateValidatorResult()
