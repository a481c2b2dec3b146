/*
 * Converts between the omo-ad-banners XML root and AdsResponse for TikXml. Reading fills a
 * ValueHolder from the root's children: commonHeader and each banner are handed to the
 * CommonHeader and Banner adapters obtained from config, and def-file-version text goes into
 * version. Banners accumulate in document order. config.exceptionOnUnreadXml() decides whether
 * unknown attributes, elements or stray text throw an IOException or are skipped. Writing emits
 * the same three kinds of children, leaving out null ones.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

class `AdsResponse$$TypeAdapter` : com.tickaroo.tikxml.typeadapter.TypeAdapter<AdsResponse> {

    /**
     * Scratch state for one parse; adsList is mutable here, while the result exposes it as a
     * read-only List.
     */
    class ValueHolder {
        var commonHeader: CommonHeader? = null
        var version: String? = null
        var adsList: MutableList<Banner>? = null
    }
    private val childElementBinders: MutableMap<String, com.tickaroo.tikxml.typeadapter.ChildElementBinder<ValueHolder>> = HashMap()

    init {
        // Delegates the whole commonHeader subtree, attributes included, to CommonHeader's
        // adapter; a second commonHeader replaces the first.
        childElementBinders["commonHeader"] =
                object : com.tickaroo.tikxml.typeadapter.ChildElementBinder<ValueHolder> {
                    @Throws(IOException::class)
                    override fun fromXml(reader: com.tickaroo.tikxml.XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, holder: ValueHolder) {
                        holder.commonHeader =
                            config.getTypeAdapter(CommonHeader::class.java).fromXml(reader, config) as CommonHeader
                    }
                }

        // The XML tag def-file-version lands in the field named version.
        childElementBinders["def-file-version"] =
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
                        holder.version = reader.nextTextContent()
                    }
                }

        // banner elements appear as repeated siblings with no wrapper, so each one calls this
        // binder once.
        childElementBinders["banner"] =
                object : com.tickaroo.tikxml.typeadapter.ChildElementBinder<ValueHolder> {
                    @Throws(IOException::class)
                    override fun fromXml(reader: com.tickaroo.tikxml.XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, holder: ValueHolder) {
                        // The list is created at the first banner, so a file with no banners
                        // leaves adsList null rather than empty.
                        if (holder.adsList == null) {
                            holder.adsList = ArrayList()
                        }
                        // Appends in document order; for example, three <banner> tags give a list
                        // of size 3 in the same order.
                        holder.adsList!!.add(
                            config.getTypeAdapter(Banner::class.java).fromXml(reader, config) as Banner
                        )
                    }
                }
    }

        /**
         * The root tag name is not checked here, so any element passed in is read as AdsResponse.
         */
        // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
        override fun fromXml(reader: com.tickaroo.tikxml.XmlReader, config: com.tickaroo.tikxml.TikXmlConfig): AdsResponse = fromXml(reader, config, false)

        /**
         * Reads one already-begun element as AdsResponse and leaves its end tag for the caller.
         */
        @Throws(IOException::class)
        fun fromXml(reader: com.tickaroo.tikxml.XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, isNullable: Boolean): AdsResponse {
            // A fresh holder per call keeps results from earlier parses separate.
            val holder = ValueHolder()
            // The root has no mapped attributes, so in strict mode any non-xmlns attribute aborts
            // parsing.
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
            // Consumes children until only the root's closing tag remains.
            while (true) {
                if (reader.hasElement()) {
                    reader.beginElement()
                    val xmlElementName = reader.nextElementName()
                    // Unknown tag names get a null binder and fall through to the strict or skip
                    // branch.
                    val binder = childElementBinders[xmlElementName]
                    if (binder != null) {
                        binder.fromXml(reader, config, holder)
                        // Closes the child begun above; the delegated adapters stop before its end
                        // tag.
                        reader.endElement()
                    } else if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + xmlElementName + "> at path '" +
                                    reader.getPath() +
                                    "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you " +
                                    "can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                    } else {
                        // Skips the unknown child through its end tag, so no endElement call is
                        // needed.
                        reader.skipRemainingElement()
                    }
                } else if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element's text content at path '" +
                                    reader.getPath() + " to java class. Have you annotated such a field in your java class " +
                                    "to map the xml element's text content? Otherwise you can turn this error message off with " +
                                    "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                    } else {
                        // In lax mode, stray text is dropped.
                        reader.skipTextContent()
                    }
                } else {
                    // No element or text left: the loop ends in front of the closing tag.
                    break
                }
            }
            // Fields passed in constructor order; any of them can be null.
            return AdsResponse(
                holder.commonHeader,
                holder.version,
                holder.adsList
            )
    }

        @Throws(IOException::class)
        override fun toXml(writer: com.tickaroo.tikxml.XmlWriter, config: com.tickaroo.tikxml.TikXmlConfig, value: AdsResponse?, typeHint: String?) {
            // A null value produces no output at all.
            if (value == null) {
                return
            }
            // The default tag matches the @Xml name on AdsResponse.
            if (typeHint == null) {
                writer.beginElement("omo-ad-banners")
            } else {
                writer.beginElement(typeHint)
            }
            // Passing "commonHeader" as typeHint makes the nested adapter use that tag name.
            if (value.commonHeader != null) config.getTypeAdapter(
                CommonHeader::class.java
            ).toXml(writer, config, value.commonHeader, "commonHeader")
            if (value.version != null) {
                writer.beginElement("def-file-version")
                if (value.version != null) writer.textContent(
                    value.version
                )
                writer.endElement()
            }

            // Each banner is written as its own sibling element; a null or empty list writes none,
            // and both read back as null.
            value.adsList?.let { banners ->
                for (i in 0 until banners.size) {
                    val banner = banners[i]
                    config.getTypeAdapter(Banner::class.java).toXml(writer, config, banner, "banner")
                }
            }
            // Closes the root opened under either tag name.
            writer.endElement()
    }
}
