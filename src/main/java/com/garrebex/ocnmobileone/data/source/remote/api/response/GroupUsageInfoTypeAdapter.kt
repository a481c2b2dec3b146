/*
 * Converts between groupUsageInfo XML and GroupUsageInfo objects for TikXml. Reading works in four
 * steps: discard or reject the root's attributes, loop over child elements, look up a binder by
 * tag name, and let that binder store the value into a mutable ValueHolder. A list binder appends
 * one item each time its tag repeats, and a text binder stores the element's text. Once no child
 * remains, the holder's fields become the constructor arguments. Writing walks the same fields in
 * a fixed order and emits only the non-null ones.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * A TikXml type adapter with no state beyond the binder map. That map is filled once in init and
 * only read afterwards.
 */
class `GroupUsageInfo$$TypeAdapter`(): TypeAdapter<GroupUsageInfo> {

    /**
     * Maps an exact child tag name to the code that consumes that element's content. Tags missing
     * from the map are either skipped or rejected by fromXml, depending on exceptionOnUnreadXml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    /**
     * Registers the fourteen child binders, one per GroupUsageInfo property. Each key must match
     * the tag name used by toXml, so that written XML reads back into the same fields.
     */
    init {
        // Each <dailyUsageList> occurrence is a single item, not a wrapper. Repeated tags
        // therefore build up one list in document order.
        childElementBinders["dailyUsageList"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                val typeAdapter: TypeAdapter<DailyUsageList> = config.getTypeAdapter(DailyUsageList::class.java)
                // The list is created on the first occurrence. If the tag never appears, the field
                // stays null rather than becoming an empty list.
                if (holder.dailyUsageList == null) {
                    holder.dailyUsageList = ArrayList<DailyUsageList>()
                }
                // The item adapter reads the element's inner content. fromXml calls endElement for
                // this element after the binder returns.
                holder.dailyUsageList!!.add(typeAdapter.fromXml(reader, config))
            }
        }
        // Follows the same one-item-per-tag rule as dailyUsageList, collecting MonthlyUsageList
        // entries.
        childElementBinders["monthlyUsageList"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                val typeAdapter: TypeAdapter<MonthlyUsageList> = config.getTypeAdapter(MonthlyUsageList::class.java)
                if (holder.monthlyUsageList == null) {
                    holder.monthlyUsageList = ArrayList<MonthlyUsageList>()
                }
                holder.monthlyUsageList!!.add(typeAdapter.fromXml(reader, config))
            }
        }
        // Text binder: attributes on the element must be consumed before its text can be read. An
        // attribute not starting with xmlns fails in strict mode, and otherwise it is skipped.
        childElementBinders["basicCouponRemains"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val unreadAttribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + unreadAttribute + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Stores the raw text. If the tag appears twice, the later value replaces the
                // earlier one.
                holder.basicCouponRemains = reader.nextTextContent()
            }
        }
        // Uses the same attribute handling and last-value-wins rule as basicCouponRemains.
        childElementBinders["basicCouponCapacity"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val unreadAttribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + unreadAttribute + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                holder.basicCouponCapacity = reader.nextTextContent()
            }
        }
        // Stores the raw text that basicCouponUseInGB later converts.
        childElementBinders["basicCouponUse"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val unreadAttribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + unreadAttribute + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                holder.basicCouponUse = reader.nextTextContent()
            }
        }
        // Stores the text that basicCouponTermValidityInFormat expects in yyyyMMdd form.
        childElementBinders["basicCouponTermValidity"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val unreadAttribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + unreadAttribute + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                holder.basicCouponTermValidity = reader.nextTextContent()
            }
        }
        // The tag name carryingOverCouponList differs from the CarryOverCouponList item type, but
        // only the tag name is matched here.
        childElementBinders["carryingOverCouponList"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                val typeAdapter: TypeAdapter<CarryOverCouponList> = config.getTypeAdapter(CarryOverCouponList::class.java)
                if (holder.carryingOverCouponList == null) {
                    holder.carryingOverCouponList = ArrayList<CarryOverCouponList>()
                }
                holder.carryingOverCouponList!!.add(typeAdapter.fromXml(reader, config))
            }
        }
        // This and the next three binders store status strings verbatim, using the same attribute
        // skipping.
        childElementBinders["couponOnOff"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val unreadAttribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + unreadAttribute + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                holder.couponOnOff = reader.nextTextContent()
            }
        }
        childElementBinders["regulationStatus"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val unreadAttribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + unreadAttribute + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                holder.regulationStatus = reader.nextTextContent()
            }
        }
        childElementBinders["heavyUserMonitorStatus"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val unreadAttribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + unreadAttribute + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                holder.heavyUserMonitorStatus = reader.nextTextContent()
            }
        }
        childElementBinders["totalVolumeControlStatus"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val unreadAttribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + unreadAttribute + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                holder.totalVolumeControlStatus = reader.nextTextContent()
            }
        }
        // Each tag appends one AdditionalCouponList item, created lazily like the other lists.
        childElementBinders["additionalCouponList"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                val typeAdapter: TypeAdapter<AdditionalCouponList> = config.getTypeAdapter(AdditionalCouponList::class.java)
                if (holder.additionalCouponList == null) {
                    holder.additionalCouponList = ArrayList<AdditionalCouponList>()
                }
                holder.additionalCouponList!!.add(typeAdapter.fromXml(reader, config))
            }
        }
        // Each tag appends one AplCouponList item, created lazily like the other lists.
        childElementBinders["aplCouponList"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                val typeAdapter: TypeAdapter<AplCouponList> = config.getTypeAdapter(AplCouponList::class.java)
                if (holder.aplCouponList == null) {
                    holder.aplCouponList = ArrayList<AplCouponList>()
                }
                holder.aplCouponList!!.add(typeAdapter.fromXml(reader, config))
            }
        }
        // Stores the text that GroupUsageInfo.additionalTermValidityInFormat reads.
        childElementBinders["prepaidTermValidity"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val unreadAttribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + unreadAttribute + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                holder.prepaidTermValidity = reader.nextTextContent()
            }
        }
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): GroupUsageInfo = fromXml(reader, config, false)

    /**
     * Expects the reader to be positioned just after the groupUsageInfo start tag. It returns with
     * only the closing tag left, and the caller ends that element.
     */
    @Throws(IOException::class)
    fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): GroupUsageInfo {
        // A fresh holder for each call, so no values carry over from one parsed element to the
        // next.
        val holder = ValueHolder( )
        // Attributes on the root element are never mapped. In strict mode, any attribute name not
        // starting with xmlns aborts parsing.
        while (reader.hasAttribute()) {
            val unreadAttribute: String = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !unreadAttribute.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + unreadAttribute + "' at path "
                        + reader.getPath()
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }
        // Runs until the reader finds neither a child element nor text, which happens at the
        // parent's closing tag.
        while (true) {
            if (reader.hasElement()) {
                // beginElement must come before nextElementName so that the tag name can be read.
                reader.beginElement()
                val elementName = reader.nextElementName()

                // A plain HashMap lookup; a tag with different capitalization counts as unknown.
                val binder = childElementBinders.get(elementName)
                if (binder != null) {
                    // The binder reads the content, and endElement then closes the child so that
                    // the next pass sees its sibling.
                    binder.fromXml(reader, config, holder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '"
                            + reader.getPath()
                            + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")

                } else {
                    // Otherwise the whole unknown element is discarded, including any nested
                    // children.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Loose text between child elements has no target field. It fails in strict mode
                // and is skipped otherwise.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath()
                            + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                // Nothing left to consume inside groupUsageInfo.
                break
            }
        }

        // Arguments are positional and must follow GroupUsageInfo's parameter order. Swapping two
        // adjacent String parameters would still compile but would fill the wrong properties.
        // Fields whose tag never appeared stay null.
        return GroupUsageInfo(
            holder.dailyUsageList, holder.monthlyUsageList, holder.basicCouponRemains,
            holder.basicCouponCapacity, holder.basicCouponUse, holder.basicCouponTermValidity,
            holder.carryingOverCouponList, holder.couponOnOff, holder.regulationStatus,
            holder.heavyUserMonitorStatus, holder.totalVolumeControlStatus, holder.additionalCouponList,
            holder.aplCouponList, holder.prepaidTermValidity
        )

    }

    /**
     * Writes a whole groupUsageInfo element. Null fields produce no element, so the output holds
     * only the data that is present.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: GroupUsageInfo?, elementName: String?) {
        // A null value writes nothing, not even an empty element.
        if (value == null) {
            return
        }

        // Without a given name, the element uses the same name as the @Xml annotation on
        // GroupUsageInfo.
        if (elementName == null) {
            writer.beginElement("groupUsageInfo")
        } else {
            writer.beginElement(elementName)
        }
        // Each list entry is written as its own sibling element named after the list. This is the
        // flat shape the read binders collect. An empty list writes nothing.
        if (value.dailyUsageList != null) {
            val dailyUsageList: List<DailyUsageList> = value.dailyUsageList!!
            var i: Int = 0
            val length1: Int = dailyUsageList.size
            while (i < length1) {
                val item: DailyUsageList = dailyUsageList.get(i)
                // The item adapter is looked up from config again for every entry.
                config.getTypeAdapter<DailyUsageList>(DailyUsageList::class.java).toXml(writer, config, item, "dailyUsageList")
                i++
            }
        }
        // Output order follows the constructor's order, while reading accepts children in any
        // order.
        if (value.monthlyUsageList != null) {
            val monthlyUsageList: List<MonthlyUsageList> = value.monthlyUsageList

            var i: Int = 0
            val length1: Int = monthlyUsageList.size
            while (i < length1) {
                val item: MonthlyUsageList = monthlyUsageList.get(i)
                config.getTypeAdapter<MonthlyUsageList>(MonthlyUsageList::class.java).toXml(writer, config, item, "monthlyUsageList")
                i++
            }
        }
        // Text fields are written as an element holding the raw string, which the matching read
        // binder takes back through nextTextContent.
        if (value.basicCouponRemains != null) {
            writer.beginElement("basicCouponRemains")
            if (value.basicCouponRemains != null) {
                writer.textContent(value.basicCouponRemains)
            }
            writer.endElement()
        }
        if (value.basicCouponCapacity != null) {
            writer.beginElement("basicCouponCapacity")
            if (value.basicCouponCapacity != null) {
                writer.textContent(value.basicCouponCapacity)
            }
            writer.endElement()
        }
        if (value.basicCouponUse != null) {
            writer.beginElement("basicCouponUse")
            if (value.basicCouponUse != null) {
                writer.textContent(value.basicCouponUse)
            }
            writer.endElement()
        }
        if (value.basicCouponTermValidity != null) {
            writer.beginElement("basicCouponTermValidity")
            if (value.basicCouponTermValidity != null) {
                writer.textContent(value.basicCouponTermValidity)
            }
            writer.endElement()
        }
        // Items are written under the tag carryingOverCouponList, the same key its read binder is
        // registered under.
        if (value.carryingOverCouponList != null) {
            val carryingOverCouponList: List<CarryOverCouponList> = value.carryingOverCouponList

            var i: Int = 0
            val length1: Int = carryingOverCouponList.size
            while (i < length1) {
                val item: CarryOverCouponList = carryingOverCouponList.get(i)
                config.getTypeAdapter<CarryOverCouponList>(CarryOverCouponList::class.java).toXml(writer, config, item, "carryingOverCouponList")
                i++
            }
        }
        if (value.couponOnOff != null) {
            writer.beginElement("couponOnOff")
            if (value.couponOnOff != null) {
                writer.textContent(value.couponOnOff)
            }
            writer.endElement()
        }
        if (value.regulationStatus != null) {
            writer.beginElement("regulationStatus")
            if (value.regulationStatus != null) {
                writer.textContent(value.regulationStatus)
            }
            writer.endElement()
        }
        if (value.heavyUserMonitorStatus != null) {
            writer.beginElement("heavyUserMonitorStatus")
            if (value.heavyUserMonitorStatus != null) {
                writer.textContent(value.heavyUserMonitorStatus)
            }
            writer.endElement()
        }
        if (value.totalVolumeControlStatus != null) {
            writer.beginElement("totalVolumeControlStatus")
            if (value.totalVolumeControlStatus != null) {
                writer.textContent(value.totalVolumeControlStatus)
            }
            writer.endElement()
        }
        // Repeated AdditionalCouponList items are written under additionalCouponList.
        if (value.additionalCouponList != null) {
            val additionalCouponList: List<AdditionalCouponList> = value.additionalCouponList!!
            var i: Int = 0
            val length1: Int = additionalCouponList.size
            while (i < length1) {
                val item: AdditionalCouponList = additionalCouponList.get(i)
                config.getTypeAdapter<AdditionalCouponList>(AdditionalCouponList::class.java).toXml(writer, config, item, "additionalCouponList")
                i++
            }
        }
        // Repeated AplCouponList items are written under aplCouponList.
        if (value.aplCouponList != null) {
            val aplCouponList: List<AplCouponList> = value.aplCouponList!!
            var i: Int = 0
            val length1: Int = aplCouponList.size
            while (i < length1) {
                val item: AplCouponList = aplCouponList.get(i)
                config.getTypeAdapter<AplCouponList>(AplCouponList::class.java).toXml(writer, config, item, "aplCouponList")
                i++
            }
        }
        // prepaidTermValidity is the last child written.
        if (value.prepaidTermValidity != null) {
            writer.beginElement("prepaidTermValidity")
            if (value.prepaidTermValidity != null) {
                writer.textContent(value.prepaidTermValidity)
            }
            writer.endElement()
        }
        // Closes the element opened at the start of toXml, whichever name it was given.
        writer.endElement()
    }

    /**
     * Mutable storage for values while one element is being parsed. Every field starts as null and
     * is set only by its binder. Lists are MutableList here so binders can append, and they are
     * passed on to GroupUsageInfo as read-only List.
     */
    class ValueHolder {
        var dailyUsageList: MutableList<DailyUsageList>? = null
        var monthlyUsageList: MutableList<MonthlyUsageList>? = null
        var basicCouponRemains: String? = null
        var basicCouponCapacity: String? = null
        var basicCouponUse: String? = null
        var basicCouponTermValidity: String? = null
        var carryingOverCouponList: MutableList<CarryOverCouponList>? = null
        var couponOnOff: String? = null
        var regulationStatus: String? = null
        var heavyUserMonitorStatus: String? = null
        var totalVolumeControlStatus: String? = null
        var additionalCouponList: MutableList<AdditionalCouponList>? = null
        var aplCouponList: MutableList<AplCouponList>? = null
        var prepaidTermValidity: String? = null
    }

}
