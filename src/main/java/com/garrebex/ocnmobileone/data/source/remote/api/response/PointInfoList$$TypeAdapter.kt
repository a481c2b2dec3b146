/*
 * Converts between a <pointInfoList> element and PointInfoList. fromXml fills a fresh
 * PointInfoListFields through the binder map and then builds the immutable result, while toXml
 * walks the list back out. Each <pointInfo> is read and written by the PointInfo adapter that the
 * TikXmlConfig supplies, so that adapter has to be registered. The binder map is filled once in
 * init and only read afterwards.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

/**
 * Maps a <pointInfoList> element. Repeated <pointInfo> children are gathered in document order.
 */
class `PointInfoList$$TypeAdapter` : TypeAdapter<PointInfoList> {

  /**
   * Mutable holder for one fromXml call; a new one per call keeps separate parses apart.
   */
  class PointInfoListFields {
    var pointInfos: MutableList<PointInfo>? = null
  }

  /**
   * Holds only the "pointInfo" key; any other child tag falls to the unknown-element branch.
   */
  private val childElementBinders: MutableMap<String, ChildElementBinder<PointInfoListFields>> = java.util.HashMap()

  init {
     childElementBinders.put("pointInfo", object : ChildElementBinder<PointInfoListFields> {
      @kotlin.Throws(java.io.IOException::class)
      override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: PointInfoListFields) {
        // The list is created on the first <pointInfo>, so a list without one reads as null.
        if (value.pointInfos == null) value.pointInfos = java.util.ArrayList<PointInfo>()
        // If the config returns no PointInfo adapter, the !! throws a NullPointerException.
        value.pointInfos!!.add(typeAdapterConfig.getTypeAdapter(PointInfo::class.java)!!.fromXml(reader, typeAdapterConfig))
      }
    })
  }

  // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
  @kotlin.Throws(java.io.IOException::class)
  override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig): PointInfoList {
    val fields = PointInfoListFields()
    // xmlns attributes are always skipped; any other attribute, e.g. id="1", throws in strict mode
    // and is skipped otherwise.
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) throw java.io.IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      reader.skipAttributeValue()
    }
    // Reads children until the parent's end tag; the binder reads a child's content and its end
    // tag is closed here.
    while (true) {
      if (reader.hasElement()) {
        reader.beginElement()
        val tag = reader.nextElementName()
        val childElementBinder = childElementBinders[tag]
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, typeAdapterConfig, fields)
          reader.endElement()
        } else {
          if (typeAdapterConfig.exceptionOnUnreadXml()) throw java.io.IOException("Could not map the xml element with the tag name <" + tag + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
          // Outside strict mode an unknown child is dropped together with all its nested content.
          reader.skipRemainingElement()
        }
      } else if (reader.hasTextContent()) {
        if (typeAdapterConfig.exceptionOnUnreadXml()) throw java.io.IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        reader.skipTextContent()
      } else {
        break
      }
    }
    return PointInfoList(pointInfo = fields.pointInfos)
  }

  @kotlin.Throws(java.io.IOException::class)
  override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, value: PointInfoList?, tagName: String?) {
    // A null value writes nothing at all; tagName, when given, replaces the default element name.
    if (value != null) {
      writer.beginElement(tagName ?: "pointInfoList")
      // A null or empty list writes an empty <pointInfoList> element, which reads back with
      // pointInfo null, so an empty list does not survive a round trip.
      value.getPointInfoValue()?.forEach {
        typeAdapterConfig.getTypeAdapter(PointInfo::class.java)!!.toXml(writer, typeAdapterConfig, it, "pointInfo")
      }
      writer.endElement()
    }
  }
}
