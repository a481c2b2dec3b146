/*
 * Reads and writes an Item with TikXml. On read, the title attribute and the link, description and
 * dc:date child elements are dispatched by name through two binder maps into a mutable
 * ValueHolder, and the immutable Item is built from it once the element has no more children. On
 * write, the same four values go out as one attribute and three child elements, and null values
 * are left out. Both maps are filled once in init and only read after that.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * TikXml type adapter for [Item]; TikXml finds it by its class name.
 */
class `Item$$TypeAdapter` : TypeAdapter<Item> {
  /**
   * Keyed by attribute name; only "title" is registered.
   */
  private val attributeBinders: MutableMap<String, AttributeBinder<ValueHolder>> = HashMap()

  /**
   * Keyed by the exact tag name, so the prefixed "dc:date" is matched as the literal string, not
   * through namespace resolution.
   */
  private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

  // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
  override fun fromXml(reader: XmlReader, config: TikXmlConfig): Item = fromXml(reader, config, false)

  fun fromXml(
    reader: XmlReader,
    config: TikXmlConfig,
    nullable: Boolean,
  ): Item {
    val valueHolder : ValueHolder = ValueHolder()
    // Attributes must be consumed before any child element or text can be read.
    while(reader.hasAttribute()) {
      val attributeName : String = reader.nextAttributeName()
      val attributeBinder: AttributeBinder<ValueHolder>? = attributeBinders[attributeName]
      if (attributeBinder != null) {
        attributeBinder.fromXml(reader, config, valueHolder)
      } else {
        // Namespace declarations (xmlns, xmlns:dc and so on) are tolerated even in strict mode,
        // because they are not data.
        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
          throw IOException("Could not map the xml attribute with the name \'" + attributeName + "\' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        }
        // The value is skipped so that the reader moves on to the next attribute.
        reader.skipAttributeValue()
      }
    }
    // Loops until the reader sees neither a child element nor text, that is, until the end of this
    // element. The caller, not this method, closes the element itself.
    while (true) {
      if (reader.hasElement()) {
        reader.beginElement()
        val elementName : String = reader.nextElementName()
        val childElementBinder: ChildElementBinder<ValueHolder>? = childElementBinders[elementName]
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, config, valueHolder)
          // Closes the child opened above, after the binder has read its text.
          reader.endElement()
        } else {
          if (config.exceptionOnUnreadXml()) {
            throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path \'" + reader.getPath() + "\' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
          } else {
            // In lenient mode an unknown child such as <guid> is skipped whole, so no endElement
            // call follows it.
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
        // Nothing is left inside this element.
        break
      }
    }
    // A field whose tag never appeared stays null. If a tag appears twice, the later value wins,
    // because each binder simply assigns.
    return Item(
      valueHolder.title,
      valueHolder.link,
      valueHolder.description,
      valueHolder.utcDate)
  }

  override fun toXml(
    writer: XmlWriter,
    config: TikXmlConfig,
    value: Item?,
    elementName: String?,
  ) {
    // A null value writes nothing, not even an empty element.
    if(value == null) return
    // With no name given, the element is named after the @Xml name "item". An enclosing adapter
    // can pass its own tag name instead.
    if(elementName == null) {
        writer.beginElement("item")
    } else {
        writer.beginElement(elementName)
    }
    // Title is written as an attribute, which matches how it is read back by the attribute binder.
    if(value!!.title != null) {
        writer.attribute("title", value.title)
    }
    // Link, description and date are written as child elements holding text, matching the child
    // binders used for reading.
    if(value!!.link != null) {
        writer.beginElement("link")
        if(value.link != null) {
            writer.textContent(value.link)
        }
        writer.endElement()
    }
    if(value!!.description != null) {
        writer.beginElement("description")
        if(value.description != null) {
            writer.textContent(value.description)
        }
        writer.endElement()
    }
    if(value!!.utcDate != null) {
        writer.beginElement("dc:date")
        if(value.utcDate != null) {
            writer.textContent(value.utcDate)
        }
        writer.endElement()
    }
    // Closes the element opened at the top of this method.
    writer.endElement()
  }

  /**
   * Mutable accumulator, needed because Item is immutable and its values arrive one at a time in
   * document order.
   */
  class ValueHolder {
    var title : String? = null

    var link : String? = null

    var description : String? = null

    var utcDate : String? = null
  }

  /**
   * The keys here must match the names in Item's annotations and the names that toXml writes;
   * otherwise values are dropped or, in strict mode, rejected.
   */
  init {
    attributeBinders["title"] = object : AttributeBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        value.title = reader.nextAttributeValue()
      }
  }

    childElementBinders["link"] = object : ChildElementBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        // Attributes on the link element are not mapped. Strict mode rejects any that are not
        // xmlns, and lenient mode skips them. They must be consumed before the text can be read.
        while(reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute \'" + attributeName + "\' at path " + reader.getPath())
          }
          reader.skipAttributeValue()
        }
        // Takes the element's text as the link; the element is closed by the caller loop
        // afterwards.
        value.link = reader.nextTextContent()
      }
    }
    childElementBinders["description"] = object : ChildElementBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        while(reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute \'" + attributeName + "\' at path " + reader.getPath())
          }
          reader.skipAttributeValue()
        }
        value.description = reader.nextTextContent()
      }
    }
    childElementBinders["dc:date"] = object : ChildElementBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        while(reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute \'" + attributeName + "\' at path " + reader.getPath())
          }
          reader.skipAttributeValue()
        }
        value.utcDate = reader.nextTextContent()
      }
    }
  }
}
