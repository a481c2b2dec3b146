/*
 * Maps the MA003Res root element to a MainResponse and back. The root's four sections are each
 * delegated to the adapter that the TikXmlConfig holds for that section's type. While reading,
 * fromXml sends each child tag to a binder that calls the nested adapter's two-argument fromXml
 * and stores the result in a ValueHolder. The outer loop then closes the child, so nested adapters
 * must stop at their element's end without consuming it, as the MainAuthInfo adapter does. While
 * writing, toXml calls each nested adapter with an explicit tag name. Sections that are null are
 * left out.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `MainResponse$$TypeAdapter` : TypeAdapter<MainResponse> {

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): MainResponse = fromXml(reader, config, false)

    /**
     * Expects the reader positioned after the MA003Res start tag. It returns at that element's
     * close without consuming it.
     */
    fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, hasAttributeOrTextContent: Boolean): MainResponse {
        val valueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // Namespace declarations pass even in strict mode. Any other attribute on the root
            // throws when exceptionOnUnreadXml is on and is skipped otherwise.
            if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName + "' at path "
                        .toString() + reader.getPath()
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            reader.skipAttributeValue()
        }
        // Runs until the root has no more child elements or text, in whatever order the sections
        // appear.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val xmlElementName = reader.nextElementName()
                // The four keys come from the @Element names on MainResponse. A tag such as
                // <extraInfo> reaches the unmapped branch.
                val childElementBinder = childElementBinders[xmlElementName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, typeAdapterConfig, valueHolder)
                    // The binder has read the section's whole content through its nested adapter,
                    // so only the child's end tag remains to close here.
                    reader.endElement()
                } else {
                    if (typeAdapterConfig.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <".toString() + xmlElementName + "> at path '"
                                .toString() + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    }
                    // Discards the unknown section together with everything nested in it, keeping
                    // the reader aligned for the next sibling.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '".toString() + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
                // Stray text directly under the root is dropped when not strict, for example
                // whitespace between sections.
                reader.skipTextContent()
            } else {
                break
            }
        }
        // A section missing from the XML stays null here. A section repeated in the XML keeps its
        // last parsed value.
        return MainResponse(
            commonHeader = valueHolder.commonHeader,
            authInfo = valueHolder.authInfo,
            groupUsageInfo = valueHolder.groupUsageInfo,
            lineUsageInfo = valueHolder.lineUsageInfo
        )
    }

    /**
     * A null response writes nothing. A null tagName defaults to "MA003Res".
     */
    override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, mainResponse: MainResponse?, tagName: String?) {

        if (mainResponse != null) {
            if (tagName == null) {
                writer.beginElement("MA003Res")
            } else {
                writer.beginElement(tagName)
            }
            // Sections are always written in this fixed order, whatever order they were read in.
            if (mainResponse.commonHeader != null) {
                typeAdapterConfig.getTypeAdapter(CommonHeader::class.java).toXml(writer, typeAdapterConfig, mainResponse.commonHeader, "commonHeader")
            }
            if (mainResponse.authInfo != null) {
                // The tag name passed here overrides the nested adapter's own default, so the
                // output matches the key its reader binder expects.
                typeAdapterConfig.getTypeAdapter(MainAuthInfo::class.java).toXml(writer, typeAdapterConfig, mainResponse.authInfo, "authInfo")
            }
            if (mainResponse.groupUsageInfo != null) {
                typeAdapterConfig.getTypeAdapter(GroupUsageInfo::class.java).toXml(writer, typeAdapterConfig, mainResponse.groupUsageInfo, "groupUsageInfo")
            }
            if (mainResponse.lineUsageInfo != null) {
                typeAdapterConfig.getTypeAdapter(LineUsageInfo::class.java).toXml(writer, typeAdapterConfig, mainResponse.lineUsageInfo, "lineUsageInfo")
            }
            writer.endElement()
        }
    }

    /**
     * Built once per adapter. Each binder looks up its nested adapter from the config at parse
     * time instead of holding one.
     */
    private val childElementBinders = mutableMapOf<String, ChildElementBinder<ValueHolder>>().apply {
        put("commonHeader", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, valueHolder: ValueHolder) {
                // The two-argument fromXml returns at the section's end tag, which the caller then
                // closes.
                val value = typeAdapterConfig.getTypeAdapter(CommonHeader::class.java).fromXml(reader, typeAdapterConfig)
                valueHolder.commonHeader = value
            }
        })
        put("authInfo", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, valueHolder: ValueHolder) {
                val value = typeAdapterConfig.getTypeAdapter(MainAuthInfo::class.java).fromXml(reader, typeAdapterConfig)
                valueHolder.authInfo = value
            }
        })
        put("groupUsageInfo", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, valueHolder: ValueHolder) {
                val value = typeAdapterConfig.getTypeAdapter(GroupUsageInfo::class.java).fromXml(reader, typeAdapterConfig)
                valueHolder.groupUsageInfo = value
            }
        })
        put("lineUsageInfo", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, valueHolder: ValueHolder) {
                val value = typeAdapterConfig.getTypeAdapter(LineUsageInfo::class.java).fromXml(reader, typeAdapterConfig)
                valueHolder.lineUsageInfo = value
            }
        })
    }

    /**
     * Gathers sections as they arrive, so MainResponse can be constructed once after the loop.
     */
    class ValueHolder(
        var commonHeader: CommonHeader? = null,
        var authInfo: MainAuthInfo? = null,
        var groupUsageInfo: GroupUsageInfo? = null,
        var lineUsageInfo: LineUsageInfo? = null
    )
}
