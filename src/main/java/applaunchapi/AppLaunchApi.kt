package applaunchapi

/**
 * The Retrofit service of the app-launch server that AppLaunchRemoteDataSourceImpl builds. Its
 * callers call no member of it.
 */
interface AppLaunchApi
