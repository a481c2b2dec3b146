/*
 * Converts between XML and OCNNoticeResponse by hand for TikXml. Reading gathers values into a
 * fresh ValueHolder. Each child tag goes to its binder in childElementBinders, which hands the
 * body to the adapter TikXml has for CommonHeader or NoticeMessage. The immutable response is
 * built only once the element has no content left. Writing emits the header, then one msg element
 * per notice, and config.exceptionOnUnreadXml() decides whether unexpected XML throws or is
 * skipped.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

// TikXml finds this adapter by the "$$TypeAdapter" class name suffix
class `OCNNoticeResponse$$TypeAdapter` : TypeAdapter<OCNNoticeResponse> {
    /**
     * Scratch state for one parse, since each fromXml call makes a new instance; a field left null
     * means its tag never appeared.
     */
    class ValueHolder {
        var commonHeader: CommonHeader? = null
        var messages: MutableList<NoticeMessage>? = null
    }

    private val childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()

    init {
        // A repeated commonHeader element overwrites the earlier one, so the last occurrence wins.
        childElementBinders["commonHeader"] = object: ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                val typeAdapter = config.getTypeAdapter(CommonHeader::class.java)
                value.commonHeader = typeAdapter.fromXml(reader, config)
            }
        }
        // Each msg element appends one NoticeMessage in document order, so three msg children give
        // a three-item list; with no msg element the list stays null rather than empty.
        childElementBinders["msg"] = object: ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                if (value.messages == null) {
                    value.messages = mutableListOf()
                }
                val typeAdapter = config.getTypeAdapter(NoticeMessage::class.java)
                value.messages?.add(typeAdapter.fromXml(reader, config))
            }
        }
    }

    // This function is the Pull Parser
    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): OCNNoticeResponse = fromXml(reader, config, false)

    /**
     * Expects the caller to have begun the iHS-mes element and to end it after this returns.
     */
    @Throws(IOException::class)
    fun fromXml(reader: XmlReader, config: TikXmlConfig, nullable: Boolean): OCNNoticeResponse {
        val value = ValueHolder()
        // Names starting with xmlns are skipped even when exceptions are on; any other attribute
        // then throws.
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()

            // Scip all attributes if exceptions are turned off
            if (!config.exceptionOnUnreadXml() || attrName.startsWith("xmlns")) {
                reader.skipAttributeValue()
            } else {
                throw IOException("Could not map the xml attribute with the name '$attrName' at path ${reader.getPath()} to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
        }

        // Every branch that consumes content continues, so the method returns only when neither a
        // child element nor text is next, that is, at the closing tag.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val childBinder = childElementBinders.get(elementName)
                if (childBinder != null) {
                    childBinder.fromXml(reader, config, value)
                    // Closes the child begun above, so binders read only its content and do not
                    // end it themselves.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <$elementName> at path '${reader.getPath()}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                    reader.skipRemainingElement()
                }
                continue
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '${reader.getPath()} to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
                continue
            }

            return OCNNoticeResponse(
                value.commonHeader,
                value.messages
            )
        }
    }

    // This function is the PushWriter
    @Throws(java.io.IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: OCNNoticeResponse?, tagName: String?) {
        // A null value writes nothing at all, not even an empty element.
        if (value != null) {
            if (tagName == null) {
                writer.beginElement("iHS-mes")
            } else {
                writer.beginElement(tagName)
            }

            // A null header is left out, and notices are written in list order; an empty list
            // writes no msg element, which reads back as null rather than empty.
            value.commonHeader?.let {
                val typeAdapter = config.getTypeAdapter(CommonHeader::class.java)
                typeAdapter.toXml(writer, config, it, "commonHeader")
            }
            value.messages?.let {
                it.forEach {
                    val typeAdapter = config.getTypeAdapter(NoticeMessage::class.java)
                    typeAdapter.toXml(writer, config, it, "msg")
                }
            }
            writer.endElement()
        }

    }
}
