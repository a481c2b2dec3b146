/*
 * Reads and writes TerminalInfoList through TikXml. Reading first drains the element's attributes,
 * then walks its children. Each tag name is looked up in a binder map, and the binder for
 * <terminalInfo> parses that child with the config's TerminalInfo adapter and appends it to a
 * mutable ValueHolder. Attributes, tags and text with no mapping either throw or are skipped,
 * depending on the config's exceptionOnUnreadXml flag. The immutable TerminalInfoList is built
 * from the holder only after the loop, and writing reverses this by emitting one <terminalInfo>
 * child per list item.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `TerminalInfoList$$TypeAdapter` : TypeAdapter<TerminalInfoList> {

    /**
     * Maps child tag names to the code that consumes them; the map is filled once in init and only
     * read while parsing.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    init {
        childElementBinders["terminalInfo"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverter: TikXmlConfig,
                value: ValueHolder
            ) {
                // The list is created on the first <terminalInfo> and reused after that, so two
                // such children yield a list of size two, while none leaves it null rather than
                // empty.
                val list = value.terminalInfoList ?: ArrayList<TerminalInfo>().also {
                    value.terminalInfoList = it
                }
                // The nested adapter reads the child's own attributes and content from inside that
                // child; the loop below closes the child with endElement afterwards.
                list.add(
                    typeConverter.getTypeAdapter(TerminalInfo::class.java).fromXml(reader, typeConverter)
                )
            }
        }
    }

    /**
     * Collects the field values while parsing, because TerminalInfoList is immutable and can only
     * be built once all children have been seen.
     */
    class ValueHolder(
         var terminalInfoList: MutableList<TerminalInfo>? = null
    )

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): TerminalInfoList = fromXml(reader, config, false)

    @Throws(IOException::class)
    fun fromXml(reader: XmlReader, typeConverter: TikXmlConfig, isGenericList: Boolean): TerminalInfoList {
        val __value = ValueHolder()
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // Namespace declarations, whose names start with xmlns, are skipped even in strict
            // mode; any other attribute throws there, since this type maps none.
            if (typeConverter.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '"
                            + attributeName
                            + "' at path "
                            + reader.path
                            + " to java class. Have you annotated such a field in your java class to map this xml attribute? "
                            + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }
        /**
         * Loops until the reader sees neither a child element nor text, which means the end of the
         * current element has been reached; closing that element is left to the caller.
         */
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                val elementBinder = childElementBinders[tagName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, typeConverter, __value)
                    reader.endElement()
                } else {
                    if (typeConverter.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <"
                                    + tagName
                                    + "> at path '"
                                    + reader.path
                                    + "' to java class. Have you annotated such a field in your java class to map this xml attribute? "
                                    + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        reader.skipRemainingElement()
                    }
                }
            } else {
                if (reader.hasTextContent()) {
                    if (typeConverter.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element's text content at path '"
                                    + reader.path
                                    + " to java class. Have you annotated such a field in your java class to map the xml element's text content? "
                                    + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        reader.skipTextContent()
                    }
                } else {
                    break
                }
            }
        }
        val instance = TerminalInfoList(__value.terminalInfoList)
        return instance
    }

    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter,
        typeConverter: TikXmlConfig,
        value: TerminalInfoList?,
        elementName: String?,
    ) {
        // A null value writes nothing at all; a non-null value with a null list still writes an
        // empty element, which reads back with a null list.
        if (value != null) {
            // A name passed by the caller wins; the default applies only when none is given.
            val __elementName = elementName ?: "terminalInfoList"
            writer.beginElement(__elementName)
            val obj = value.terminalInfoList
            if (obj != null) {
                for (item in obj) {
                    typeConverter.getTypeAdapter(TerminalInfo::class.java)
                        .toXml(
                            writer,
                            typeConverter,
                            item,
                            "terminalInfo"
                        )
                }
            }
            writer.endElement()
        }
    }
}
