/*
 * Converts between the additionalCouponList XML element and AdditionalCouponList for TikXml.
 * Reading creates a fresh ValueHolder, handles the element's attributes, then loops over its
 * children. Each known tag (remainCapacity, termValidity, traffic) is routed through
 * childElementBinders to a binder that stores its text in the holder, and the holder's values then
 * go into the immutable result. config.exceptionOnUnreadXml() decides whether unknown attributes,
 * child elements or stray text raise an IOException or are skipped. Writing mirrors reading and
 * emits only non-null fields.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import java.io.IOException
import java.util.HashMap

/**
 * Per-parse state lives in a new ValueHolder, so one adapter instance can serve repeated parses;
 * the binder map is only read after init.
 */
class `AdditionalCouponList$$TypeAdapter` : com.tickaroo.tikxml.typeadapter.TypeAdapter<AdditionalCouponList> {

    /**
     * Mutable scratch space, needed because AdditionalCouponList's properties are vals; a field
     * stays null until its tag is read, and a repeated tag overwrites the earlier value.
     */
    class ValueHolder {
        var remainCapacity: String? = null
        var termValidity: String? = null
        var traffic: String? = null
    }
    /**
     * Maps each child tag name to the binder that reads it; lookups are exact and case-sensitive.
     */
    private val childElementBinders: MutableMap<String, com.tickaroo.tikxml.typeadapter.ChildElementBinder<ValueHolder>> = HashMap()

    init {
        // Each binder starts after the outer loop has begun the child element and read its name,
        // and returns before its end tag, which the outer loop consumes.
        childElementBinders["remainCapacity"] =
                object : com.tickaroo.tikxml.typeadapter.ChildElementBinder<ValueHolder> {
                        @Throws(IOException::class)
                        override fun fromXml(reader: com.tickaroo.tikxml.XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, holder: ValueHolder) {
                            // Reading attributes

                            while (reader.hasAttribute()) {
                                // Child elements carry no mapped attributes, so each one is either
                                // rejected or skipped.
                                val xmlAttributeName = reader.nextAttributeName()
                                // Strict mode rejects attributes except those starting with xmlns,
                                // e.g. <remainCapacity unit="B"> throws "Unread attribute 'unit'".
                                if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                                    throw IOException(
                                        "Unread attribute '" +
                                                xmlAttributeName +
                                                "' at path " +
                                                reader.getPath()
                                )
                                } else {
                                    // Attribute values must be consumed before the text can be
                                    // read.
                                    reader.skipAttributeValue()
                                }
                            }
                            // Stores the element's text as is, with no numeric check; conversion
                            // happens later in AdditionalCouponList.
                            holder.remainCapacity = reader.nextTextContent()
                        }
                }

        // Same pattern as remainCapacity, filling termValidity.
        childElementBinders["termValidity"] =
                object : com.tickaroo.tikxml.typeadapter.ChildElementBinder<ValueHolder> {
                    @Throws(IOException::class)
                    override fun fromXml(reader: com.tickaroo.tikxml.XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, holder: ValueHolder) {
                        // Reading attributes

                        while (reader.hasAttribute()) {
                            val xmlAttributeName = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                                throw IOException(
                                    "Unread attribute '" +
                                            xmlAttributeName +
                                            "' at path " +
                                            reader.getPath()
                            )
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // Only the last termValidity seen survives if the tag repeats.
                        holder.termValidity = reader.nextTextContent()
                    }
                }

        // Same pattern again, filling traffic.
        childElementBinders["traffic"] =
                object : com.tickaroo.tikxml.typeadapter.ChildElementBinder<ValueHolder> {
                    @Throws(IOException::class)
                    override fun fromXml(reader: com.tickaroo.tikxml.XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, holder: ValueHolder) {
                        // Reading attributes

                        while (reader.hasAttribute()) {
                            val xmlAttributeName = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                                throw IOException(
                                    "Unread attribute '" +
                                            xmlAttributeName +
                                            "' at path " +
                                            reader.getPath()
                            )
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // Kept as a string; trafficInGb converts it when asked.
                        holder.traffic = reader.nextTextContent()
                    }
                }
    }

        /**
         * isNullable is ignored. An element always yields an instance, with every field null if it
         * had no known children.
         */
        // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
        override fun fromXml(reader: com.tickaroo.tikxml.XmlReader, config: com.tickaroo.tikxml.TikXmlConfig): AdditionalCouponList = fromXml(reader, config, false)

        /**
         * Reads one additionalCouponList element whose start tag the caller has already consumed,
         * and leaves its end tag for the caller.
         */
        @Throws(IOException::class)
        fun fromXml(reader: com.tickaroo.tikxml.XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, isNullable: Boolean): AdditionalCouponList {
            // A new holder per call keeps values from one element out of the next.
            val holder = ValueHolder()
            // The element itself has no mapped attributes, so in strict mode any non-xmlns
            // attribute fails the whole parse.
            while (reader.hasAttribute()) {
                val xmlAttributeName = reader.nextAttributeName()
                if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                    throw IOException(
                        "Could not map the xml attribute with the name '" +
                                xmlAttributeName +
                                "' at path " +
                                reader.getPath() +
                                " to java class. Have you " +
                                "annotated such a field in your java class to map this xml attribute? Otherwise " +
                                "you can turn this error message off with " +
                                "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
                } else {
                    reader.skipAttributeValue()
                }
            }
            // Runs until neither a child element nor text remains, which means the closing tag is
            // next.
            while (true) {
                if (reader.hasElement()) {
                    reader.beginElement()
                    val xmlElementName = reader.nextElementName()
                    // A null binder means the tag is not one of the three known names.
                    val binder = childElementBinders[xmlElementName]
                    if (binder != null) {
                        binder.fromXml(reader, config, holder)
                        // Closes the child opened at beginElement above; the binder reads only up
                        // to the end tag.
                        reader.endElement()
                    } else if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + xmlElementName + "> at path '" +
                                    reader.getPath() +
                                    "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you " +
                                    "can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                    } else {
                        // skipRemainingElement consumes the unknown child through its own end tag,
                        // so no endElement follows.
                        reader.skipRemainingElement()
                    }
                } else if (reader.hasTextContent()) {
                    // Text sitting directly inside additionalCouponList has no field to go to.
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element's text content at path '" +
                                    reader.getPath() + " to java class. Have you annotated such a field in your java class " +
                                    "to map the xml element's text content? Otherwise you can turn this error message off with " +
                                    "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                    } else {
                        reader.skipTextContent()
                    }
                } else {
                    // Exits with the reader in front of this element's end tag.
                    break
                }
            }
            // Argument order must match the data class constructor: remainCapacity, termValidity,
            // traffic.
            return AdditionalCouponList(
                holder.remainCapacity,
                holder.termValidity,
                holder.traffic
            )
    }

        @Throws(IOException::class)
        override fun toXml(writer: com.tickaroo.tikxml.XmlWriter, config: com.tickaroo.tikxml.TikXmlConfig, value: AdditionalCouponList?, typeHint: String?) {
            // A null value writes nothing, not even an empty element.
            if (value == null) {
                return
            }
            // A parent adapter can pass its own tag name through typeHint; without one, the @Xml
            // name is used.
            if (typeHint == null) {
                writer.beginElement("additionalCouponList")
            } else {
                writer.beginElement(typeHint)
            }
            // Null fields are omitted, so reading the output back yields null for them again.
            if (value.remainCapacity != null) {
                writer.beginElement("remainCapacity")
                if (value.remainCapacity != null) writer.textContent(
                    value.remainCapacity
                )
                writer.endElement()
            }
            if (value.termValidity != null) {
                writer.beginElement("termValidity")
                if (value.termValidity != null) writer.textContent(
                    value.termValidity
                )
                writer.endElement()
            }
            if (value.traffic != null) {
                writer.beginElement("traffic")
                if (value.traffic != null) writer.textContent(
                    value.traffic
                )
                writer.endElement()
            }
            // Closes the element opened under either tag name.
            writer.endElement()
    }
}
