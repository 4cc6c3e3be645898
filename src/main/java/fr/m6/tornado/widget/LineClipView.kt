/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package fr.m6.tornado.widget

interface LineClipView
