/*
 * Converts between the planInfoList XML element and PlanInfoList using TikXml's streaming reader
 * and writer. Reading skips the element's attributes, then walks its children, sending each
 * planInfo or newPlanInfo child to a binder. The binder parses the child with the adapter the
 * config returns for that type and appends the item to a list in a mutable PlanInfoListFields
 * holder. The holder becomes a PlanInfoList only after the loop ends. Writing goes the other way,
 * emitting every planInfo item and then every newPlanInfo item inside one enclosing element.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

class `PlanInfoList$$TypeAdapter` : TypeAdapter<PlanInfoList> {

  
  /**
   * Mutable holder that collects child values during one read. A list stays null until its first
   * matching child arrives, so a document without planInfo children gives a null list, not an
   * empty one.
   */
  class PlanInfoListFields {
    var planInfos: MutableList<PlanInfo>? = null
    var newPlanInfos: MutableList<NewPlanInfo>? = null
  }

  
  /**
   * Maps a child tag name to the binder that reads it. It is filled once in init and only looked
   * up afterwards, so its keys decide which children are kept.
   */
  private val childElementBinders: MutableMap<String, ChildElementBinder<PlanInfoListFields>> = java.util.HashMap()

  init {
     childElementBinders.put("planInfo", object : ChildElementBinder<PlanInfoListFields> {
      @kotlin.Throws(java.io.IOException::class)
      override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: PlanInfoListFields) {

        // The list is created on the first match, and each later child with the same tag is
        // appended, which keeps document order within each tag.
        if (value.planInfos == null) value.planInfos = java.util.ArrayList<PlanInfo>()
        value.planInfos!!.add(typeAdapterConfig.getTypeAdapter(PlanInfo::class.java)!!.fromXml(reader, typeAdapterConfig))
      }
    })
     childElementBinders.put("newPlanInfo", object : ChildElementBinder<PlanInfoListFields> {
      @kotlin.Throws(java.io.IOException::class)
      override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: PlanInfoListFields) {

        if (value.newPlanInfos == null) value.newPlanInfos = java.util.ArrayList<NewPlanInfo>()
        value.newPlanInfos!!.add(typeAdapterConfig.getTypeAdapter(NewPlanInfo::class.java)!!.fromXml(reader, typeAdapterConfig))
      }
    })
  }

  @kotlin.Throws(java.io.IOException::class)
  // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
  override fun fromXml(reader: XmlReader, config: TikXmlConfig): PlanInfoList = fromXml(reader, config, false)

  fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, mayBeElement: Boolean): PlanInfoList {
    val fields: PlanInfoListFields = PlanInfoListFields()


    // Attributes on planInfoList itself carry no data. Names starting with xmlns are skipped even
    // when the config treats unread XML as an error.
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) throw java.io.IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      reader.skipAttributeValue()
    }


    // Loops until the reader sees neither a child element nor text, which is where the current
    // element's end tag sits. That end tag is left for the caller to consume, in the same way the
    // endElement call below closes each child after its binder returns. Example: children
    // planInfo, newPlanInfo, planInfo give planInfos of size 2 and newPlanInfos of size 1.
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
          // skipRemainingElement consumes the unknown child through its end tag, so no endElement
          // call follows here.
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
    return PlanInfoList(
      planInfo = fields.planInfos,
      newPlanInfo = fields.newPlanInfos)
  }

  @kotlin.Throws(java.io.IOException::class)
  override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, value: PlanInfoList?, tagName: String?) {
    // A null value writes nothing, not even an empty element, and a null tagName falls back to
    // planInfoList.
    if (value != null) {
      if (tagName == null) {
        writer.beginElement("planInfoList")
      } else {
        writer.beginElement(tagName)
      }
      // All planInfo items are written before all newPlanInfo items. An input that mixed the two
      // tags therefore comes back grouped by tag rather than in its original order.
      if (value.getPlanInfoValue() != null) {
        val planInfos = value.getPlanInfoValue()!!
        for (i1 in planInfos.indices) {
          typeAdapterConfig.getTypeAdapter(PlanInfo::class.java)!!.toXml(writer, typeAdapterConfig, planInfos[i1], "planInfo")
        }
      }
      if (value.getNewPlanInfoValue() != null) {
        val newPlanInfos = value.getNewPlanInfoValue()!!
        for (i1 in newPlanInfos.indices) {
          typeAdapterConfig.getTypeAdapter(NewPlanInfo::class.java)!!.toXml(writer, typeAdapterConfig, newPlanInfos[i1], "newPlanInfo")
        }
      }
      writer.endElement()
    }
  }
}
