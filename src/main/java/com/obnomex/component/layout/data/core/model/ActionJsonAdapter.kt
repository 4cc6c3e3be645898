/*
 * Reads and writes Action as JSON through Moshi's streaming API, with one delegate adapter per
 * field. fromJson stores each recognised key in a local variable, skips unknown keys, then builds
 * the Action after the object closes. If a key appears twice, the later value wins.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.model.Bag as Analytics
import com.obnomex.component.layout.domain.core.model.Target as Target2

internal class ActionJsonAdapter(moshi: Moshi) : JsonAdapter<Action>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches in fromJson: 0 is label, 1 is picto, 2 is target, 3 is analytics.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "picto", "target",
      "analytics")

  private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(), "icon")

  private val targetAdapter: JsonAdapter<Target2> = moshi.adapter(Target2::class.java, emptySet(),
      "target")

  private val analyticsAdapter: JsonAdapter<Analytics?> = moshi.adapter(Analytics::class.java,
      emptySet(), "analytics")

  public override fun fromJson(reader: JsonReader): Action {
    var label: String? = null
    var icon: Icon? = null
    var target: Target2? = null
    var analytics: Analytics? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null or a missing label leaves label null, which the nullable field accepts.
        0 -> label = labelAdapter.fromJson(reader)
        1 -> icon = iconAdapter.fromJson(reader)
        // An explicit "target": null fails at once with a JsonDataException naming target, before
        // the rest of the object is read.
        2 -> target = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
            "target", reader)
        3 -> analytics = analyticsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips a nested object or array, so unknown keys of any shape are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing target is only found here, after the whole object is read; for example
    // {"label":"Play"} throws missingProperty for target.
    return Action(
        label = label,
        icon = icon,
        target = target ?: throw Util.missingProperty("target", "target", reader),
        analytics = analytics
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Action?) {
    if (value_ == null) {
      // Throws because the adapter itself does not accept null; callers wrap it in nullSafe to
      // allow null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    labelAdapter.toJson(writer, value_.label)
    // The icon field is written under picto, the same key fromJson reads, so a value written here
    // reads back the same.
    writer.name("picto")
    iconAdapter.toJson(writer, value_.icon)
    writer.name("target")
    targetAdapter.toJson(writer, value_.target)
    writer.name("analytics")
    analyticsAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Action)"
}
