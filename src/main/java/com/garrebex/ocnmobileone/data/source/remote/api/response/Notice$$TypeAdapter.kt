/*
 * Converts between a Notice and its XML item element. On reading, each child element of the item
 * is sent by tag name to a binder that stores its text in a mutable builder, and the builder is
 * then copied into an immutable Notice. On writing, each non-null field becomes a child element
 * holding that text. The binder map is filled once in the constructor and afterwards only looked
 * up. Reading expects the caller to have begun the item element and does not close it;
 * config.exceptionOnUnreadXml() decides whether unknown attributes, elements and text throw an
 * IOException or are skipped.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `Notice$$TypeAdapter` : TypeAdapter<Notice> {

    // Holds the values read from the child elements until the Notice is created
    class NoticeBuilder {
        /**
         * Each field stays null unless its child element appears; if the same child appears twice,
         * the second binder call overwrites the first value.
         */
        var category: String? = null
        var target: String? = null
        var os: String? = null
        var title: String? = null
        var link: String? = null
        var description: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var pubDate: String? = null
    }

    /**
     * Keys are the exact child tag names, and the HashMap lookup is case-sensitive, so <Title>
     * finds no binder and counts as an unknown element.
     */
    private val childElementBinders =
        HashMap<String, ChildElementBinder<NoticeBuilder?>>()

    /**
     * Registers one binder per Notice field, nine in all, and each follows the same pattern: drain
     * the child's attributes, then store its text content in the matching builder field.
     */
    init {
        childElementBinders["category"] =
            object : ChildElementBinder<NoticeBuilder?> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    builder: NoticeBuilder?
                ) {
                    // No attribute on a child element is mapped. In strict mode, any attribute
                    // whose name does not start with "xmlns" throws, so xmlns:x="…" is skipped but
                    // lang="en" fails. Attributes are drained before the element's text is read.
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    // The builder is never null here because the parse loop always passes the
                    // instance it created; the text read becomes the raw category string, with no
                    // trimming or conversion.
                    builder!!.category = reader.nextTextContent()
                }
            }
        // Same attribute handling as the category binder; the child's text goes into target.
        childElementBinders["target"] =
            object : ChildElementBinder<NoticeBuilder?> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    builder: NoticeBuilder?
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    builder!!.target = reader.nextTextContent()
                }
            }
        // Same pattern; the text of <os> is stored as given, and no value is checked against a
        // fixed set.
        childElementBinders["os"] =
            object : ChildElementBinder<NoticeBuilder?> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    builder: NoticeBuilder?
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    builder!!.os = reader.nextTextContent()
                }
            }
        // Same pattern; fills title.
        childElementBinders["title"] =
            object : ChildElementBinder<NoticeBuilder?> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    builder: NoticeBuilder?
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    builder!!.title = reader.nextTextContent()
                }
            }
        // Same pattern; link is kept as plain text and is not parsed or validated as a URL.
        childElementBinders["link"] =
            object : ChildElementBinder<NoticeBuilder?> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    builder: NoticeBuilder?
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    builder!!.link = reader.nextTextContent()
                }
            }
        // Same pattern; description keeps the child's full text content as one string.
        childElementBinders["description"] =
            object : ChildElementBinder<NoticeBuilder?> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    builder: NoticeBuilder?
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    builder!!.description = reader.nextTextContent()
                }
            }
        // Dates are stored as the raw text of the element and are not parsed, so any format,
        // including an empty one, passes through unchanged.
        childElementBinders["startDate"] =
            object : ChildElementBinder<NoticeBuilder?> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    builder: NoticeBuilder?
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    builder!!.startDate = reader.nextTextContent()
                }
            }
        // Same pattern as startDate; fills endDate.
        childElementBinders["endDate"] =
            object : ChildElementBinder<NoticeBuilder?> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    builder: NoticeBuilder?
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    builder!!.endDate = reader.nextTextContent()
                }
            }
        // Same pattern; fills pubDate, again as unparsed text.
        childElementBinders["pubDate"] =
            object : ChildElementBinder<NoticeBuilder?> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    builder: NoticeBuilder?
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    builder!!.pubDate = reader.nextTextContent()
                }
            }
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Notice = fromXml(reader, config, false)

    /**
     * Reads the attributes and children of an item whose start tag has already been consumed, and
     * stops at the point where neither a child element nor text remains. It does not call
     * endElement for the item itself.
     */
    @Throws(IOException::class)
    fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        isRoot: Boolean
    ): Notice {
        // A new builder is created for each call, so separate parses share no field state; the
        // adapter itself holds only the binder map.
        val builder = NoticeBuilder()
        // The item element has no mapped attributes, so every attribute either throws in strict
        // mode or is skipped. Names starting with "xmlns" are skipped in both modes.
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" +
                            attributeName + "' at path " + reader.getPath() + " to java class. " +
                            "Have you annotated such a field in your java class to map this xml " +
                            "attribute? Otherwise you can turn this error message off with " +
                            "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }
        while (true) {
            if (reader.hasElement()) {
                // The child's start tag must be begun before its name can be read and before its
                // binder reads its attributes and text.
                reader.beginElement()
                val elementName = reader.nextElementName()
                var binder: ChildElementBinder<NoticeBuilder?>? = childElementBinders[elementName]
                if (binder != null) {
                    // The binder consumes the child's attributes and text. endElement then closes
                    // the child so that the next hasElement check looks at the following sibling.
                    binder.fromXml(reader, config, builder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the tag name <" +
                                elementName + "> at path '" + reader.getPath() + "' to java class. " +
                                "Have you annotated such a field in your java class to map this xml " +
                                "attribute? Otherwise you can turn this error message off with " +
                                "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    // In lenient mode, the unknown child is skipped together with its content, and
                    // parsing goes on with the next sibling.
                    reader.skipRemainingElement()
                }
                continue
            }
            // Text lying directly inside the item, outside any child, has no field to go to.
            if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" +
                                reader.getPath() + " to java class. Have you annotated such a " +
                                "field in your java class to map the xml element's text content? " +
                                "Otherwise you can turn this error message off with " +
                                "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    // Lenient mode discards that text and loops again in case more children follow
                    // it.
                    reader.skipTextContent()
                    continue
                }
            }
            // Reached when the next token is neither a child element nor text.
            break
        }
        // Children that never appeared leave their fields null, so an empty item gives a Notice
        // with all nine fields null.
        return Notice(
            category = builder.category,
            target = builder.target,
            os = builder.os,
            title = builder.title,
            link = builder.link,
            description = builder.description,
            startDate = builder.startDate,
            endDate = builder.endDate,
            pubDate = builder.pubDate,
        )
    }

    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter?,
        config: TikXmlConfig?,
        value: Notice?,
        elementName: String?
    ) {
        if (value == null) { return }
        if (elementName == null) {
            writer!!.beginElement("item")
        } else {
            writer!!.beginElement(elementName)
        }
        // Fields are written in a fixed order, category through pubDate, and null fields are left
        // out entirely. Reading them back therefore yields null again, because absent children are
        // never bound.
        if (value.category != null) {
            writer.beginElement("category")
            if (value.category != null) {
                val child: String? = value.category
                writer.textContent(child)
            }
            writer.endElement()
        }
        if (value.target != null) {
            writer.beginElement("target")
            if (value.target != null) {
                val child: String? = value.target
                writer.textContent(child)
            }
            writer.endElement()
        }
        if (value.os != null) {
            writer.beginElement("os")
            if (value.os != null) {
                val child: String? = value.os
                writer.textContent(child)
            }
            writer.endElement()
        }
        if (value.title != null) {
            writer.beginElement("title")
            if (value.title != null) {
                val child: String? = value.title
                writer.textContent(child)
            }
            writer.endElement()
        }
        if (value.link != null) {
            writer.beginElement("link")
            if (value.link != null) {
                val child: String? = value.link
                writer.textContent(child)
            }
            writer.endElement()
        }
        if (value.description != null) {
            writer.beginElement("description")
            if (value.description != null) {
                val child: String? = value.description
                writer.textContent(child)
            }
            writer.endElement()
        }
        if (value.startDate != null) {
            writer.beginElement("startDate")
            if (value.startDate != null) {
                val child: String? = value.startDate
                writer.textContent(child)
            }
            writer.endElement()
        }
        if (value.endDate != null) {
            writer.beginElement("endDate")
            if (value.endDate != null) {
                val child: String? = value.endDate
                writer.textContent(child)
            }
            writer.endElement()
        }
        if (value.pubDate != null) {
            writer.beginElement("pubDate")
            if (value.pubDate != null) {
                val child: String? = value.pubDate
                writer.textContent(child)
            }
            writer.endElement()
        }
        // Closes the item element opened above, so the element begun and the element ended always
        // pair up.
        writer.endElement()
    }
}
