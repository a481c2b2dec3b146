/*
 * Converts between the pointInfo XML element and PointInfo using TikXml's streaming reader and
 * writer. Reading skips the element's attributes, then dispatches each point or pointType child by
 * tag name to a binder that stores the child's text in a mutable PointInfoFields holder. When no
 * child elements or text remain, the holder becomes a PointInfo. Writing emits a text element for
 * each non-null field inside one enclosing element.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

class `PointInfo$$TypeAdapter` : TypeAdapter<PointInfo> {

  
  /**
   * Values collected during one read. A field stays null if its child never appears, and a
   * repeated child overwrites the earlier value.
   */
  class PointInfoFields {
    var point: String? = null
    var pointType: String? = null
  }

  
  private val childElementBinders: MutableMap<String, ChildElementBinder<PointInfoFields>> = java.util.HashMap()

  init {
     childElementBinders.put("point", object : ChildElementBinder<PointInfoFields> {
      @kotlin.Throws(java.io.IOException::class)
      override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: PointInfoFields) {
      
        // The child element's attributes are consumed before its text. Unless the name starts with
        // xmlns, they are an error when the config treats unread XML as one.
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) throw java.io.IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
          reader.skipAttributeValue()
        }
      
      
        // The body is stored as a string as read, with no conversion to a number.
        value.point = reader.nextTextContent()
      }
    })
     childElementBinders.put("pointType", object : ChildElementBinder<PointInfoFields> {
      @kotlin.Throws(java.io.IOException::class)
      override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: PointInfoFields) {
      
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) throw java.io.IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
          reader.skipAttributeValue()
        }
      
      
        value.pointType = reader.nextTextContent()
      }
    })
  }

  @kotlin.Throws(java.io.IOException::class)
  // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
  override fun fromXml(reader: XmlReader, config: TikXmlConfig): PointInfo = fromXml(reader, config, false)

  fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, mayBeElement: Boolean): PointInfo {
    val fields: PointInfoFields = PointInfoFields()


    // Attributes on pointInfo itself are not mapped, and only xmlns names are exempt from the
    // unread-XML error.
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) throw java.io.IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      reader.skipAttributeValue()
    }


    // Stops at the end tag of pointInfo without consuming it; the parent's loop closes it with
    // endElement after this returns. Example: point, pointType and an unknown note child fill both
    // fields and skip note when exceptionOnUnreadXml is false.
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
          // The unknown child is consumed through its end tag here, so the loop continues straight
          // to the next sibling.
          reader.skipRemainingElement()
          continue
        }
      } else if (reader.hasTextContent()) {
        if (typeAdapterConfig.exceptionOnUnreadXml()) throw java.io.IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        reader.skipTextContent()
        continue
      } else {
        break
      }
    }
    return PointInfo(
      point = fields.point,
      pointType = fields.pointType)
  }

  @kotlin.Throws(java.io.IOException::class)
  override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, value: PointInfo?, tagName: String?) {
    // A null value writes nothing, and a null tagName falls back to pointInfo.
    if (value != null) {
      if (tagName == null) {
        writer.beginElement("pointInfo")
      } else {
        writer.beginElement(tagName)
      }
      // Each field becomes a text element only when non-null, so a null point or pointType is
      // omitted rather than written empty.
      if (value.point != null) {
        writer.beginElement("point")
        if (value.point != null) {
          writer.textContent(value.point)
        }
        writer.endElement()
      }
      if (value.pointType != null) {
        writer.beginElement("pointType")
        if (value.pointType != null) {
          writer.textContent(value.pointType)
        }
        writer.endElement()
      }
      writer.endElement()
    }
  }
}
