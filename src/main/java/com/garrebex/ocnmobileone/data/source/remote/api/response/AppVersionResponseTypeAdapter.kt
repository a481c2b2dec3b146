/*
 * Converts an AppVersionResponse to and from XML for TikXml by hand. Reading starts once the
 * caller has entered the root element: root attributes are checked, then each child element is
 * dispatched by tag name to a binder that fills a mutable ValueHolder, and the immutable response
 * is built only when the element has nothing left. Writing walks the fields in a fixed order and
 * leaves out any that are null, so a written response reads back with the same nulls. The
 * strict-or-lenient choice for unexpected XML comes from TikXmlConfig.exceptionOnUnreadXml.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

class `AppVersionResponse$$TypeAdapter` : TypeAdapter<AppVersionResponse> {
    /**
     * Maps child tag names to binders. It is filled once in init and only read afterwards, so one
     * adapter instance can parse many documents.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    companion object {
        private const val PATH_COMMON_HEADER = "commonHeader"
        private const val PATH_CURRENT_VERSION = "currentVersion"
        private const val PATH_CURRENT_MESSAGE = "currentMessage"
        private const val PATH_UPDATE_VERSION = "updateVersion"
        private const val PATH_UPDATE_MESSAGE = "updateMessage"
    }
    init {

        // Delegates the whole header subtree to whatever CommonHeader adapter the config supplies,
        // so header layout changes belong to that adapter, not here.
        childElementBinders[PATH_COMMON_HEADER] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader?, typeConverterLoopUp: TikXmlConfig?, holder: ValueHolder) {
                holder.commonHeader = typeConverterLoopUp!!.getTypeAdapter(CommonHeader::class.java)
                        .fromXml(reader, typeConverterLoopUp)
            }
        }

        // Each text binder skips or rejects attributes first, because nextTextContent can only
        // read once the reader is past the attributes. Attributes whose names start with xmlns are
        // always skipped, even in strict mode, so namespace declarations never cause a failure.
        childElementBinders[PATH_CURRENT_VERSION] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, typeConverterLoopUp: TikXmlConfig?, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (typeConverterLoopUp!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName
                                + "' at path " + reader.path)
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val currentVersion = reader.nextTextContent()
                holder.currentVersion = currentVersion
            }
        }

        childElementBinders[PATH_CURRENT_MESSAGE] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, typeConverterLoopUp: TikXmlConfig?, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (typeConverterLoopUp!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName
                                + "' at path " + reader.path)
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val currentMessage = reader.nextTextContent()
                holder.currentMessage = currentMessage
            }
        }

        childElementBinders[PATH_UPDATE_VERSION] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, typeConverterLoopUp: TikXmlConfig?, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (typeConverterLoopUp!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName
                                + "' at path " + reader.path)
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val updateVersion = reader.nextTextContent()
                holder.updateVersion = updateVersion
            }
        }

        childElementBinders[PATH_UPDATE_MESSAGE] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, typeConverterLoopUp: TikXmlConfig?, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (typeConverterLoopUp!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName
                                + "' at path " + reader.path)
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val updateMessage = reader.nextTextContent()
                holder.updateMessage = updateMessage
            }
        }
    }

    /**
     * Reads root attributes first, then child elements and loose text in any order until neither
     * remains. Absent children leave their field null, and brandNew is not read.
     */
    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): AppVersionResponse = fromXml(reader, config, false)

    /**
     * The config is dereferenced with !! wherever an attribute, unknown element or stray text is
     * met, so it must be non-null for any input that has one.
     */
    fun fromXml(reader: XmlReader, typeConverterLoopUp: TikXmlConfig?, brandNew: Boolean): AppVersionResponse {
        val holder = ValueHolder()
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (typeConverterLoopUp!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml "
                        + "attribute with the name " + "'" + attributeName + "' at path " +
                        reader.path + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }

        // Loops until the reader has neither a child element nor text content, which is the end of
        // the root element. Children may come in any order.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val key = reader.nextElementName()
                // A repeated child, such as two updateVersion elements, calls its binder twice,
                // and the later value overwrites the earlier one in the holder.
                val childElementBinder = childElementBinders[key]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, typeConverterLoopUp, holder)
                    // The binder only consumes the element's body, so the matching endElement
                    // happens here to keep the reader aligned for the next sibling.
                    reader.endElement()
                } else if (typeConverterLoopUp!!.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + key + "> at path '" + reader.path + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // In lenient mode an unknown child such as <foo> is skipped whole and its
                    // fields stay null.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (typeConverterLoopUp!!.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                // Fields whose elements never appeared are passed as null, so callers must handle
                // a response with no version data.
                return AppVersionResponse(holder.commonHeader,
                        holder.currentVersion, holder.currentMessage, holder.updateVersion, holder.updateMessage)
            }
        }
    }

    /**
     * A null value writes nothing at all. The root tag is s when given, otherwise
     * omo-app-versions, so this adapter can also write the response nested under another tag name.
     */
    override fun toXml(writer: XmlWriter?, typeConverterLoopUp: TikXmlConfig?, value: AppVersionResponse?, s: String?) {
        if (value != null) {
            val overwritePath: String = if (s == null) {
                "omo-app-versions"
            } else {
                s
            }
            writer!!.beginElement(overwritePath)
            // The header is written by the CommonHeader adapter under the commonHeader tag,
            // matching the key the reader dispatches on.
            if (value.commonHeader != null) {
                typeConverterLoopUp!!.getTypeAdapter(CommonHeader::class.java).toXml(writer, typeConverterLoopUp, value.commonHeader, PATH_COMMON_HEADER)
            }
            // Output order is commonHeader, currentVersion, currentMessage, updateVersion,
            // updateMessage; the reader accepts any order, so this order only shapes the written
            // XML.
            if (value.currentVersion != null) {
                writer.beginElement(PATH_CURRENT_VERSION)
                if (value.currentVersion != null) {
                    writer.textContent(value.currentVersion)
                }
                writer.endElement()
            }
            if (value.currentMessage != null) {
                writer.beginElement(PATH_CURRENT_MESSAGE)
                if (value.currentMessage != null) {
                    writer.textContent(value.currentMessage)
                }
                writer.endElement()
            }
            if (value.updateVersion != null) {
                writer.beginElement(PATH_UPDATE_VERSION)
                if (value.updateVersion != null) {
                    writer.textContent(value.updateVersion)
                }
                writer.endElement()
            }
            if (value.updateMessage != null) {
                writer.beginElement(PATH_UPDATE_MESSAGE)
                if (value.updateMessage != null) {
                    writer.textContent(value.updateMessage)
                }
                writer.endElement()
            }
            writer.endElement()
        }
    }

    /**
     * Collects parsed values while the reader moves through children in any order, because the
     * data class properties are read-only and every value must be known before construction.
     */
    class ValueHolder {
        var commonHeader: CommonHeader? = null
        var currentVersion: String? = null
        var currentMessage: String? = null
        var updateVersion: String? = null
        var updateMessage: String? = null
    }
}
