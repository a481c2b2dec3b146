/*
 * Converts between XML and PlanInfo by hand for TikXml. fromXml gathers the three string children
 * endDt, planName and startDt into a ValueHolder through per-tag binders in childElementBinders.
 * It builds the immutable PlanInfo once the element has no content left. Each binder deals with
 * its child's own attributes first and then takes the text. toXml writes the element back with one
 * child per non-null field, and config.exceptionOnUnreadXml() decides whether unexpected
 * attributes, elements or text throw an IOException or are skipped.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

// TikXml finds this adapter by the "$$TypeAdapter" class name suffix
class `PlanInfo$$TypeAdapter` : TypeAdapter<PlanInfo> {
    /**
     * Per-parse scratch values, since a new instance is made for each fromXml call; a field stays
     * null when its tag never appears.
     */
    class ValueHolder {
        var endDt: String? = null
        var planName: String? = null
        var startDt: String? = null
    }

    /**
     * Filled once in init and only read afterwards; any tag absent from this map is treated as
     * unread XML.
     */
    private val childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()

    init {
        // Runs after the outer loop has begun endDt and read its name, so the child's attributes
        // are handled before its text is taken; a second endDt replaces the first.
        childElementBinders["endDt"] = object: ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!config.exceptionOnUnreadXml() || attrName.startsWith("xmlns")) {
                        reader.skipAttributeValue()
                    } else {
                        throw IOException("Unread attribute '$attrName' at path ${reader.getPath()}")
                    }
                }
                value.endDt = reader.nextTextContent()
            }
        }
        childElementBinders["planName"] = object: ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!config.exceptionOnUnreadXml() || attrName.startsWith("xmlns")) {
                        reader.skipAttributeValue()
                    } else {
                        throw IOException("Unread attribute '$attrName' at path ${reader.getPath()}")
                    }
                }
                value.planName = reader.nextTextContent()
            }
        }

        childElementBinders["startDt"] = object: ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!config.exceptionOnUnreadXml() || attrName.startsWith("xmlns")) {
                        reader.skipAttributeValue()
                    } else {
                        throw IOException("Unread attribute '$attrName' at path ${reader.getPath()}")
                    }
                }
                value.startDt = reader.nextTextContent()
            }
        }
    }

    // This function is the Pull Parser
    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): PlanInfo = fromXml(reader, config, false)

    /**
     * Expects the caller to have begun the planInfo element and to end it after this returns.
     */
    @Throws(IOException::class)
    fun fromXml(reader: XmlReader, config: TikXmlConfig, nullable: Boolean): PlanInfo {
        val value = ValueHolder()
        // Names starting with xmlns are skipped even when exceptions are on; any other attribute
        // of planInfo then throws.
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
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <$elementName> at path '${reader.getPath()}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                    // Skips an unknown child together with its whole subtree, meaning any tag
                    // other than the three registered above.
                    reader.skipRemainingElement()
                }
                continue
            } else if (reader.hasTextContent()) {
                // Text directly inside planInfo, outside its children, has no field to go to.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '${reader.getPath()} to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
                continue
            }

            // Fields whose tags were absent come through as null, so a planInfo holding only
            // planName yields null dates.
            return PlanInfo(
                value.endDt,
                value.planName,
                value.startDt
            )
        }
    }

    // This function is the PushWriter
    @Throws(java.io.IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: PlanInfo?, tagName: String?) {
        // A null value writes nothing; with a null tag name, the planInfo name from the annotation
        // is used.
        if (value != null) {
            if (tagName == null) {
                writer.beginElement("planInfo")
            } else {
                writer.beginElement(tagName)
            }

            // Null fields are left out entirely rather than written as empty elements, so a null
            // is still null after a write and re-read; children go out in the order endDt,
            // planName, startDt.
            value.endDt?.let {
                writer.beginElement("endDt")
                if (it != null) {
                    writer.textContent(it)
                }
                writer.endElement()
            }
            value.planName?.let {
                writer.beginElement("planName")
                if (it != null) {
                    writer.textContent(it)
                }
                writer.endElement()
            }
            value.startDt?.let {
                writer.beginElement("startDt")
                if (it != null) {
                    writer.textContent(it)
                }
                writer.endElement()
            }

            writer.endElement()
        }

    }
}
