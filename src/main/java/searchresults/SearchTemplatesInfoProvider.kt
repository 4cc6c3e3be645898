package searchresults

import templateinfo.TemplateInfo

/** The templates of the search screen's four result sections. */
interface SearchTemplatesInfoProvider {
    val programs: TemplateInfo
    val longClips: TemplateInfo
    val shortClips: TemplateInfo
    val playlists: TemplateInfo
}
