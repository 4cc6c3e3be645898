/*
 * Selects which binder ActionDescriptionFactory attaches to a call-to-action view.
 */
package com.obnomex.tornado.mobile.actionbinder

enum class ActionType {
    DEFAULT,
    LINK,
    UNLABEL;
}
