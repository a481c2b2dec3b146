/*
 * Converts the msg XML element to and from NoticeMessage for TikXml. Reading first walks the
 * attributes, routing no and url through the binder map into a mutable ValueHolder. It then
 * consumes the child nodes, collecting text and skipping or rejecting nested elements, and finally
 * builds the immutable NoticeMessage. Writing emits the element with only its non-null attributes
 * and text. The binder map must be filled by the init block before any read.
 */
package com.garrebex.ocnmobileone.data.source.local.entities

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `NoticeMessage$$TypeAdapter` : TypeAdapter<NoticeMessage> {
    /**
     * Scratch fields that the binders fill while attributes are read, because NoticeMessage's
     * properties are vals and can only be set once, at construction.
     */
    private class ValueHolder {
        var no: String? = null
        var link: String? = null
        var message: String? = null

    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): NoticeMessage = fromXml(reader, config, false)

    @Throws(IOException::class)
    fun fromXml(reader: XmlReader, config: TikXmlConfig, skipRoot: Boolean): NoticeMessage {
        val holder = ValueHolder()
        val stringBuilder = StringBuilder()
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            val binder = attributeBinders[attributeName]
            if (binder != null) {
                binder.fromXml(reader, config, holder)
            } else {
                // Unknown attributes throw only in strict mode, and namespace declarations such as
                // xmlns or xmlns:x are exempt; in every other case the value is skipped so the
                // reader moves past it.
                if (config.exceptionOnUnreadXml()) {
                    if (!attributeName.startsWith("xmlns")) {
                        throw IOException("Could not map the xml attribute with the name \'" + attributeName + "\' at path " + reader.path + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                }
                reader.skipAttributeValue()
            }
        }

        // Loops over mixed child content until neither an element nor text remains.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()

                // NoticeMessage has no element fields, so every nested element is unmapped: strict
                // mode rejects it, otherwise its whole subtree is skipped.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path \'" + reader.path + "\' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }

                reader.skipRemainingElement()


            } else if (reader.hasTextContent()) {
                // Text chunks separated by skipped elements are joined, so <msg>a<b/>c</msg> gives
                // the message "ac" in lenient mode.
                val textContent = reader.nextTextContent()
                stringBuilder.append(textContent)
            } else {
                break
            }
        }
        // After reading, message is always a non-null string; a msg with no text gives an empty
        // string, not null.
        holder.message = stringBuilder.toString()
        return NoticeMessage(holder.no, holder.link, holder.message)
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: NoticeMessage?, typeHint: String?) {
        if (value == null) {
            return
        }

        // A non-null typeHint replaces the default tag name msg.
        if (typeHint == null) {
            writer.beginElement("msg")
        } else {
            writer.beginElement(typeHint)
        }

        // Null attributes and null text are left out rather than written empty.
        if (value.no != null) {
            writer.attribute("no", value.no)
        }

        if (value.link != null) {
            writer.attribute("url", value.link)
        }

        if (value.message != null)
            writer.textContent(value.message)

        writer.endElement()
    }

    // Binders for the xml attributes, keyed by attribute name
    private val attributeBinders: MutableMap<String, AttributeBinder<ValueHolder>> = HashMap()

    /**
     * Kotlin runs property initialisers and init blocks in source order, so the map above already
     * exists here; moving its declaration below this block would break these assignments.
     */
    init {
        attributeBinders["no"] = object : AttributeBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                holder.no = reader.nextAttributeValue()
            }
        }

        attributeBinders["url"] = object : AttributeBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                holder.link = reader.nextAttributeValue()
            }
        }

    }
}
