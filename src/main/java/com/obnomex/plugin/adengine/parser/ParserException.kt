/*
 * Unchecked exception for parsing failures that must always carry a message.
 */
package com.obnomex.plugin.adengine.parser

class ParserException(override val message: String) : RuntimeException()
