/*
 * Converts the channel XML element to and from NotificationChannel through TikXml's reader and
 * writer. Reading fills a fresh ChannelFields holder: attributes are skipped or rejected, and each
 * child tag name is looked up in a binder map. The matching binder stores text or appends a
 * NotificationData, and the immutable result is built from the holder at the end. Writing emits
 * only non-null fields in a fixed order and hands items to the NotificationData adapter from the
 * config. config.exceptionOnUnreadXml() decides whether unmapped input throws or is skipped.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `NotificationChannel$$TypeAdapter` : TypeAdapter<NotificationChannel> {
    /**
     * Keyed by child tag name and filled once in init; per-read state lives in the ChannelFields
     * passed to each binder, not here.
     */
    private val childElementBinders: MutableMap<String?, ChildElementBinder<ChannelFields?>?> = HashMap()

    init {
        childElementBinders["title"] = object : ChildElementBinder<ChannelFields?> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ChannelFields?) {
                // Attributes on title, link and description carry no data: in strict mode any
                // attribute not starting with xmlns fails the read, otherwise its value is skipped
                // so the text can be reached.
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" + attributeName
                                    .toString() + "' at path " + reader.getPath()
                        )
                    }
                    reader.skipAttributeValue()
                }
                // A repeated title tag overwrites the earlier one, so the last wins; link and
                // description behave the same way.
                fields!!.title = reader.nextTextContent()
            }
        }
        childElementBinders["link"] = object : ChildElementBinder<ChannelFields?> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ChannelFields?) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" + attributeName
                                    .toString() + "' at path " + reader.getPath()
                        )
                    }
                    reader.skipAttributeValue()
                }
                fields!!.link = reader.nextTextContent()
            }
        }
        childElementBinders["description"] = object : ChildElementBinder<ChannelFields?> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ChannelFields?) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" + attributeName
                                    .toString() + "' at path " + reader.getPath()
                        )
                    }
                    reader.skipAttributeValue()
                }
                fields!!.description = reader.nextTextContent()
            }
        }
        childElementBinders["item"] = object : ChildElementBinder<ChannelFields?> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ChannelFields?) {
                // The list is created only on the first item, so a channel without item children
                // leaves NotificationChannel.item null rather than empty.
                if (fields!!.items == null) {
                    fields.items = ArrayList()
                }
                // The outer loop has already begun this element and calls endElement after the
                // NotificationData adapter returns.
                fields.items!!.add(
                    config.getTypeAdapter(
                        NotificationData::class.java
                    ).fromXml(reader, config)
                )
            }
        }
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): NotificationChannel? = fromXml(reader, config, false)

    fun fromXml(reader: XmlReader, config: TikXmlConfig , isStartTag: Boolean): NotificationChannel? {
        val fields = ChannelFields()


        // The channel's own attributes are never mapped; they follow the same rule as in the
        // binders.
        while (reader.hasAttribute()) {
            val attributeName: String = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName
                        .toString() + "' at path " + reader.getPath()
                         + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            reader.skipAttributeValue()
        }
        // Reads children in any order until neither an element nor text remains. E.g.
        // <chanel><title>T</title><foo/></chanel> sets title to T, then throws on foo when strict
        // or skips it when lenient.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName: String = reader.nextElementName()
                val binder: ChildElementBinder<ChannelFields?>? = childElementBinders[elementName]
                if (binder != null) {
                    binder.fromXml(reader, config, fields)
                    // Binders consume only the child's contents, so without this the reader would
                    // stay inside the child.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        ("Could not map the xml element with the tag name <" + elementName + "> at path '"
                                + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    )
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Lenient mode discards stray text and keeps looping; strict mode stops so that
                // the check below raises the error.
                if (!config.exceptionOnUnreadXml()) {
                    reader.skipTextContent()
                } else {
                    break
                }
            } else {
                break
            }
        }
        // True only after the strict branch broke on text; by this point the lenient path has
        // skipped all text.
        if (reader.hasTextContent()) {
            throw IOException(
                ("Could not map the xml element's text content at path '" + reader.getPath()
                        + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            )
        }


    return NotificationChannel(
        fields.title,
        fields.link,
        fields.description,
        fields.items
    )
}

override fun toXml(
    writer: XmlWriter,
    config: TikXmlConfig,
    value: NotificationChannel?,
    elementName: String?
) {
    // A null value writes nothing; without a caller-given name the element is written as chanel,
    // the @Xml name on NotificationChannel.
    if (value != null) {
        if (elementName == null) {
            writer.beginElement("chanel")
        } else {
            writer.beginElement(elementName.toString())
        }

        // Order is fixed: title, link, description, then items, and null fields get no tag. E.g.
        // title A, link null and two items give
        // <chanel><title>A</title><item>…</item><item>…</item></chanel>.
        var fieldValue = value.title
        if (fieldValue != null) {
            writer.beginElement("title")
            writer.textContent(fieldValue.toString())
            writer.endElement()
        }
        fieldValue = value.link
        if (fieldValue != null) {
            writer.beginElement("link")
            writer.textContent(fieldValue.toString())
            writer.endElement()
        }
        fieldValue = value.description
        if (fieldValue != null) {
            writer.beginElement("description")
            // CDATA here mirrors writeAsCData on the model's description.
            writer.textContentAsCData(fieldValue.toString())
            writer.endElement()
        }
        var items: List<NotificationData>? =value.item
        if (items != null) {
            var i = 0
            val size = items.size
            while (i < size) {
                val item =items[i]
                // Written under the tag name item, the same key the reading binder uses.
                config.getTypeAdapter(NotificationData::class.java).toXml(writer, config, item, "item")
                i++
            }
        }

        writer.endElement()
    }
}

/**
 * Mutable holder for one read: each fromXml call creates a new one and copies it into the
 * immutable NotificationChannel at the end.
 */
class ChannelFields {
    var title: String? = null
    var link: String? = null
    var description: String? = null
    var items: MutableList<NotificationData>? = null
}}
