/*
 * Converts between the OA005Res XML element and PointExchangeResponse using TikXml's streaming
 * reader and writer. While reading, each known child is dispatched by tag name to a binder that
 * stores its value in a mutable PointExchangeResponseFields holder. commonHeader and pointInfoList
 * are parsed by the adapters the config returns for those types, while code is read as the
 * element's text. Once the children are consumed, the holder's values become the response. Writing
 * emits the three children in a fixed order inside one enclosing element.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

class `PointExchangeResponse$$TypeAdapter` : TypeAdapter<PointExchangeResponse> {

  
  /**
   * Holds values while one response is being read. A child that never appears leaves its field
   * null, and a child that appears twice keeps only the later value because each binder assigns
   * rather than appends.
   */
  class PointExchangeResponseFields {
    var commonHeader: CommonHeader? = null
    var code: String? = null
    var pointInfoList: PointInfoList? = null
  }

  
  private val childElementBinders: MutableMap<String, ChildElementBinder<PointExchangeResponseFields>> = java.util.HashMap()

  init {
     childElementBinders.put("commonHeader", object : ChildElementBinder<PointExchangeResponseFields> {
      @kotlin.Throws(java.io.IOException::class)
      override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: PointExchangeResponseFields) {

        value.commonHeader = typeAdapterConfig.getTypeAdapter(CommonHeader::class.java)!!.fromXml(reader, typeAdapterConfig)
      }
    })
     childElementBinders.put("code", object : ChildElementBinder<PointExchangeResponseFields> {
      @kotlin.Throws(java.io.IOException::class)
      override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: PointExchangeResponseFields) {
      
        // The code element's own attributes are consumed before its text is read. Apart from xmlns
        // names, they raise an IOException when the config treats unread XML as an error.
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) throw java.io.IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
          reader.skipAttributeValue()
        }
      
      
        value.code = reader.nextTextContent()
      }
    })
     childElementBinders.put("pointInfoList", object : ChildElementBinder<PointExchangeResponseFields> {
      @kotlin.Throws(java.io.IOException::class)
      override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: PointExchangeResponseFields) {

        value.pointInfoList = typeAdapterConfig.getTypeAdapter(PointInfoList::class.java)!!.fromXml(reader, typeAdapterConfig)
      }
    })
  }

  @kotlin.Throws(java.io.IOException::class)
  // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
  override fun fromXml(reader: XmlReader, config: TikXmlConfig): PointExchangeResponse = fromXml(reader, config, false)

  fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, mayBeElement: Boolean): PointExchangeResponse {
    val fields: PointExchangeResponseFields = PointExchangeResponseFields()


    // Attributes on OA005Res itself are not mapped to any field, and xmlns declarations are
    // tolerated in both modes.
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) throw java.io.IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      reader.skipAttributeValue()
    }


    // Runs until the reader reaches the end tag of OA005Res, which the caller consumes. Example:
    // OA005Res containing commonHeader, code and an unknown extra child sets two fields and skips
    // extra when exceptionOnUnreadXml is false. When it is true, extra throws an IOException
    // before any response is built.
    while (true) {
      if (reader.hasElement()) {
        reader.beginElement() // Consume the element's start tag
        val nextCoreTag = reader.nextElementName()
        val childElementBinder = childElementBinders[nextCoreTag]
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, typeAdapterConfig, fields)
          reader.endElement()
          continue
        } else {
          if (typeAdapterConfig.exceptionOnUnreadXml()) throw java.io.IOException("Could not map the xml element with the tag name <" + nextCoreTag + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
          // skipRemainingElement reads past the unknown child's end tag, which is why endElement
          // is not called on this path.
          reader.skipRemainingElement()
          continue
        }
      } else if (reader.hasTextContent()) {
        // Text sitting directly inside OA005Res, between children, has no field, so it is either
        // an error or discarded.
        if (typeAdapterConfig.exceptionOnUnreadXml()) throw java.io.IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        reader.skipTextContent()
        continue
      } else {
        break
      }
    }
    return PointExchangeResponse(
      commonHeader = fields.commonHeader,
      code = fields.code,
      pointInfoList = fields.pointInfoList)
  }

  @kotlin.Throws(java.io.IOException::class)
  override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, value: PointExchangeResponse?, tagName: String?) {
    // A null value produces no output, and a null tagName falls back to OA005Res.
    if (value != null) {
      if (tagName == null) {
        writer.beginElement("OA005Res")
      } else {
        writer.beginElement(tagName)
      }
      // Children are written in the order commonHeader, code, pointInfoList, and a null field is
      // omitted. A read followed by a write therefore drops absent elements instead of writing
      // empty ones.
      if (value.commonHeader != null) {
        typeAdapterConfig.getTypeAdapter(CommonHeader::class.java)!!.toXml(writer, typeAdapterConfig, value.commonHeader, "commonHeader")
      }
      if (value.code != null) {
        writer.beginElement("code")
        if (value.code != null) {
          writer.textContent(value.code)
        }
        writer.endElement()
      }
      if (value.pointInfoList != null) {
        typeAdapterConfig.getTypeAdapter(PointInfoList::class.java)!!.toXml(writer, typeAdapterConfig, value.pointInfoList, "pointInfoList")
      }
      writer.endElement()
    }
  }
}
