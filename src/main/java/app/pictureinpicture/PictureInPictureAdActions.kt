/*
 * Names the picture-in-picture controller type used for VAST ad content.
 */
package app.pictureinpicture

interface PictureInPictureAdActions : PipController<PipContent.Vast>
