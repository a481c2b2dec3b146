/*
 * Maps the authInfo XML element to a MainAuthInfo and back. Reading goes through fromXml: it
 * passes over the element's attributes, walks its children, and hands each child to the binder
 * registered under that tag in childElementBinders. Each binder stores its text in a ValueHolder.
 * Once the children run out, the holder's values become the result. Writing goes the other way and
 * emits only the fields that are non-null. Attributes, elements or text that nothing maps to
 * either raise an IOException or are skipped, depending on exceptionOnUnreadXml.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `MainAuthInfo$$TypeAdapter` : TypeAdapter<MainAuthInfo> {

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): MainAuthInfo = fromXml(reader, config, false)

    /**
     * Expects the reader to sit just after this element's start tag, so its attributes come next.
     * It returns at the element's close without consuming it, leaving endElement to the caller.
     */
    fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, hasAttributeOrTextContent: Boolean): MainAuthInfo {
        // A new holder per call keeps values from one element out of the next. A field stays null
        // when its child never appears.
        val valueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // Attributes starting with "xmlns" are namespace declarations and are skipped even in
            // strict mode. For example, xmlns:a passes, while id="1" throws when
            // exceptionOnUnreadXml is on.
            if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName + "' at path "
                        .toString() + reader.getPath()
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            reader.skipAttributeValue()
        }
        // Leaves only when the reader reports neither a child element nor text, which is the end
        // of this element's content.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val xmlElementName = reader.nextElementName()
                // The lookup uses the exact tag string, so <AuthKey> misses and falls to the
                // unmapped branch.
                val childElementBinder = childElementBinders[xmlElementName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, typeAdapterConfig, valueHolder)
                    // The binder reads only the child's attributes and text. Closing the child
                    // here lets the loop resume at its next sibling.
                    reader.endElement()
                } else {
                    if (typeAdapterConfig.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <".toString() + xmlElementName + "> at path '"
                                .toString() + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    }
                    // beginElement has already run, so the unknown child and anything nested in it
                    // must be consumed here for the loop to stay in step.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '".toString() + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
                reader.skipTextContent()
            } else {
                break
            }
        }
        // If a child appeared twice, its later binder call overwrote the earlier value, so the
        // last occurrence wins.
        return MainAuthInfo(
            authKey = valueHolder.authKey,
            authStatus = valueHolder.authStatus
        )
    }

    /**
     * A null object writes nothing. A null tagName falls back to "authInfo", while a parent
     * adapter passes its own tag name.
     */
    override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, mainAuthInfo: MainAuthInfo?, tagName: String?) {

        if (mainAuthInfo != null) {
            if (tagName == null) {
                writer.beginElement("authInfo")
            } else {
                writer.beginElement(tagName)
            }
            // A null field is left out entirely rather than written as an empty element, so
            // reading the output back yields null again.
            if (mainAuthInfo.authKey != null) {
                writer.beginElement("authKey")
                if (mainAuthInfo.authKey != null) {
                    writer.textContent(mainAuthInfo.authKey)
                }
                writer.endElement()
            }
            if (mainAuthInfo.authStatus != null) {
                writer.beginElement("authStatus")
                if (mainAuthInfo.authStatus != null) {
                    writer.textContent(mainAuthInfo.authStatus)
                }
                writer.endElement()
            }
            writer.endElement()
        }
    }

    private val childElementBinders = mutableMapOf<String, ChildElementBinder<ValueHolder>>().apply {
        put("authKey", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, valueHolder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                        )
                    }
                    reader.skipAttributeValue()
                }
                // Stored as a plain string with no conversion, so any text the server sends,
                // including an unexpected status, passes through unchanged.
                val xmlTagTextContent = reader.nextTextContent()
                valueHolder.authKey = xmlTagTextContent
            }
        })
        put("authStatus", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, valueHolder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                        )
                    }
                    reader.skipAttributeValue()
                }
                val xmlTagTextContent = reader.nextTextContent()
                valueHolder.authStatus = xmlTagTextContent
            }
        })
    }

    /**
     * A mutable accumulator that lets children arrive in any order before the immutable
     * MainAuthInfo is built.
     */
    class ValueHolder(
        var authKey: String? = null,
        var authStatus: String? = null
    )
}
