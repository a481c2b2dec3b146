/*
 * Reads and writes the lineUsageInfo XML element for LineUsageInfo through TikXml's XmlReader and
 * XmlWriter. Reading fills a fresh mutable ValueHolder. fromXml walks the element's attributes and
 * then its children, hands each child by tag name to a binder from childElementBinders, and
 * finally passes the holder's values to the LineUsageInfo constructor. Text children become String
 * fields, while repeated children are parsed by the adapter that config returns for their type and
 * are appended to lists. Writing goes the other way, emitting non-null fields as child elements in
 * a fixed order. The config's exceptionOnUnreadXml setting decides whether unmapped attributes,
 * elements or stray text abort with an IOException or are skipped.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Both directions use the same tag names, so a written element reads back to equal values, except
 * that an empty list is written as nothing and comes back as null.
 */
class `LineUsageInfo$$TypeAdapter` : TypeAdapter<LineUsageInfo> {
    /**
     * Holds the scratch state for one parse. fromXml creates a new holder on each call and the
     * binders write into it, because LineUsageInfo receives all of its values through its
     * constructor.
     */
    private class ValueHolder {
        var dailyUsageList : MutableList<DailyUsageList>? = null
        var monthlyUsageList : MutableList<MonthlyUsageList>? = null
        var lineNo : String? = null
        var lineGroupId : String? = null
        var basicCouponRemains : String? = null
        var basicCouponTermValidity : String? = null
        var carryingOverCouponList : MutableList<CarryOverCouponList>? = null
        var couponOnOff : String? = null
        var regulationStatus : String? = null
        var activateStatus : String? = null
        var heavyUserMonitorStatus : String? = null
        var totalVolumeControlStatus : String? = null
        var additionalCouponList : MutableList<AdditionalCouponList>? = null
        var aplCouponList : MutableList<AplCouponList>? = null
        var prepaidTermValidity : String? = null
    }

    /**
     * Maps a child tag name to the code that reads that child. Lookups are exact, case-sensitive
     * string matches, so any other spelling counts as an unknown element in fromXml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>>

    /**
     * Registers fifteen binders, one for each LineUsageInfo field. The map is filled only here and
     * is only read afterwards.
     */
    init {
        childElementBinders = HashMap()
        // List binder: each dailyUsageList element becomes one item, so three such siblings give a
        // three-item list in document order. The list is created on the first occurrence, which
        // keeps the field null when none appear.
        childElementBinders.put("dailyUsageList", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                if (value.dailyUsageList == null) {
                    value.dailyUsageList = ArrayList()
                }
                // The nested adapter reads the child's contents after fromXml has already begun
                // the element. The cast relies on config returning the adapter registered for
                // DailyUsageList, and a mismatched registration fails here with a
                // ClassCastException.
                val typeAdapter: TypeAdapter<*> =
                    config.getTypeAdapter(DailyUsageList::class.java)
                value.dailyUsageList!!.add(typeAdapter.fromXml(reader, config) as DailyUsageList)
            }
        })
        // Uses the same create-then-append steps as dailyUsageList, with each item read by the
        // MonthlyUsageList adapter.
        childElementBinders.put("monthlyUsageList", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                if (value.monthlyUsageList == null) {
                    value.monthlyUsageList = ArrayList()
                }
                val typeAdapter: TypeAdapter<*> =
                    config.getTypeAdapter(MonthlyUsageList::class.java)
                value.monthlyUsageList!!.add(
                    typeAdapter.fromXml(reader, config) as MonthlyUsageList
                )
            }
        })
        // Text binder: attributes on lineNo are skipped, except that in strict mode any attribute
        // whose name does not start with xmlns aborts the parse. The text content then becomes
        // lineNo.
        childElementBinders.put("lineNo", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    // Names starting with xmlns are namespace declarations and are skipped even in
                    // strict mode.
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // If lineNo appears more than once, each occurrence overwrites the previous one,
                // so the last one wins.
                value.lineNo = reader.nextTextContent()
            }
        })
        // Uses the same attribute handling and last-one-wins text read, storing the result in
        // lineGroupId.
        childElementBinders.put("lineGroupId", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.lineGroupId = reader.nextTextContent()
            }
        })
        // Stores the raw text; LineUsageInfo.basicCouponRemainsInGb later needs this text to be
        // numeric.
        childElementBinders.put("basicCouponRemains", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.basicCouponRemains = reader.nextTextContent()
            }
        })
        // Stored as read. LineUsageInfo expects yyyyMMdd here and falls back to the month's end
        // for anything else.
        childElementBinders.put("basicCouponTermValidity", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.basicCouponTermValidity = reader.nextTextContent()
            }
        })
        // The tag carryingOverCouponList and the item type CarryOverCouponList have different
        // names. The map key, not the class name, decides the match, so the key must keep the
        // tag's spelling.
        childElementBinders.put("carryingOverCouponList", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                if (value.carryingOverCouponList == null) {
                    value.carryingOverCouponList = ArrayList()
                }
                val typeAdapter: TypeAdapter<*> =
                    config.getTypeAdapter(CarryOverCouponList::class.java)
                value.carryingOverCouponList!!.add(
                    typeAdapter.fromXml(reader, config) as CarryOverCouponList
                )
            }
        })
        // Read as plain text with no check that limits it to particular values.
        childElementBinders.put("couponOnOff", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.couponOnOff = reader.nextTextContent()
            }
        })
        // Like the other status fields that follow, regulationStatus keeps whatever text the
        // element holds, with no validation.
        childElementBinders.put("regulationStatus", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.regulationStatus = reader.nextTextContent()
            }
        })
        // Reads activateStatus the same way, and a repeated element again overwrites the earlier
        // value.
        childElementBinders.put("activateStatus", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.activateStatus = reader.nextTextContent()
            }
        })
        // heavyUserMonitorStatus follows the same strict-mode attribute check before its text is
        // read.
        childElementBinders.put("heavyUserMonitorStatus", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.heavyUserMonitorStatus = reader.nextTextContent()
            }
        })
        // This is the last binder in the status group; its text is stored unchanged.
        childElementBinders.put("totalVolumeControlStatus", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.totalVolumeControlStatus = reader.nextTextContent()
            }
        })
        // Appends one AdditionalCouponList item per element, read through that type's adapter.
        childElementBinders.put("additionalCouponList", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                if (value.additionalCouponList == null) {
                    value.additionalCouponList = ArrayList()
                }
                val typeAdapter: TypeAdapter<*> =
                    config.getTypeAdapter(AdditionalCouponList::class.java)
                value.additionalCouponList!!.add(
                    typeAdapter.fromXml(reader, config) as AdditionalCouponList
                )
            }
        })
        // aplCouponList follows the same create-on-first-use list pattern.
        childElementBinders.put("aplCouponList", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                if (value.aplCouponList == null) {
                    value.aplCouponList = ArrayList()
                }
                val typeAdapter: TypeAdapter<*> =
                    config.getTypeAdapter(AplCouponList::class.java)
                value.aplCouponList!!.add(typeAdapter.fromXml(reader, config) as AplCouponList)
            }
        })
        // This text is what LineUsageInfo.additionalTermValidityInFormat parses.
        childElementBinders.put("prepaidTermValidity", object :
            ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.prepaidTermValidity = reader.nextTextContent()
            }
        })
    }

    /**
     * Consumes this element's attributes and children, then stops when none remain. This method
     * never closes the element itself; that is left to the caller.
     */
    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): LineUsageInfo = fromXml(reader, config, false)

    /**
     * Builds one LineUsageInfo from the element the reader is inside. It handles the element's own
     * attributes first, then its children, then calls the constructor.
     */
    fun fromXml(reader: XmlReader, config: TikXmlConfig, beginElement: Boolean): LineUsageInfo {
        val value = ValueHolder()
        // Attributes on lineUsageInfo itself map to no field. Each one is skipped, or rejected
        // with an IOException in strict mode unless its name starts with xmlns.
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '"
                            + name
                            + "' at path "
                            + reader.getPath()
                            + " to java class. "
                            + "Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this"
                            + " error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            // Each skipped attribute's value must still be consumed so that the reader moves on to
            // the next attribute.
            reader.skipAttributeValue()
        }
        // Loops over the element's content in document order until neither a child element nor
        // text remains, which marks the end of this element's content.
        while (true) {
            if (reader.hasElement()) {
                // The child is opened here and closed by endElement after its binder returns, so a
                // binder must read only the child's contents and leave the child's end for that
                // call.
                reader.beginElement()
                val elementName = reader.nextElementName()
                val binder =
                    childElementBinders[elementName]
                // Known tag: for example, a lineNo child runs the lineNo binder, which sets
                // value.lineNo from its text.
                if (binder != null) {
                    binder.fromXml(reader, config, value)
                    reader.endElement()
                } else {
                    // Unknown tag: strict mode throws. Otherwise the rest of the child is skipped
                    // instead, and endElement is not called on this path.
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <"
                                + elementName
                                + "> at path '"
                                + reader.getPath()
                                + "' to java class. "
                                + "Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this"
                                + " error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                // Loose text directly inside lineUsageInfo maps to no field. Strict mode throws;
                // otherwise the text is skipped and the loop continues.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '"
                                + reader.getPath()
                                + " to java class. "
                                + "Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this"
                                + " error message off with TikXml.Builder().exceptionOnUnreadXml(false).build("
                            + ")."
                    )
                } else {
                    reader.skipTextContent()
                }
            } else {
                // An empty element also reaches this point at once, giving a LineUsageInfo with
                // every field null.
                break
            }
        }

        // The arguments are positional and must follow the data class's declaration order. Because
        // most of them are String?, swapping two would still compile but would put values in the
        // wrong fields.
        return LineUsageInfo(
            value.dailyUsageList,
            value.monthlyUsageList,
            value.lineNo,
            value.lineGroupId,
            value.basicCouponRemains,
            value.basicCouponTermValidity,
            value.carryingOverCouponList,
            value.couponOnOff,
            value.regulationStatus,
            value.activateStatus,
            value.heavyUserMonitorStatus,
            value.totalVolumeControlStatus,
            value.additionalCouponList,
            value.aplCouponList,
            value.prepaidTermValidity
        )
    }

    /**
     * Writes value as one element with its fields as children, in the constructor's field order.
     * Unlike fromXml, it opens and closes its own element.
     */
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: LineUsageInfo?,
        elementTagName: String?
    ) {
        // A null value writes nothing at all, not even an empty element.
        if (value == null) {
            return
        }
        // If the caller gives no tag name, the element is named lineUsageInfo, matching the
        // class's @Xml name.
        if (elementTagName == null) {
            writer.beginElement("lineUsageInfo")
        } else {
            writer.beginElement(elementTagName)
        }
        // Each list item becomes its own sibling element with the list's tag, which mirrors how
        // the binders append one item per element. An empty list writes nothing.
        if (value.dailyUsageList != null) {
            for (element in value.dailyUsageList!!){
                // The adapter is fetched from config for every item, and it is given the tag name
                // under which the item is written.
                val typeAdapterdailyUsageList = config.getTypeAdapter<DailyUsageList>(DailyUsageList::class.java)
                typeAdapterdailyUsageList.toXml(writer, config, element, "dailyUsageList")
            }
        }
        if (value.monthlyUsageList != null) {
            for (element in value.monthlyUsageList!!){
                val typeAdaptermonthlyUsageList = config.getTypeAdapter<MonthlyUsageList>(MonthlyUsageList::class.java)
                typeAdaptermonthlyUsageList.toXml(writer, config, element, "monthlyUsageList")
            }
        }
        // Null text fields are left out, so they read back as null. A non-null value becomes a
        // lineNo element containing that text.
        if (value.lineNo != null) {
            writer.beginElement("lineNo")
            if (value.lineNo != null) {
                writer.textContent(value.lineNo)
            }
            writer.endElement()
        }
        if (value.lineGroupId != null) {
            writer.beginElement("lineGroupId")
            if (value.lineGroupId != null) {
                writer.textContent(value.lineGroupId)
            }
            writer.endElement()
        }
        if (value.basicCouponRemains != null) {
            writer.beginElement("basicCouponRemains")
            if (value.basicCouponRemains != null) {
                writer.textContent(value.basicCouponRemains)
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
        // Written under carryingOverCouponList, the same key that the read side maps to
        // CarryOverCouponList.
        if (value.carryingOverCouponList != null) {
            for (element in value.carryingOverCouponList!!){
                val typeAdaptercarryingOverCouponList = config.getTypeAdapter<CarryOverCouponList>(CarryOverCouponList::class.java)
                typeAdaptercarryingOverCouponList.toXml(writer, config, element, "carryingOverCouponList")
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
        if (value.activateStatus != null) {
            writer.beginElement("activateStatus")
            if (value.activateStatus != null) {
                writer.textContent(value.activateStatus)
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
        if (value.additionalCouponList != null) {
            for (element in value.additionalCouponList!!){
                val typeAdapteradditionalCouponList = config.getTypeAdapter<AdditionalCouponList>(AdditionalCouponList::class.java)
                typeAdapteradditionalCouponList.toXml(writer, config, element, "additionalCouponList")
            }
        }
        if (value.aplCouponList != null) {
            for (element in value.aplCouponList!!){
                val typeAdapteraplCouponList = config.getTypeAdapter<AplCouponList>(AplCouponList::class.java)
                typeAdapteraplCouponList.toXml(writer, config, element, "aplCouponList")
            }
        }
        // This is the last child. Its position only affects the output order, because the reader
        // matches children by name.
        if (value.prepaidTermValidity != null) {
            writer.beginElement("prepaidTermValidity")
            if (value.prepaidTermValidity != null) {
                writer.textContent(value.prepaidTermValidity)
            }
            writer.endElement()
        }
        // Closes the element opened by beginElement above; every path that reaches the first
        // beginElement and returns normally ends here.
        writer.endElement()
    }
}
