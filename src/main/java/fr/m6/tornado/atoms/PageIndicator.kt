package fr.m6.tornado.atoms

/**
 * Tag views which represent a page indicator.
 */
interface PageIndicator
