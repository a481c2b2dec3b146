/*
 * Reads and writes OCNMaintenanceResponse for TikXml by hand. fromXml skips the root's attributes,
 * then walks its children, handing each tag to a binder from the map that fills a mutable
 * ValueHolder, and finally builds the immutable response. commonHeader and every item are parsed
 * by adapters fetched from the config, so their own element shapes are handled elsewhere, while
 * def-file-version is read as plain text. toXml mirrors this, writing the root, the header, the
 * version and one element per item, and skips null parts.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXmlはこのクラスを名前で検索する
class `OCNMaintenanceResponse$$TypeAdapter` : TypeAdapter<OCNMaintenanceResponse> {
    /**
     * Maps tag names to binders. Keys must equal the XML child names exactly, including the hyphen
     * in def-file-version.
     */
    private val childElementBinders =
        mutableMapOf<String, ChildElementBinder<ValueHolder>>()

    init {
        childElementBinders["commonHeader"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeAdapterConfig: TikXmlConfig,
                value: ValueHolder
            ) {
                // The nested adapter reads the commonHeader element's attributes and children
                // itself, and the outer loop then calls endElement. A second commonHeader would
                // replace the first.
                value.commonHeader = typeAdapterConfig.getTypeAdapter<CommonHeader>(CommonHeader::class.java)
                    .fromXml(reader, typeAdapterConfig)
            }
        }
        childElementBinders["def-file-version"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeAdapterConfig: TikXmlConfig,
                value: ValueHolder
            ) {
                // 属性は読み飛ばす。exceptionOnUnreadXmlが有効な場合、xmlns以外は例外とする
                run {
                    while (reader.hasAttribute()) {
                        val attrName = reader.nextAttributeName()
                        if (typeAdapterConfig.exceptionOnUnreadXml()) {
                            if (!attrName.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                            }
                        }
                        // Unreadとならないようskipするが、以後Throwはされない
                        reader.skipAttributeValue()
                    }
                }
                // The text is stored unparsed; a repeated tag overwrites the earlier value.
                value.version = reader.nextTextContent()
            }
        }
        childElementBinders["item"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeAdapterConfig: TikXmlConfig,
                value: ValueHolder
            ) {
                // The list is created only on the first item, so a response without item tags
                // leaves it null until the build step.
                if (value.item == null) {
                    value.item = mutableListOf()
                }
                // Each <item> appends one parsed Item, keeping document order; three item tags
                // give a three-element list.
                value.item!!.add(
                    typeAdapterConfig.getTypeAdapter<Item>(Item::class.java)
                        .fromXml(reader, typeAdapterConfig)
                )
            }
        }
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): OCNMaintenanceResponse = fromXml(reader, config, false)

    fun fromXml(
        reader: XmlReader,
        typeAdapterConfig: TikXmlConfig,
        beingInCollection: Boolean
    ): OCNMaintenanceResponse {
        // A fresh holder per call keeps one parse from leaking values into the next.
        val value = ValueHolder()
        // 属性は読み飛ばす。exceptionOnUnreadXmlが有効な場合、xmlns以外は例外とする
        run {
            while (reader.hasAttribute()) {
                val attrName = reader.nextAttributeName()
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    if (!attrName.startsWith("xmlns")) {
                        throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.path + " to java class. Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                }
                // Unreadとならないようskipするが、以後Throwはされない
                reader.skipAttributeValue()
            }
        }
        // 子エレメントを全て読み込む
        while (true) {
            // Each pass handles one child element or one run of text, and the loop stops when
            // neither remains, which is the end of the root's content.
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()

                run {
                    // Unknown tags either throw or are skipped whole, depending on
                    // exceptionOnUnreadXml.
                    val childBinder = childElementBinders[elementName]
                    if (childBinder != null) {
                        childBinder.fromXml(reader, typeAdapterConfig, value)
                        // Binders leave the child open, so it is closed here before the loop looks
                        // at the next sibling.
                        reader.endElement()
                    } else {
                        // No binder found that is responsible to map the current xml element Either
                        // throw exception or skip the xml element
                        if (typeAdapterConfig.exceptionOnUnreadXml()) {
                            throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.path + "' to java class. Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                        } else {
                            // Xmlの要素をスキップしてnextが次の要素もしくはEndElementを向く
                            reader.skipRemainingElement()
                        }
                    }
                }
            } else if (reader.hasTextContent()) {
                // テキストコンテントは読み飛ばす。exceptionOnUnreadXmlが有効な場合は例外とする
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. Have you annotated such a field in your java class to map the xml element's text content?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                // With exceptions off, stray text inside the root is dropped.
                reader.skipTextContent()
            } else {
                break
            }
        }
        // item is non-nullable in the data class, so a missing list becomes empty, while header
        // and version stay null when absent.
        return OCNMaintenanceResponse(commonHeader = value.commonHeader, version = value.version,
            item = value.item ?: mutableListOf())
    }

    /**
     * A null response writes nothing, not even an empty element.
     */
    override fun toXml(
        writer: XmlWriter,
        typeAdapterConfig: TikXmlConfig,
        iPRequest: OCNMaintenanceResponse?,
        elementName: String?
    ) {
        var elementName = elementName
        if (iPRequest != null) {
            if (elementName == null) {
                // Without a caller-supplied name, the root gets the tag from the class's @Xml
                // annotation, prefix included.
                elementName = "rdf:RDF"
                writer.beginElement(elementName)
            } else {
                writer.beginElement(elementName)
            }

            run {
                if (iPRequest.commonHeader != null) {
                    val iPAddress = iPRequest.commonHeader
                    val innerAdapter =
                        typeAdapterConfig.getTypeAdapter<CommonHeader>(CommonHeader::class.java)
                    // Delegates to the CommonHeader adapter and passes the tag name, so that
                    // adapter opens and closes its own commonHeader element.
                    innerAdapter.toXml(writer, typeAdapterConfig, iPAddress, "commonHeader")
                }
            }

            run {
                // A null version leaves out the def-file-version element entirely instead of
                // writing it empty.
                if (iPRequest.version != null) {
                    writer.beginElement("def-file-version")
                    if (iPRequest.version != null) {
                        writer.textContent(iPRequest.version)
                    }
                    writer.endElement()
                }
            }

            run {
                if (iPRequest.item != null) {
                    val mySubIs = iPRequest.item

                    run {
                        var i = 0
                        val n = mySubIs.size
                        // Each Item is written as a sibling <item> element in list order; an empty
                        // list writes none.
                        while (i < n) {
                            val mySubI = mySubIs[i]
                            typeAdapterConfig.getTypeAdapter<Item>(Item::class.java)
                                .toXml(writer, typeAdapterConfig, mySubI, "item")
                            i++
                        }
                    }
                }
            }


            // Closes the root opened above, after all children.
            writer.endElement()
        }
    }

    /**
     * Mutable mirror of the response's fields, filled by the binders while parsing; all start
     * null, so absent parts can be detected.
     */
    internal class ValueHolder {
        var commonHeader: CommonHeader? = null
        var version: String? = null
        var item: MutableList<Item>? = null
    }
}
