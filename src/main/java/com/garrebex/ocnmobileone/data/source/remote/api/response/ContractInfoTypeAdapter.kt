/*
 * Converts between the contractInfo XML element and ContractInfo for TikXml, in both directions.
 * Reading collects child elements into a mutable ValueHolder through per-name ChildElementBinders,
 * registered once in init. It builds the immutable ContractInfo only after the element's children
 * are used up. Writing emits the same element names in a fixed order and leaves out each null
 * field, so null fields read back as null, and an empty lineNoList also reads back as null. Nested
 * types are delegated to whatever adapters the TikXmlConfig holds for them.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

class `ContractInfo$$TypeAdapter` : TypeAdapter<ContractInfo> {
    /**
     * Mutable staging area for one parse. Each binder sets or appends one field, and a
     * single-valued element that appears twice keeps only the last value.
     */
    internal class ValueHolder {
        var newCourseInfo: NewCourseInfo? = null
        var courseInfo: CourseInfo? = null
        var planInfo: PlanInfo? = null
        var newPlanInfo: NewPlanInfo? = null
        var prepaidSimInfo: PrepaidSimInfo? = null
        var nBan: String? = null
        var contractName: String? = null
        var lineNoList: MutableList<LineNoList>? = null
        var planInfoList: PlanInfoList? = null
    }

    /**
     * Keyed by child element name. A key must equal the name toXml writes for that field, or
     * round-tripped XML would land in the unknown-element branch.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>>
    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): ContractInfo = fromXml(reader, config, false)

    /**
     * Starts with the reader just inside contractInfo: attributes first, then children until
     * neither an element nor text remains, which is the parent's end. The caller closes the
     * element.
     */
    fun fromXml(reader: XmlReader, config: TikXmlConfig, explicitDefinedTypeAdapter: Boolean): ContractInfo {
        val valueHolder = ValueHolder()
        // Attributes map to no field. With exceptionOnUnreadXml on, any attribute not starting
        // with xmlns is an error; otherwise each value is skipped.
        while (reader.hasAttribute()) {
            val localNameOfAttribute = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() == true && !localNameOfAttribute.startsWith("xmlns")) throw IOException("Could not map the xml attribute with the name '" + localNameOfAttribute + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            reader.skipAttributeValue()
        }
        while (true) {
            if (reader.hasElement()) {
                // For known children the binder reads the content and this loop closes the
                // element, so binders must not call endElement themselves.
                reader.beginElement()
                val nameOfElement = reader.nextElementName()
                val binder = childElementBinders[nameOfElement]
                if (binder != null) {
                    binder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else {
                    // Unknown children either fail or are skipped to their own end by
                    // skipRemainingElement, which is why this branch has no endElement call.
                    if (config.exceptionOnUnreadXml() == true) throw IOException("Could not map the xml element with the tag name <" + nameOfElement + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().") else reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Loose text between children is treated like an unknown element: an error or
                // skipped.
                if (config.exceptionOnUnreadXml() == true) throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().") else reader.skipTextContent()
            } else {
                break
            }
        }
        // Fields never seen in the XML stay null here, since passing every argument by name
        // overrides ContractInfo's defaults.
        return ContractInfo(
            newCourseInfo = valueHolder.newCourseInfo,
            courseInfo = valueHolder.courseInfo,
            planInfo = valueHolder.planInfo,
            newPlanInfo = valueHolder.newPlanInfo,
            prepaidSimInfo = valueHolder.prepaidSimInfo,
            nBan = valueHolder.nBan,
            contractName = valueHolder.contractName,
            lineNoList = valueHolder.lineNoList,
            planInfoList = valueHolder.planInfoList
        )
    }

    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: ContractInfo?,
        elementName: String?
    ) {
        // A null value writes nothing at all, not even an empty element.
        if (value == null) {
            return
        }
        // Without a caller-given name the element is called contractInfo, the same name as the
        // class's @Xml annotation.
        if (elementName == null) {
            writer.beginElement("contractInfo")
        } else {
            writer.beginElement(elementName)
        }
        // Nested objects are handed to their registered adapters under the same element names the
        // binders in init are keyed by.
        if (value.newCourseInfo != null) {
            val adapter: TypeAdapter<NewCourseInfo> =
                config.getTypeAdapter<NewCourseInfo>(NewCourseInfo::class.java)
            adapter.toXml(writer, config, value.newCourseInfo, "newCourseInfo")
        }
        if (value.courseInfo != null) {
            val adapter: TypeAdapter<CourseInfo> =
                config.getTypeAdapter<CourseInfo>(CourseInfo::class.java)
            adapter.toXml(writer, config, value.courseInfo, "courseInfo")
        }
        if (value.planInfo != null) {
            val adapter: TypeAdapter<PlanInfo> =
                config.getTypeAdapter<PlanInfo>(PlanInfo::class.java)
            adapter.toXml(writer, config, value.planInfo, "planInfo")
        }
        if (value.newPlanInfo != null) {
            val adapter: TypeAdapter<NewPlanInfo> =
                config.getTypeAdapter<NewPlanInfo>(NewPlanInfo::class.java)
            adapter.toXml(writer, config, value.newPlanInfo, "newPlanInfo")
        }
        if (value.prepaidSimInfo != null) {
            val adapter: TypeAdapter<PrepaidSimInfo> =
                config.getTypeAdapter<PrepaidSimInfo>(PrepaidSimInfo::class.java)
            adapter.toXml(writer, config, value.prepaidSimInfo, "prepaidSimInfo")
        }
        // Absent text fields produce no element, so a read-back leaves them null rather than
        // empty.
        if (value.nBan != null) {
            writer.beginElement("nBan")
            if (value.nBan != null) {
                writer.textContent(value.nBan)
            }
            writer.endElement()
        }
        if (value.contractName != null) {
            writer.beginElement("contractName")
            writer.textContent(value.contractName)
            writer.endElement()
        }
        // Each line is its own sibling <lineNoList> element, as in MA001's top level.
        value.lineNoList?.forEach {
            config.getTypeAdapter<LineNoList>(LineNoList::class.java).toXml(writer, config, it, "lineNoList")
        }
        if (value.planInfoList != null) {
            config.getTypeAdapter<PlanInfoList>(PlanInfoList::class.java).toXml(writer, config, value.planInfoList, "planInfoList")
        }
        // Closes the element opened above, whichever name was chosen.
        writer.endElement()
    }

    /**
     * Binders are built once per adapter instance and shared by every parse. They keep no parse
     * state; that lives in the ValueHolder passed to them.
     */
    init {
        childElementBinders = HashMap()
        childElementBinders["newCourseInfo"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder
            ) {
                // The nested adapter is looked up from the config on each call rather than kept in
                // a field.
                val adapter: TypeAdapter<NewCourseInfo> =
                    config.getTypeAdapter<NewCourseInfo>(NewCourseInfo::class.java)
                value.newCourseInfo = adapter.fromXml(reader, config)
            }
        }
        childElementBinders["courseInfo"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder
            ) {
                val adapter: TypeAdapter<CourseInfo> =
                    config.getTypeAdapter<CourseInfo>(CourseInfo::class.java)
                value.courseInfo = adapter.fromXml(reader, config)
            }
        }
        childElementBinders["planInfo"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder
            ) {
                val adapter: TypeAdapter<PlanInfo> =
                    config.getTypeAdapter<PlanInfo>(PlanInfo::class.java)
                value.planInfo = adapter.fromXml(reader, config)
            }
        }
        childElementBinders["newPlanInfo"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder
            ) {
                val adapter: TypeAdapter<NewPlanInfo> =
                    config.getTypeAdapter<NewPlanInfo>(NewPlanInfo::class.java)
                value.newPlanInfo = adapter.fromXml(reader, config)
            }
        }
        childElementBinders["prepaidSimInfo"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder
            ) {
                val adapter: TypeAdapter<PrepaidSimInfo> =
                    config.getTypeAdapter<PrepaidSimInfo>(PrepaidSimInfo::class.java)
                value.prepaidSimInfo = adapter.fromXml(reader, config)
            }
        }
        childElementBinders["nBan"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder
            ) {
                // Attributes on nBan are skipped, or rejected under exceptionOnUnreadXml, before
                // its text is read.
                while (reader.hasAttribute()) {
                    val localNameOfAttribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() == true && !localNameOfAttribute.startsWith("xmlns")) throw IOException("Unread attribute '" + localNameOfAttribute + "' at path " + reader.getPath())
                    reader.skipAttributeValue()
                }
                // A second nBan element replaces the first.
                value.nBan = reader.nextTextContent()
            }
        }
        childElementBinders["contractName"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val localNameOfAttribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() == true && !localNameOfAttribute.startsWith("xmlns")) throw IOException("Unread attribute '" + localNameOfAttribute + "' at path " + reader.getPath())
                    reader.skipAttributeValue()
                }
                // Same attribute handling as nBan; a repeated contractName keeps the last text.
                value.contractName = reader.nextTextContent()
            }
        }
        // lineNoList repeats once per line; the list is made on the first one.
        childElementBinders["lineNoList"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder
            ) {
                // Created lazily, so a response with no lineNoList element leaves the field null
                // instead of an empty list.
                if (value.lineNoList == null) {
                    value.lineNoList = ArrayList()
                }
                value.lineNoList!!.add(config.getTypeAdapter<LineNoList>(LineNoList::class.java).fromXml(reader, config))
            }
        }
        childElementBinders["planInfoList"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                value: ValueHolder
            ) {
                // One planInfoList element holds the plans; unlike lineNoList, a repeat replaces
                // the earlier one.
                value.planInfoList = config.getTypeAdapter<PlanInfoList>(PlanInfoList::class.java).fromXml(reader, config)
            }
        }
    }
}
