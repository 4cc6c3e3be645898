package com.obnomex.component.config.domain.applaunch

/**
 * Where the app-launch configuration is fetched from the server
 * (AppLaunchRemoteDataSourceImpl implements it).
 */
interface AppLaunchRemoteDataSource
