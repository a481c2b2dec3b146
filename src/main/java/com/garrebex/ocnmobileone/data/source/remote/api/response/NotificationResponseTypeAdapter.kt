/*
 * Reads and writes NotificationResponse by hand against the TikXml reader and writer. Parsing
 * collects values into a mutable ResponseHolder through two lookup tables, one keyed by attribute
 * name and one by child element name. Once the element has no more content, it builds the
 * immutable response from them. Child values go to the adapters that TikXmlConfig supplies for
 * CommonHeader and NotificationChannel. Writing emits the same three fields and leaves out any
 * that are null.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class NotificationResponseTypeAdapter : TypeAdapter<NotificationResponse> {

    /**
     * Holds values while the binders fill it during one read; any field stays null when that part
     * is absent from the XML.
     */
    class ResponseHolder {
        var header: CommonHeader? = null
        var version: String? = null
        var channel: NotificationChannel? = null
    }

    /**
     * The binder tables are filled once in init and only read afterwards; the keys are the exact
     * XML names, so a renamed tag or attribute in the feed needs the matching key changed here.
     */
    private val attributeBinders = HashMap<String, AttributeBinder<ResponseHolder>>()
    private val childElementBinders = HashMap<String, ChildElementBinder<ResponseHolder>>()

    init {
        attributeBinders["version"] = object : AttributeBinder<ResponseHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverter: TikXmlConfig,
                value: ResponseHolder
            ) {
                value.version = reader.nextAttributeValue()
            }
        }
        childElementBinders["commonHeader"] = object : ChildElementBinder<ResponseHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverter: TikXmlConfig,
                value: ResponseHolder
            ) {
                // Hands the whole commonHeader subtree to the adapter registered for CommonHeader;
                // the caller closes the element with endElement after this returns.
                value.header = typeConverter.getTypeAdapter(CommonHeader::class.java)
                    .fromXml(reader, typeConverter)
            }
        }
        childElementBinders["channel"] = object : ChildElementBinder<ResponseHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverter: TikXmlConfig,
                value: ResponseHolder
            ) {
                value.channel = typeConverter.getTypeAdapter(NotificationChannel::class.java)
                    .fromXml(reader, typeConverter)
            }
        }
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): NotificationResponse = fromXml(reader, config, false)

    /**
     * Expects the reader to sit just inside the element's start tag, so it reads attributes first
     * and then child content.
     */
    fun fromXml(
        reader: XmlReader,
        typeConverter: TikXmlConfig,
        isGenericList: Boolean
    ): NotificationResponse {
        val result = ResponseHolder()
        // Attributes are consumed before any child element. An unmapped attribute throws only when
        // exceptionOnUnreadXml is on, and names starting with xmlns are skipped rather than
        // rejected.
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            val attributeBinder = attributeBinders[attributeName]
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, typeConverter, result)
            } else if (typeConverter.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName +
                        "' at path " + reader.getPath() + " to java class. Have you annotated" +
                        " such a field in your java class to map this xml attribute? " +
                        "Otherwise you can turn this error message off with " +
                        "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }
        // Loops until neither a child element nor text remains, and that exit is the only place a
        // response is returned. An element with no attributes and no children yields a response
        // whose three fields are all null.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val elementAdapter = childElementBinders[elementName]
                if (elementAdapter != null) {
                    elementAdapter.fromXml(reader, typeConverter, result)
                    // A known child is closed here after its binder returns; an unknown child
                    // takes the skip branch below, which does not call endElement.
                    reader.endElement()
                } else if (typeConverter.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the tag name <" + elementName + ">" +
                            " at path '" + reader.getPath() + "' to java class. Have you " +
                            "annotated such a field in your java class to map this xml" +
                            " attribute? Otherwise you can turn this error message off" +
                            " with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Text placed directly inside this element has no field to hold it, so it is
                // either rejected when exceptionOnUnreadXml is on or discarded.
                if (typeConverter.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" +
                            reader.getPath() + " to java class. Have you annotated such a field" +
                            " in your java class to map the xml element's text content? " +
                            "Otherwise you can turn this error message off with " +
                            "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipTextContent()
                }
            } else {
                return NotificationResponse(
                    result.header, result.version,
                    result.channel
                )
            }
        }

    }

    override fun toXml(
        writer: XmlWriter,
        typeConverter: TikXmlConfig,
        value: NotificationResponse?,
        elementName: String?
    ) {
        if (value != null) {
            if (elementName == null) {
                writer.beginElement("rss")
            } else {
                writer.beginElement(elementName)
            }
            // Each optional part is written only when it is non-null, and the version attribute
            // goes out before any child element is begun, because attributes belong to the open
            // start tag.
            if (value.version != null) {
                writer.attribute("version", value.version)
            }
            if (value.commonHeader != null) {
                typeConverter.getTypeAdapter(CommonHeader::class.java)
                    .toXml(writer, typeConverter, value.commonHeader, "commonHeader")
            }
            if (value.channel != null) {
                typeConverter.getTypeAdapter(NotificationChannel::class.java)
                    .toXml(writer, typeConverter, value.channel, "channel")
            }
            writer.endElement()
        }
    }

}
