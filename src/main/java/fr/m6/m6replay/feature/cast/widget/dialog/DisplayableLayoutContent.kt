package fr.m6.m6replay.feature.cast.widget.dialog

/**
 * Layout content that the cast dialog can also show: a title, description, logo and image next to
 * the section and entity it stands for.
 */
interface DisplayableLayoutContent : DisplayableContent, LayoutContent
