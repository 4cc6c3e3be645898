package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager

/** Texts of the TCF vendor storage information screen; its one holder, TcfVendorStorageInformationViewModel, reads none yet. */
interface TcfStorageInformationResourceManager
