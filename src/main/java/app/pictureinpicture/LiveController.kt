/*
 * Names the picture-in-picture controller type for live content.
 */
package app.pictureinpicture

interface LiveController : PipController<PipContent.Live>
