package repository

/**
 * The remote download-status repository that ReplaceAllRemoteDownloadStatusesUseCase and UpdateRemoteDownloadStatusUseCase take. Its callers call no member of it.
 */
interface UsersDownloadRepository
