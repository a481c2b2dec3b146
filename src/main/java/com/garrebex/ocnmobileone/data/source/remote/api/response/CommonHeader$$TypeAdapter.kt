/*
 * Converts between a CommonHeader and its XML element. Reading gathers the msgId, procDt and
 * rsltCd texts into a mutable holder through one binder per tag name, and builds the immutable
 * header only once the element has no more children. Writing emits the element with one child per
 * non-null field. Both directions use the same three tag names, and the default element name
 * matches the @Xml name on CommonHeader, so a header written here reads back with equal fields.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

/**
 * Maps CommonHeader to a commonHeader element whose msgId, procDt and rsltCd children each
 * hold plain text.
 */
class `CommonHeader$$TypeAdapter` : TypeAdapter<CommonHeader> {

    /**
     * Collects the three values while the children are read, since CommonHeader's fields are
     * immutable; a tag that never appears leaves its field null, and a tag seen twice keeps the
     * later text.
     */
    class CommonHeaderHolder {
        var msgId: String? = null
        var procDt: String? = null
        var rsltCd: String? = null
    }

    /**
     * Keyed by the exact, case-sensitive tag name; a name that is not in the map takes fromXml's
     * unknown-element branch.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<CommonHeaderHolder>> = HashMap()


    init {
        run {
            childElementBinders["msgId"] = object : ChildElementBinder<CommonHeaderHolder> {
                // Reads only the text of msgId; the loop in fromXml ends the element afterwards,
                // so the binder must not consume the end tag itself. Attributes whose names begin
                // with xmlns are skipped even in strict mode, as namespace declarations.
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: CommonHeaderHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        }
                        reader.skipAttributeValue()
                    }
                    holder.msgId = reader.nextTextContent()
                }
            }
        }
        run {
            childElementBinders["procDt"] = object : ChildElementBinder<CommonHeaderHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: CommonHeaderHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        }
                        reader.skipAttributeValue()
                    }
                    holder.procDt = reader.nextTextContent()
                }
            }
        }
        run {
            childElementBinders["rsltCd"] = object : ChildElementBinder<CommonHeaderHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: CommonHeaderHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        }
                        reader.skipAttributeValue()
                    }
                    holder.rsltCd = reader.nextTextContent()
                }
            }
        }
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): CommonHeader = fromXml(reader, config, false)

    /**
     * Called after the element has been begun. Example:
     * <commonHeader><msgId>A</msgId><note/></commonHeader> read with exceptionOnUnreadXml off
     * gives CommonHeader("A", null, null), with the note element skipped whole; with the flag on,
     * the note tag throws an IOException and no header is returned.
     */
    @Throws(IOException::class)
    fun fromXml(reader: XmlReader, config: TikXmlConfig, nullable: Boolean): CommonHeader {
        val holder = CommonHeaderHolder()
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" +
                        attributeName +
                        "' at path " +
                        reader.getPath() +
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        // Loops until the reader has neither a child element nor text left, which is the only exit
        // other than an exception.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val binder = childElementBinders.get(elementName)
                if (binder != null) {
                    // The binder reads the child's text, and endElement then closes that child so
                    // the next pass sees the following sibling.
                    binder.fromXml(reader, config, holder)
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" +
                                elementName +
                                "> at path '" +
                                reader.getPath() +
                                "' to java class. Have you annotated such a field in your java class to map this xml attribute? " +
                                "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Text placed directly in commonHeader, beside its children, maps to no field.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" +
                            reader.getPath() +
                            " to java class." +
                            " Have you annotated such a field in your java class to map the xml element's text content?" +
                            " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // Arguments go by position, so their order must follow CommonHeader's constructor:
                // msgId, procDt, rsltCd.
                return CommonHeader(holder.msgId, holder.procDt, holder.rsltCd)
            }
        }
    }

    /**
     * A null value writes nothing, not even an empty element; elementName, when given, replaces
     * commonHeader as the tag.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: CommonHeader?, elementName: String?) {
        if (value == null) {
            return
        }
        if (elementName == null) {
            writer.beginElement("commonHeader")
        } else {
            writer.beginElement(elementName!!)
        }

        // A null field gets no child element, so reading the output back restores it as null; an
        // empty string is still written as an element.
        if (value!!.msgId != null) {
            writer.beginElement("msgId")
            if (value!!.msgId != null) {
                writer.textContent(value!!.msgId)
            }
            writer.endElement()
        }

        if (value!!.procDt != null) {
            writer.beginElement("procDt")
            if (value!!.procDt != null) {
                writer.textContent(value!!.procDt!!)
            }
            writer.endElement()
        }

        if (value!!.rsltCd != null) {
            writer.beginElement("rsltCd")
            if (value!!.rsltCd != null) {
                writer.textContent(value!!.rsltCd!!)
            }
            writer.endElement()
        }

        // Closes the element opened at the top, so every beginElement in this method has one
        // matching endElement.
        writer.endElement()
    }
}
