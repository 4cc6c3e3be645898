/*
 * Names the subtitle-typed TrackSelection that SubtitleRenderer extends.
 */
package subtitles

import tracks.TrackSelection

interface SubtitleTrackSource : TrackSelection<SubtitleTrack>
