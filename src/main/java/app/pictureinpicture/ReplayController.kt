package app.pictureinpicture

/**
 * Marker type binding PipController to replay content; it adds no members.
 */
interface ReplayController : PipController<PipContent.Replay>
