/*
 * Parses a channel element into AppUpdateChannel and serializes it back through TikXml's reader
 * and writer. A tag-name map built at construction routes each child element to a binder that
 * stores its value in an AppUpdateChannelFields scratch object. Once all children are read,
 * fromXml copies that object into the immutable AppUpdateChannel. Every <item> child is delegated
 * to the adapter the config holds for UpdateAppItem, which must therefore be registered. toXml
 * mirrors this, writing only the non-null fields.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `AppUpdateChannel$$TypeAdapter` : TypeAdapter<AppUpdateChannel> {
    // Map child XML elements to field
    private val childElementBinders: MutableMap<String, ChildElementBinder<AppUpdateChannelFields>> = HashMap<String, ChildElementBinder<AppUpdateChannelFields>>()

    /**
     * Binders are chosen by exact tag name. Unknown tags are skipped or rejected by fromXml
     * depending on exceptionOnUnreadXml.
     */
    init {
        // The title, link and description binders ignore attributes in lax mode and then keep the
        // tag's text. A duplicate tag replaces the earlier value instead of adding to it.
        childElementBinders.put("title", object : ChildElementBinder<AppUpdateChannelFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, childFields: AppUpdateChannelFields) {
                // No attributes in property element
                while (reader.hasAttribute()) {
                    val name: String = reader.nextAttributeName()
                    // Names beginning with xmlns are tolerated even when the config is strict. Any
                    // other attribute throws in strict mode.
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
        childElementBinders.put("link", object : ChildElementBinder<AppUpdateChannelFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, childFields: AppUpdateChannelFields) {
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
        childElementBinders.put("description", object : ChildElementBinder<AppUpdateChannelFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, childFields: AppUpdateChannelFields) {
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
        // The UpdateAppItem adapter reads the full <item> element, including its attributes and
        // children. The caller's loop closes it afterwards.
        childElementBinders.put("item",
            object : ChildElementBinder<AppUpdateChannelFields> {
                override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, childFields: AppUpdateChannelFields) {
                    // The list stays null until the first <item> arrives. A channel without items
                    // therefore maps to item = null, and several items keep their document order.
                    if (childFields.items == null) {
                        childFields.items = mutableListOf()
                    }

                    // Tag content
                    childFields.items!!.add(typeAdapterConfig.getTypeAdapter<UpdateAppItem>(UpdateAppItem::class.java).fromXml(reader, typeAdapterConfig))
                }
            })
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): AppUpdateChannel = fromXml(reader, config, false)

    /**
     * Runs with the reader just inside the channel's begin tag. It returns when the next token is
     * neither a child element nor text, that is, at the channel's end tag, which the caller still
     * has to consume.
     */
    @Throws(IOException::class)
    fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, inline: Boolean): AppUpdateChannel {
        // Values are gathered here first because the child tags can come in any order, while the
        // data class is built once at the end.
        val fields: AppUpdateChannelFields = AppUpdateChannelFields()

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
            // Example: <channel><link>L</link><bar>x</bar></channel> sets link to L. It then
            // either skips <bar> with its content in lax mode, or throws in strict mode.
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName: String? = reader.nextElementName()
                val binder: ChildElementBinder<AppUpdateChannelFields>? = childElementBinders.get(tagName)
                if (binder != null) {
                    binder.fromXml(reader, typeAdapterConfig, fields)
                    // Paired with beginElement above. This relies on each binder stopping at its
                    // child's end tag.
                    reader.endElement()
                } else if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <$tagName> at path '${reader.getPath()}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // Discards the unknown element and everything nested in it, which is why
                    // endElement is not called on this path.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '${reader.getPath()} to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // In lax mode, text that sits directly inside the channel between child tags
                    // is discarded.
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }

        // Create new object
        return AppUpdateChannel(
            title = fields.title,
            link = fields.link,
            description = fields.description,
            item = fields.items
        )
    }

    /**
     * Nothing is emitted for a null value. The tag is tagName if given, otherwise
     * appUpdateChannel. Null fields are omitted, so an empty item list produces no <item> tags and
     * reads back as a null list.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, value: AppUpdateChannel?, tagName: String?) {
        if (value == null) {
            return
        }
        if (tagName == null) {
            writer.beginElement("appUpdateChannel")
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
                // Written as CDATA to match writeAsCData on the model's description, so its
                // characters appear verbatim inside the section.
                writer.textContentAsCData(value.description!!)
            }}
            writer.endElement()
        }}
        run { if (value.item != null) {
            val itemsLength: Int = value.item!!.size
            for (i: Int in 0 until itemsLength) {
                val childItem: UpdateAppItem? = value.item!!.get(i)
                // Each entry is serialized by the UpdateAppItem adapter from the config, under the
                // tag item that the parser's item binder expects.
                typeAdapterConfig.getTypeAdapter<UpdateAppItem>(UpdateAppItem::class.java).toXml(writer, typeAdapterConfig, childItem, "item")
            }
        }}

        // Close open XML element
        writer.endElement()
    }
}
