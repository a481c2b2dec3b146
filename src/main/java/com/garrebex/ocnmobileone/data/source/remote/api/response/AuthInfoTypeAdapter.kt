/*
 * Converts AuthInfo to and from XML for TikXml by hand. Reading begins after the caller has
 * entered the authInfo element: root attributes are checked, then each child is dispatched by tag
 * name to a binder that stores its text in a ValueHolder, and AuthInfo is built once no child or
 * text remains. Writing emits authKey, authStatus and lineContractType in that order and omits any
 * null one. TikXmlConfig.exceptionOnUnreadXml decides whether unexpected attributes, elements or
 * text throw IOException or are skipped.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

class `AuthInfo$$TypeAdapter` : TypeAdapter<AuthInfo> {
    /**
     * Tag name to binder, filled once in init and only looked up afterwards, so one instance
     * serves every parse.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    companion object {
        private const val PATH_AUTH_KEY = "authKey"
        private const val PATH_AUTH_STATUS = "authStatus"
        private const val PATH_LINE_CONTRACT_TYPE = "lineContractType"
    }

    init {

        // Attributes must be consumed before nextTextContent can read the body; in strict mode any
        // attribute not starting with xmlns fails with the attribute name and reader path in the
        // message.
        childElementBinders[PATH_AUTH_KEY] = object : ChildElementBinder<ValueHolder> {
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
                val authKey = reader.nextTextContent()
                holder.authKey = authKey
            }
        }

        childElementBinders[PATH_AUTH_STATUS] = object : ChildElementBinder<ValueHolder> {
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
                val authStatus = reader.nextTextContent()
                holder.authStatus = authStatus
            }
        }

        childElementBinders[PATH_LINE_CONTRACT_TYPE] = object : ChildElementBinder<ValueHolder> {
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
                // Unlike the other two binders the text goes straight into the holder; the effect
                // is the same.
                holder.lineContractType = reader.nextTextContent()
            }
        }
    }

    /**
     * Root attributes come first, then children until none remain. A missing child stays null, and
     * brandNew has no effect.
     */
    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): AuthInfo = fromXml(reader, config, false)

    /**
     * Wherever an attribute, unknown child or loose text appears, the config is dereferenced with
     * !!, so it must be non-null for such input.
     */
    fun fromXml(reader: XmlReader, typeConverterLoopUp: TikXmlConfig?, brandNew: Boolean): AuthInfo {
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

        // Ends when the reader has neither a child element nor text content, which is the end of
        // the authInfo element. Children may arrive in any order.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val key = reader.nextElementName()
                // If a tag such as authKey appears twice, the binder runs twice and the last value
                // wins.
                val childElementBinder = childElementBinders[key]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, typeConverterLoopUp, holder)
                    // The binder reads only the body, so closing the child here keeps the reader
                    // positioned for the next sibling.
                    reader.endElement()
                } else if (typeConverterLoopUp!!.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + key + "> at path '" + reader.path + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (typeConverterLoopUp!!.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                // Any child that never appeared stays null. A response without lineContractType
                // therefore reads back with null there, matching the constructor default.
                return AuthInfo(holder.authKey, holder.authStatus, holder.lineContractType)
            }
        }
    }

    /**
     * A null value writes nothing. The root tag is s when given, otherwise authInfo, so the same
     * adapter can write the object nested under another tag.
     */
    override fun toXml(writer: XmlWriter?, typeConverterLoopUp: TikXmlConfig?, value: AuthInfo?, s: String?) {
        if (value != null) {
            val overwritePath: String = if (s == null) {
                "authInfo"
            } else {
                s
            }
            writer!!.beginElement(overwritePath)
            if (value.authKey != null) {
                writer.beginElement(PATH_AUTH_KEY)
                if (value.authKey != null) {
                    writer.textContent(value.authKey)
                }
                writer.endElement()
            }
            if (value.authStatus != null) {
                writer.beginElement(PATH_AUTH_STATUS)
                if (value.authStatus != null) {
                    writer.textContent(value.authStatus)
                }
                writer.endElement()
            }
            if (value.lineContractType != null) {
                writer.beginElement(PATH_LINE_CONTRACT_TYPE)
                writer.textContent(value.lineContractType)
                writer.endElement()
            }
            writer.endElement()
        }
    }

    /**
     * Mutable scratch space for one parse, needed because AuthInfo properties are read-only and
     * are only known once every child is read.
     */
    class ValueHolder {
        var authKey: String? = null
        var authStatus: String? = null
        var lineContractType: String? = null
    }
}
