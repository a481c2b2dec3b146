package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

/**
 * Reads and writes MonthlyUsageList as a <monthlyUsageList> element. Each child element is routed by its tag name to
 * a binder that fills a mutable holder; the data class is built once all children have been read.
 */
class `MonthlyUsageList$$TypeAdapter` : TypeAdapter<MonthlyUsageList> {

    /**
     * A field stays null when its element is absent, and a repeated element overwrites the earlier
     * value.
     */
    class ValueHolder {
        var targetYM: String? = null
        var traffic: String? = null
        var couponOnTraffic: String? = null
        var couponOffTraffic: String? = null

    }

    /**
     * Keys are exact, case-sensitive tag names.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    init {
        childElementBinders["targetYM"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                // Attributes on the child map to nothing: skipped, or rejected in strict mode.
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                holder.targetYM = reader.nextTextContent()
            }
        }

        childElementBinders["traffic"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                // Attributes on the child map to nothing: skipped, or rejected in strict mode.
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                holder.traffic = reader.nextTextContent()
            }
        }

        childElementBinders["couponOnTraffic"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                // Attributes on the child map to nothing: skipped, or rejected in strict mode.
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                holder.couponOnTraffic = reader.nextTextContent()
            }
        }

        childElementBinders["couponOffTraffic"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                // Attributes on the child map to nothing: skipped, or rejected in strict mode.
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                holder.couponOffTraffic = reader.nextTextContent()
            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): MonthlyUsageList {
        val holder = ValueHolder()
        // Attributes on <monthlyUsageList> itself map to nothing.
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        // Reads children until neither an element nor text remains; the caller consumes the end
        // tag of this element.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val binder = childElementBinders[elementName]
                if (binder != null) {
                    binder.fromXml(reader, config, holder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // Unknown children are skipped whole, nested content included.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                break
            }
        }
        return MonthlyUsageList(
            holder.targetYM,
            holder.traffic,
            holder.couponOnTraffic,
            holder.couponOffTraffic
        )
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: MonthlyUsageList?, overridingXmlElementTagName: String?) {
        // A null value writes nothing, not even an empty element.
        if (value == null) {
            return
        }
        writer.beginElement(overridingXmlElementTagName ?: "monthlyUsageList")
        // Null fields are omitted, so reading the output back restores them as null.
        if (value.targetYM != null) {
            writer.beginElement("targetYM")
            writer.textContent(value.targetYM)
            writer.endElement()
        }
        if (value.traffic != null) {
            writer.beginElement("traffic")
            writer.textContent(value.traffic)
            writer.endElement()
        }
        if (value.couponOnTraffic != null) {
            writer.beginElement("couponOnTraffic")
            writer.textContent(value.couponOnTraffic)
            writer.endElement()
        }
        if (value.couponOffTraffic != null) {
            writer.beginElement("couponOffTraffic")
            writer.textContent(value.couponOffTraffic)
            writer.endElement()
        }
        writer.endElement()
    }
}
