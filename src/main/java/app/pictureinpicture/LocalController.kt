/*
 * Names the picture-in-picture controller type for local content.
 */
package app.pictureinpicture

interface LocalController : PipController<PipContent.Local>
