/*
 * Reads and writes the aplCouponList XML element. A map of child binders, filled once in init,
 * connects each child tag name to the ValueHolder field it fills. Reading first handles
 * attributes, then loops over child elements and text, sending each known tag to its binder. It
 * builds the immutable AplCouponList only after the element is used up. Writing emits a child
 * element only for each non-null field. The config's exceptionOnUnreadXml flag decides whether
 * anything unmapped throws an IOException or is skipped.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/*
 * TikXml type adapter for AplCouponList; TikXml finds it by its class name.
 */
class `AplCouponList$$TypeAdapter` : TypeAdapter<AplCouponList> {
  /**
   * Keys are exact, case-sensitive tag names. The four entries are added in init, and any tag not
   * among them misses the lookup in fromXml.
   */
  private val childElementBinders: kotlin.collections.MutableMap<kotlin.String, ChildElementBinder<ValueHolder>> = kotlin.collections.HashMap()

  // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
  override fun fromXml(reader: XmlReader, config: TikXmlConfig): AplCouponList = fromXml(reader, config, false)

  /**
   * Each call uses a fresh holder whose fields start as null, so a child that never appears leaves
   * its field null in the result.
   */
  @Throws(IOException::class)
  fun fromXml(reader: XmlReader, config: TikXmlConfig, isRoot: Boolean): AplCouponList {
    val holder = ValueHolder()

    // Attributes are never mapped. In strict mode any attribute throws, except those whose name
    // starts with xmlns. Otherwise each one is skipped.
    while (reader.hasAttribute()) {
      val name = reader.nextAttributeName()
      if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
        throw IOException("Could not map the xml attribute with the name '$name' at path ${reader.path} to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      }
      reader.skipAttributeValue()
    }

    // The loop stops once the reader reports neither a child element nor text content, which means
    // this element's content has been consumed.
    while (true) {
      if (reader.hasElement()) {
        reader.beginElement()
        val childElementName = reader.nextElementName()
        val childElementBinder = childElementBinders[childElementName]
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, config, holder)
          // The binder reads only the child's attributes and text, so the child opened by
          // beginElement above is closed here.
          reader.endElement()
        } else {
          if (config.exceptionOnUnreadXml()) {
            throw IOException("Could not map the xml element with the tag name <$childElementName> at path '${reader.path}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
          } else {
            // Discards the unknown child together with anything nested in it.
            reader.skipRemainingElement()
          }
        }
      } else if (reader.hasTextContent()) {
        if (config.exceptionOnUnreadXml()) {
          throw IOException("Could not map the xml element's text content at path '${reader.path} to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        } else {
          // Text placed directly inside aplCouponList, rather than in a child, is dropped when not
          // in strict mode.
          reader.skipTextContent()
        }
      } else {
        break
      }
    }

    // If a tag appears twice, its binder runs twice and the later value replaces the earlier one.
    return AplCouponList(holder.capacity, holder.remainCapacity, holder.traffic, holder.termValidity)
  }

  @Throws(IOException::class)
  override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: AplCouponList?, elementName: kotlin.String?) {
    // A null value writes nothing at all, not even an empty element.
    if (value == null) {
      return
    }
    if (elementName == null) {
      // The default tag name is the same as the one in the @Xml annotation on AplCouponList.
      writer.beginElement("aplCouponList")
    } else {
      writer.beginElement(elementName)
    }
    // Null fields are left out instead of written as empty elements, so reading the output back
    // gives null for them again.
    if (value.capacity != null) {
      writer.beginElement("capacity")
              if (value.capacity != null) {
        writer.textContent(value.capacity as String)
      }
      writer.endElement()
    }

    if (value.remainCapacity != null) {
      writer.beginElement("remainCapacity")
              if (value.remainCapacity != null) {
        writer.textContent(value.remainCapacity as String)
      }
      writer.endElement()
    }

    if (value.traffic != null) {
      writer.beginElement("traffic")
              if (value.traffic != null) {
        writer.textContent(value.traffic as String)
      }
      writer.endElement()
    }

    if (value.termValidity != null) {
      writer.beginElement("termValidity")
              if (value.termValidity != null) {
        writer.textContent(value.termValidity as String)
      }
      writer.endElement()
    }

    // Closes the outer element opened by one of the two beginElement branches above.
    writer.endElement()
  }

  init {
    // These keys match the tag names that toXml writes, so whatever is written can be read back by
    // the same binders.
    childElementBinders["capacity"] = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
        // Applies the same attribute rule as the outer element, with a shorter error message.
        while (reader.hasAttribute()) {
          val name = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
            throw IOException("Unread attribute '$name' at path ${reader.path}")
          }
          reader.skipAttributeValue()
        }

        // Stores the text unparsed. Numeric and date parsing happens later, in the AplCouponList
        // getters, which tolerate bad values.
        holder.capacity = reader.nextTextContent()
      }
    }

    childElementBinders["remainCapacity"] = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
        while (reader.hasAttribute()) {
          val name = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
            throw IOException("Unread attribute '$name' at path ${reader.path}")
          }
          reader.skipAttributeValue()
        }

        holder.remainCapacity = reader.nextTextContent()
      }
    }

    childElementBinders["traffic"] = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
        while (reader.hasAttribute()) {
          val name = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
            throw IOException("Unread attribute '$name' at path ${reader.path}")
          }
          reader.skipAttributeValue()
        }

        holder.traffic = reader.nextTextContent()
      }
    }

    childElementBinders["termValidity"] = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
        while (reader.hasAttribute()) {
          val name = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
            throw IOException("Unread attribute '$name' at path ${reader.path}")
          }
          reader.skipAttributeValue()
        }

        holder.termValidity = reader.nextTextContent()
      }
    }
  }

  /**
   * Fields can arrive in any order, but the data class needs all four at once, so they are
   * collected here first.
   */
  internal class ValueHolder {
    var capacity: kotlin.String? = null

    var remainCapacity: kotlin.String? = null

    var traffic: kotlin.String? = null

    var termValidity: kotlin.String? = null
  }

}
