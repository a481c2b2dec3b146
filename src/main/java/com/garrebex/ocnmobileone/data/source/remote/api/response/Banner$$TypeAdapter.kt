/*
 * Reads and writes Banner objects as XML for TikXml. Reading has two phases: the current element's
 * attributes go through attributeBinders, then each child element goes through
 * childElementBinders. Every binder writes into a mutable ValueHolder, which becomes an immutable
 * Banner once no children or text remain. Writing runs the other way: it emits the order
 * attribute, then one child element per non-null field, so omitted fields read back as null.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `Banner$$TypeAdapter` : TypeAdapter<Banner> {

    /**
     * Keyed by exact, case-sensitive attribute name. Only order is registered, so any other
     * attribute on the banner element takes the unread-attribute path in fromXml.
     */
    private val attributeBinders = HashMap<String, AttributeBinder<ValueHolder>>()
    private val childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()

    init {
        // Reads the value of the attribute whose name fromXml has just consumed, so it has to run
        // right after nextAttributeName.
        attributeBinders["order"] = object : AttributeBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                holder.order = reader.nextAttributeValue()
            }
        }

        // Runs after fromXml has begun the child and read its name. Attributes on the child are
        // only skipped, never stored, and names starting with xmlns pass even in strict mode. If
        // the element repeats, the text read last wins.
        childElementBinders["title"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                holder.title = reader.nextTextContent()
            }

        }

        // Same contract as the title binder; here the text becomes imageUrl.
        childElementBinders["imageUrl"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                holder.imageUrl = reader.nextTextContent()
            }

        }

        childElementBinders["contentUrl"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                holder.contentUrl = reader.nextTextContent()
            }

        }
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Banner = fromXml(reader, config, false)

    /**
     * Consumes the current element's attributes first, then its children and stray text, because
     * the reader only moves forward. It stops at the element's end without consuming it, leaving
     * that to whoever began the element.
     */
    fun fromXml(reader: XmlReader, config: TikXmlConfig, readStart: Boolean): Banner {

        // Fields stay null for any attribute or child that never appears, so a bare banner element
        // yields a Banner with four nulls.
        var holder = ValueHolder()

        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            val attributeBinder = attributeBinders.get(attributeName)
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, config, holder)
            } else {
                // In strict mode an unknown attribute fails unless its name starts with xmlns.
                // Otherwise its value is skipped so the reader stays in step.
                if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                    throw IOException("Could not map the xml attribute with the name '$attributeName' at path ${reader.getPath()} to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                }
                reader.skipAttributeValue()
            }
        }

        while (true) {

            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()

                val childElementBinder = childElementBinders.get(elementName)
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, holder)
                    // Closes the child begun above, since binders read only its text and leave the
                    // end tag to this loop.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <$elementName> at path '${reader.getPath()}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                    // In lenient mode an unknown child is skipped whole, including anything nested
                    // in it.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '${reader.getPath()} to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                // Text sitting directly inside banner, outside any child, has no field and is
                // dropped in lenient mode.
                reader.skipTextContent()
            } else {
                break
            }
        }
        val banner = Banner(order = holder.order, title = holder.title, imageUrl = holder.imageUrl, contentUrl = holder.contentUrl)

        return banner
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: Banner?, tagName: String?) {
        // A null value writes nothing, not even an empty tag.
        val element = value ?: return

        // A tagName supplied by the caller replaces the default banner name.
        if (tagName == null) writer.beginElement("banner") else writer.beginElement(tagName)

        // The attribute is written right after beginElement, before any child, as a start tag
        // requires. A null order is left out rather than written empty.
        if (element.order != null) {
            writer.attribute("order", element.order)
        }
        // Each non-null field becomes one child holding its text, and a null field produces no
        // element at all.
        if (element.title != null) {
            writer.beginElement("title")
            if (element.title != null) {
                writer.textContent(element.title)
            }
            writer.endElement()
        }
        if (element.imageUrl != null) {
            writer.beginElement("imageUrl")
            if (element.imageUrl != null) {
                writer.textContent(element.imageUrl)
            }
            writer.endElement()
        }
        if (element.contentUrl != null) {
            writer.beginElement("contentUrl")
            if (element.contentUrl != null) {
                writer.textContent(element.contentUrl)
            }
            writer.endElement()
        }

        writer.endElement()
    }


    /**
     * Scratch state for a single fromXml call. A fresh one is created on each call, so the adapter
     * keeps no parsing state between calls.
     */
    class ValueHolder {
        var order: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var contentUrl: String? = null
    }

}
