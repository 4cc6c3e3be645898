/*
 * Gson deserializer that turns a JSON object holding a "stories" array into a StoryList, mapping
 * each array element to a Story field by field. Any exception from a missing key or an unexpected
 * JSON type replaces the whole result with an empty StoryList. One malformed story therefore
 * discards every other story too.
 */
package com.telverio.androidsdk.data.network.stories

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import storymodel.Posters
import storymodel.Story
import storymodel.StoryList
import java.lang.reflect.Type

internal class StoryListDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = try {
        val storyListWrapper = json.asJsonObject
        val storiesJson = storyListWrapper.get("stories").asJsonArray
        StoryList(
            storiesJson.map {
                with(it.asJsonObject) {
                    // Arguments are positional: _id, containersLabel, an empty string, url, the
                    // cover url, the first and last poster frames, then lastPublishDate.
                    Story(
                        get("_id").asString,
                        get("containersLabel").asString,
                        "",
                        get("url").asString,
                        get("coverObjects").asJsonObject["url"].asString,
                        Posters(
                            get("postersPath").asJsonObject["firstFrame"].asString,
                            get("postersPath").asJsonObject["lastFrame"].asString
                        ),
                        get("lastPublishDate").asString
                    )
                }
            }
        )
    } catch (e: Exception) {
        e.message
        // Return an empty storyList instead of crashing
        StoryList(emptyList())
    }
}
