/*
 * Converts the MA001Res login response element to and from a LoginResponse with TikXml. Reading
 * consumes the attributes, none of which are mapped, then loops over the child elements, sending
 * each tag name to a binder. Each binder asks config for the TypeAdapter of the child's type and
 * stores the result in a ValueHolder, from which the LoginResponse is built. Writing mirrors this,
 * asking config for each child's adapter and passing the child's tag name. selectedContractInfo,
 * lineContractType and lineNo are neither read nor written here, so they stay at their defaults
 * after parsing.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * TikXml type adapter for [LoginResponse]; TikXml finds it by its class name.
 */
class `LoginResponse$$TypeAdapter` : TypeAdapter<LoginResponse> {
  /**
   * Keyed by the child tag name. Six tags are registered in init, one for each constructor
   * parameter read.
   */
  private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

  // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
  override fun fromXml(reader: XmlReader, config: TikXmlConfig): LoginResponse = fromXml(reader, config, false)

  fun fromXml(
    reader: XmlReader,
    config: TikXmlConfig,
    nullable: Boolean,
  ): LoginResponse {
    val valueHolder : ValueHolder = ValueHolder()
    // LoginResponse maps no attributes. Each one is either rejected in strict mode (unless it is
    // an xmlns declaration) or skipped.
    while(reader.hasAttribute()) {
      val attributeName : String = reader.nextAttributeName()
      if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        throw IOException("Could not map the xml attribute with the name \'" + attributeName + "\' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      }
      reader.skipAttributeValue()
    }
    // Stops when neither a child element nor text remains, that is, at the end of MA001Res, which
    // the caller closes.
    while (true) {
      if (reader.hasElement()) {
        reader.beginElement()
        val elementName : String = reader.nextElementName()
        val childElementBinder: ChildElementBinder<ValueHolder>? = childElementBinders[elementName]
        if (childElementBinder != null) {
          // The child adapter reads the child's own attributes and content. This loop then closes
          // the child element.
          childElementBinder.fromXml(reader, config, valueHolder)
          reader.endElement()
        } else {
          if (config.exceptionOnUnreadXml()) {
            throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path \'" + reader.getPath() + "\' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
          } else {
            // In lenient mode an unknown child is skipped whole, so no endElement call follows it.
            reader.skipRemainingElement()
          }
        }
      } else if(reader.hasTextContent()) {
        if (config.exceptionOnUnreadXml()) {
          throw IOException("Could not map the xml element\'s text content at path \'" + reader.getPath() +" to java class. Have you annotated such a field in your java class to map the xml element\'s text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        } else {
          reader.skipTextContent()
        }
      } else {
        break
      }
    }
    // Children that never appeared stay null. The selected contract fields are left for the
    // contract-choice step to set later.
    return LoginResponse(
      valueHolder.commonHeader,
      valueHolder.authInfo,
      valueHolder.contractInfo,
      valueHolder.lineNoList,
      valueHolder.terminalInfoList,
      valueHolder.contractInfoList)
  }

  override fun toXml(
    writer: XmlWriter,
    config: TikXmlConfig,
    value: LoginResponse?,
    elementName: String?,
  ) {
    // A null response writes nothing.
    if(value == null) return
    if(elementName == null) {
        // Falls back to the @Xml root name when no enclosing adapter supplies one.
        writer.beginElement("MA001Res")
    } else {
        writer.beginElement(elementName)
    }
    // Each child adapter opens and closes its own element under the name passed in here.
    if(value!!.commonHeader != null) {
        config.getTypeAdapter<CommonHeader>(CommonHeader::class.java).toXml(writer, config, value.commonHeader, "commonHeader")
    }
    if(value!!.authInfo != null) {
        config.getTypeAdapter<AuthInfo>(AuthInfo::class.java).toXml(writer, config, value.authInfo, "authInfo")
    }
    if(value!!.contractInfo != null) {
        config.getTypeAdapter<ContractInfo>(ContractInfo::class.java).toXml(writer, config, value.contractInfo, "contractInfo")
    }
    // Each entry is written as a separate sibling lineNoList element with no wrapper, the form the
    // reader appends back into a list. An empty list writes nothing, so it is read back as null.
    // For example, two entries produce two lineNoList elements.
    if(value!!.lineNoList != null) {
      var childValue = value.lineNoList
      var childValueSize = childValue!!.size
      for(i : Int in 0 until childValueSize) {
        var listValue = childValue[i]
        config.getTypeAdapter<LineNoList>(LineNoList::class.java).toXml(writer, config, listValue, "lineNoList")
      }
    }
    if(value!!.terminalInfoList != null) {
        config.getTypeAdapter<TerminalInfoList>(TerminalInfoList::class.java).toXml(writer, config, value.terminalInfoList, "terminalInfoList")
    }
    if(value!!.contractInfoList != null) {
        config.getTypeAdapter<ContractInfoList>(ContractInfoList::class.java).toXml(writer, config, value.contractInfoList, "contractInfoList")
    }
    // Closes the element opened at the top.
    writer.endElement()
  }

  /**
   * Mutable accumulator that holds the children while the element is being read.
   */
  class ValueHolder {
    var commonHeader : CommonHeader? = null

    var authInfo : AuthInfo? = null

    var contractInfo : ContractInfo? = null

    /**
     * Mutable, so that the repeated lineNoList elements can be appended one by one.
     */
    var lineNoList : MutableList<LineNoList>? = null

    var terminalInfoList : TerminalInfoList? = null

    var contractInfoList : ContractInfoList? = null
  }

  init {
    // The single-valued children assign their field, so a repeated tag keeps only its last
    // occurrence.
    childElementBinders["commonHeader"] = object : ChildElementBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        value.commonHeader = config.getTypeAdapter<CommonHeader>(CommonHeader::class.java).fromXml(reader, config)
      }
    }

    childElementBinders["authInfo"] = object : ChildElementBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        value.authInfo = config.getTypeAdapter<AuthInfo>(AuthInfo::class.java).fromXml(reader, config)
      }
    }

    childElementBinders["contractInfo"] = object : ChildElementBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        value.contractInfo = config.getTypeAdapter<ContractInfo>(ContractInfo::class.java).fromXml(reader, config)
      }
    }

    childElementBinders["lineNoList"] = object : ChildElementBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        // The list is created at the first lineNoList element. Three sibling elements give a list
        // of three in document order, and none leaves the field null.
        if(value.lineNoList == null) {
          value.lineNoList = ArrayList<LineNoList>()
        }
        value.lineNoList!!.add(config.getTypeAdapter<LineNoList>(LineNoList::class.java).fromXml(reader, config))
      }
    }

    // A single element whose inner entries are handled by the TerminalInfoList adapter, not by
    // this loop.
    childElementBinders["terminalInfoList"] = object : ChildElementBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        value.terminalInfoList = config.getTypeAdapter<TerminalInfoList>(TerminalInfoList::class.java).fromXml(reader, config)
      }
    }

    childElementBinders["contractInfoList"] = object : ChildElementBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        value.contractInfoList = config.getTypeAdapter<ContractInfoList>(ContractInfoList::class.java).fromXml(reader, config)
      }
    }
  }
}
