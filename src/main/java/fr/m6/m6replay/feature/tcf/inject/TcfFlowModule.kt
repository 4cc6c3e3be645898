package fr.m6.m6replay.feature.tcf.inject

import toothpick.config.Module

/**
 * The consent flow's scope module, which `TcfFlowFragment` installs with whether this is the first configuration
 * (no "modification" argument).
 */
class TcfFlowModule(val isFirstConfiguration: Boolean) : Module()
