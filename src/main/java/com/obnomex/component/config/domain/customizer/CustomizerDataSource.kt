package com.obnomex.component.config.domain.customizer

/**
 * Where the customizer configuration is fetched from (CustomizerRemoteDataSource implements it).
 */
interface CustomizerDataSource
