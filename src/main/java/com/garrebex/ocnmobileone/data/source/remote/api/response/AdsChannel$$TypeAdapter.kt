/*
 * Converts between the channel XML element and AdsChannel using TikXml's XmlReader and XmlWriter.
 * The constructor fills a map from child tag name to binder. fromXml skips attributes, then loops
 * over child elements and hands each one to its binder. Each binder writes into a mutable
 * AdsChannelFields holder, and the immutable AdsChannel is built from that holder only after the
 * loop. Each <item> child is parsed by whatever adapter the config returns for Banner, so that
 * adapter must be registered. toXml writes the same fields back out and leaves out the null ones.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `AdsChannel$$TypeAdapter` : TypeAdapter<AdsChannel> {
    // Map child XML elements to field
    private val childElementBinders: MutableMap<String, ChildElementBinder<AdsChannelFields>> = HashMap<String, ChildElementBinder<AdsChannelFields>>()

    /**
     * Keys are matched exactly against the tag name returned by nextElementName. A tag that is not
     * in this map goes to the unknown-element branch of fromXml.
     */
    init {
        // Each property binder follows the same shape: consume any attributes on the child tag,
        // then take its text content as the value. If <title> appears twice, the later one
        // overwrites the earlier one, because the holder keeps a single string.
        childElementBinders.put("title", object : ChildElementBinder<AdsChannelFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, childFields: AdsChannelFields) {
                // No attributes in property element
                while (reader.hasAttribute()) {
                    val name: String = reader.nextAttributeName()
                    // In strict mode, any attribute whose name does not start with xmlns aborts
                    // the parse, but namespace declarations are always let through. In lax mode,
                    // every attribute is skipped.
                    if (typeAdapterConfig.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$name' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }

                // Tag content
                val value: String? = reader.nextTextContent()
                childFields.title = value
            }
        })
        childElementBinders.put("link", object : ChildElementBinder<AdsChannelFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, childFields: AdsChannelFields) {
                // No attributes in property element
                while (reader.hasAttribute()) {
                    val name: String = reader.nextAttributeName()
                    if (typeAdapterConfig.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$name' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }

                // Tag content
                val value: String? = reader.nextTextContent()
                childFields.link = value
            }
        })
        childElementBinders.put("description", object : ChildElementBinder<AdsChannelFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, childFields: AdsChannelFields) {
                // No attributes in property element
                while (reader.hasAttribute()) {
                    val name: String = reader.nextAttributeName()
                    if (typeAdapterConfig.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$name' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }

                // Tag content
                val value: String? = reader.nextTextContent()
                childFields.description = value
            }
        })
        // Unlike the property binders, this binder reads neither attributes nor text itself. The
        // Banner adapter consumes the whole <item> element, and the outer loop then calls
        // endElement.
        childElementBinders.put("item",
            object : ChildElementBinder<AdsChannelFields> {
                override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, childFields: AdsChannelFields) {
                    // The list is created on the first <item>, so a channel with no items yields a
                    // null item list rather than an empty one. Each later <item> is appended in
                    // document order.
                    if (childFields.items == null) {
                        childFields.items = mutableListOf()
                    }

                    // Tag content
                    childFields.items!!.add(typeAdapterConfig.getTypeAdapter<Banner>(Banner::class.java).fromXml(reader, typeAdapterConfig))
                }
            })
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): AdsChannel = fromXml(reader, config, false)

    /**
     * Expects the reader to be positioned just inside the channel's begin tag. The loop runs until
     * neither a child element nor text is next, which means the channel's closing tag is reached;
     * this method does not consume that tag.
     */
    @Throws(IOException::class)
    fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, inline: Boolean): AdsChannel {
        // The holder collects values in whatever order the child tags arrive, because the data
        // class needs all of them at once.
        val fields: AdsChannelFields = AdsChannelFields()

        // Assign XML attributes
        while (reader.hasAttribute()) {
            val attributeName: String = reader.nextAttributeName()
            if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '$attributeName' at path ${reader.getPath()} to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        // Assign XML child tags, skipping any text content in between
        while (true) {
            // Example: <channel><title>A</title><foo/><item>…</item></channel> in lax mode sets
            // title to A, skips <foo/> entirely, adds one Banner, and stops at </channel>. In
            // strict mode, <foo/> throws instead.
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName: String? = reader.nextElementName()
                val binder: ChildElementBinder<AdsChannelFields>? = childElementBinders.get(tagName)
                if (binder != null) {
                    binder.fromXml(reader, typeAdapterConfig, fields)
                    // Closes the child after its binder returns, so every binder must leave the
                    // reader at that child's end tag.
                    reader.endElement()
                } else if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <$tagName> at path '${reader.getPath()}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // skipRemainingElement consumes the unknown tag together with its nested
                    // content, so no endElement call follows in this branch.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '${reader.getPath()} to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // Loose text between child tags is dropped in lax mode and rejected in strict
                    // mode.
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }

        // Create new object
        return AdsChannel(
            title = fields.title,
            link = fields.link,
            description = fields.description,
            item = fields.items
        )
    }

    /**
     * A null value writes nothing, not even an empty tag. The element name is tagName when the
     * parent supplies one, otherwise channel. Null fields are left out, and an empty item list
     * writes no <item> tags and is read back as null.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, value: AdsChannel?, tagName: String?) {
        if (value == null) {
            return
        }
        if (tagName == null) {
            writer.beginElement("channel")
        } else {
            writer.beginElement(tagName)
        }

        // Write XML child tags
        if (value.title != null) {
            writer.beginElement("title")
            run { if (value.title != null) {
                writer.textContent(value.title!!)
            }}
            writer.endElement()
        }
        run { if (value.link != null) {
            writer.beginElement("link")
            run { if (value.link != null) {
                writer.textContent(value.link!!)
            }}
            writer.endElement()
        }}
        run { if (value.description != null) {
            writer.beginElement("description")
            run { if (value.description != null) {
                // Description goes out as CDATA, matching writeAsCData on the model, so markup
                // characters in it stay verbatim inside the section.
                writer.textContentAsCData(value.description!!)
            }}
            writer.endElement()
        }}
        run { if (value.item != null) {
            val itemsLength: Int = value.item!!.size
            for (i: Int in 0 until itemsLength) {
                val childItem: Banner? = value.item!!.get(i)
                // Each entry is written by the config's Banner adapter under the tag item, the
                // same name that the item binder reads.
                typeAdapterConfig.getTypeAdapter<Banner>(Banner::class.java).toXml(writer, typeAdapterConfig, childItem, "item")
            }
        }}

        // Close open XML element
        writer.endElement()
    }
}
