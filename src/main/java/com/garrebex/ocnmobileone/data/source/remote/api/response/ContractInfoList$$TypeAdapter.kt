/*
 * Reads and writes a ContractInfoList as XML through TikXml. Reading collects every contractInfo
 * child into a fresh holder, using a binder looked up by tag name that hands each child to the
 * ContractInfo adapter from the config. The list object is built once the element has no more
 * children or text. Writing opens the element, passes each contract to that same ContractInfo
 * adapter under the contractInfo tag, then closes the element. The binder map is filled once in
 * init and only read afterwards, so all per-read state lives in the holder.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

class `ContractInfoList$$TypeAdapter` : TypeAdapter<ContractInfoList> {

    /**
     * Mutable accumulator for one read. The list stays null until the first contractInfo child
     * arrives, so an element with no such children yields a ContractInfoList whose list is null,
     * not empty.
     */
    class ContractInfoListHolder {
        var contractInfos: MutableList<ContractInfo>? = null
    }


    /**
     * Maps a child tag name to the code that consumes it. An unknown name looks up null, and the
     * read loop then skips that child or raises an error.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ContractInfoListHolder>> = HashMap()


    init {
        run {
            childElementBinders["contractInfo"] = object : ChildElementBinder<ContractInfoListHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ContractInfoListHolder) {
                    if (holder.contractInfos == null) {
                        holder.contractInfos = ArrayList<ContractInfo>()
                    }
                    // The ContractInfo adapter reads only the child's content; the read loop
                    // closes the child element afterwards.
                    holder.contractInfos!!.add(config.getTypeAdapter<ContractInfo>(ContractInfo::class.java).fromXml(reader, config))
                }
            }
        }
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): ContractInfoList = fromXml(reader, config, false)

    @Throws(IOException::class)
    fun fromXml(reader: XmlReader, config: TikXmlConfig, nullable: Boolean): ContractInfoList {
        val holder = ContractInfoListHolder()
        // Attributes have to be consumed before children can be read. None are mapped, so each is
        // skipped, and when exceptionOnUnreadXml is set any attribute not starting with xmlns
        // aborts the read.
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" +
                        attributeName +
                        "' at path " +
                        reader.getPath() +
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        // Runs until the reader reports neither a child element nor text, which means the
        // element's content is used up. This method never calls endElement for the list element
        // itself.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val binder = childElementBinders.get(elementName)
                if (binder != null) {
                    binder.fromXml(reader, config, holder)
                    // Closes the child element begun above, since the child adapter only reads its
                    // content.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" +
                                elementName +
                                "> at path '" +
                                reader.getPath() +
                                "' to java class. Have you annotated such a field in your java class to map this xml attribute? " +
                                "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                    // An unknown child is skipped whole, including nested content, so the loop
                    // resumes at the next sibling.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" +
                            reader.getPath() +
                            " to java class." +
                            " Have you annotated such a field in your java class to map the xml element's text content?" +
                            " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                // Stray text is discarded in the same way when errors are turned off.
                reader.skipTextContent()
            } else {
                return ContractInfoList(holder.contractInfos)
            }
        }
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ContractInfoList?, elementName: String?) {
        // A null value writes nothing at all, not even an empty element.
        if (value == null) {
            return
        }
        if (elementName == null) {
            writer.beginElement("contractInfoList")
        } else {
            writer.beginElement(elementName!!)
        }

        val listContractInfoList= value!!.contractInfo
        // A null list and an empty list both produce an element with no children, and reading that
        // element back gives a null list.
        if (listContractInfoList!=null) {
            for (item1 in listContractInfoList) {
                config.getTypeAdapter<ContractInfo>(ContractInfo::class.java).toXml(writer, config, item1, "contractInfo")
            }
        }

        writer.endElement()
    }
}
