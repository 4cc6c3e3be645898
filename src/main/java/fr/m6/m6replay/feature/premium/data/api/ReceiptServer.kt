package fr.m6.m6replay.feature.premium.data.api

import fr.m6.m6replay.common.api.UserServer
import config.Config
import fr.m6.m6replay.manager.AppManager

import javax.inject.Singleton

import okhttp3.OkHttpClient

@Singleton
class ReceiptServer(
    httpClient: OkHttpClient,
    config: Config,
    private val appManager: AppManager
) : UserServer<ReceiptApi>(ReceiptApi::class.java, httpClient, config)
