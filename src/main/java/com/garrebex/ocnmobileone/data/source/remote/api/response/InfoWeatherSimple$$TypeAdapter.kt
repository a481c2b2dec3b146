/*
 * Reads and writes InfoWeatherSimple as an <info> element. fromXml starts with an empty
 * InfoFieldHolder, consumes the element's attributes, then loops over its children: a tag found in
 * childElementBinders fills one holder field, and any other element or stray text is skipped, or
 * throws IOException when exceptionOnUnreadXml is on. The data class is built only after the loop,
 * so children may come in any order and a missing one stays null. toXml writes the same tag names
 * that the binders read.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds this adapter by the "$$TypeAdapter" suffix on the model's class name
class `InfoWeatherSimple$$TypeAdapter` : TypeAdapter<InfoWeatherSimple> {

    /**
     * Mutable because children arrive one at a time and in any order; a repeated child overwrites
     * the earlier value.
     */
    class InfoFieldHolder {
        var name: String? = null
        var url: String? = null
    }

    /**
     * Keys are exact, case-sensitive tag names; a name not in the map counts as unread XML.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<InfoFieldHolder>> = HashMap()

    init {
        childElementBinders["name"] = ChildElementBinder { reader, config, holder ->
            skipAttributes(reader, config)
            // The binder reads only the child's content; fromXml closes the child afterwards.
            holder.name = reader.nextTextContent()
        }
        childElementBinders["url"] = ChildElementBinder { reader, config, holder ->
            skipAttributes(reader, config)
            holder.url = reader.nextTextContent()
        }
    }

    // Attributes carry no data here: they are skipped, or throw in strict mode except for xmlns.
    private fun skipAttributes(reader: XmlReader, config: TikXmlConfig) {
        while (reader.hasAttribute()) {
            val attribute = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                throw IOException("Unread attribute '" + attribute + "' at path " + reader.getPath())
            }
            reader.skipAttributeValue()
        }
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): InfoWeatherSimple {
        val holder = InfoFieldHolder()
        // The element's own attributes must be consumed before its children can be read.
        skipAttributes(reader, config)
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val childElementBinder = childElementBinders[elementName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, holder)
                    // Closes the child so the loop resumes at the next sibling.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // Neither an element nor text remains, so the end tag of <info> is left for the
                // caller. In lenient mode, <info><name>A</name><extra/></info> gives name "A" and
                // url null.
                break
            }
        }
        return InfoWeatherSimple(holder.name, holder.url)
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: InfoWeatherSimple?, tagName: String?) {
        // A null value writes nothing; null fields are left out and read back as null.
        if (value == null) {
            return
        }
        // A tag name from the caller replaces the default "info".
        writer.beginElement(tagName ?: "info")
        value.name?.let { writer.beginElement("name").textContent(it).endElement() }
        value.url?.let { writer.beginElement("url").textContent(it).endElement() }
        writer.endElement()
    }
}
