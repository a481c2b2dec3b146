/*
 * Converts NewCourseInfo to and from XML for TikXml. Parsing creates a ValueHolder, skips the
 * element's own attributes, then loops over the child elements and looks each tag up in a map of
 * binders that copy its text into the holder. Unknown tags and loose text either throw or are
 * skipped, depending on exceptionOnUnreadXml. When no children remain, the holder's five strings
 * become an immutable NewCourseInfo. toXml does the reverse, writing one text child per non-null
 * field inside the outer element.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXmlはこのクラスを名前で検索する
class `NewCourseInfo$$TypeAdapter` : TypeAdapter<NewCourseInfo> {
    /**
     * Maps each tag name to its binder. It is filled once in init and only read afterwards; the
     * binders keep no state of their own and write into whichever holder is passed to them.
     */
    private val childElementBinders =
        mutableMapOf<String, ChildElementBinder<ValueHolder>>()

    init {
        // Every binder in this map follows the same two steps, draining the child's attributes and
        // then reading its text, and differs only in which holder field it fills.
        childElementBinders["capacity"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeAdapterConfig: TikXmlConfig,
                value: ValueHolder
            ) {
                // 属性は読み飛ばす。exceptionOnUnreadXmlが有効な場合、xmlns以外は例外とする
                run {
                    // Loops until the child has no attributes left; each name is read so that it
                    // can be checked.
                    while (reader.hasAttribute()) {
                        val attrName = reader.nextAttributeName()
                        if (typeAdapterConfig.exceptionOnUnreadXml()) {
                            // When exceptionOnUnreadXml is on, names starting with xmlns, such as
                            // xmlns:foo namespace declarations, are let through, and any other
                            // attribute throws.
                            if (!attrName.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                            }
                        }
                        // Unreadとならないようskipするが、以後Throwはされない
                        reader.skipAttributeValue()
                    }
                }
                // The child's text goes into the holder unparsed. If the same tag appears twice,
                // the later text overwrites the earlier one. endElement is called by the outer
                // loop, not here.
                value.capacity = reader.nextTextContent()
            }
        }
        // Same pattern as capacity, filling courseName.
        childElementBinders["courseName"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeAdapterConfig: TikXmlConfig,
                value: ValueHolder
            ) {
                // 属性は読み飛ばす。exceptionOnUnreadXmlが有効な場合、xmlns以外は例外とする
                run {
                    while (reader.hasAttribute()) {
                        val attrName = reader.nextAttributeName()
                        if (typeAdapterConfig.exceptionOnUnreadXml()) {
                            if (!attrName.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                            }
                        }
                        // Unreadとならないようskipするが、以後Throwはされない
                        reader.skipAttributeValue()
                    }
                }
                value.courseName = reader.nextTextContent()
            }
        }
        // Same pattern, filling courseType.
        childElementBinders["courseType"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeAdapterConfig: TikXmlConfig,
                value: ValueHolder
            ) {
                // 属性は読み飛ばす。exceptionOnUnreadXmlが有効な場合、xmlns以外は例外とする
                run {
                    while (reader.hasAttribute()) {
                        val attrName = reader.nextAttributeName()
                        if (typeAdapterConfig.exceptionOnUnreadXml()) {
                            if (!attrName.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                            }
                        }
                        // Unreadとならないようskipするが、以後Throwはされない
                        reader.skipAttributeValue()
                    }
                }
                value.courseType = reader.nextTextContent()
            }
        }
        // Same pattern, filling maxBandwidth; the value stays text here.
        childElementBinders["maxBandwidth"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeAdapterConfig: TikXmlConfig,
                value: ValueHolder
            ) {
                // 属性は読み飛ばす。exceptionOnUnreadXmlが有効な場合、xmlns以外は例外とする
                run {
                    while (reader.hasAttribute()) {
                        val attrName = reader.nextAttributeName()
                        if (typeAdapterConfig.exceptionOnUnreadXml()) {
                            if (!attrName.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                            }
                        }
                        // Unreadとならないようskipするが、以後Throwはされない
                        reader.skipAttributeValue()
                    }
                }
                value.maxBandwidth = reader.nextTextContent()
            }
        }
        // Same pattern, filling startYM.
        childElementBinders["startYM"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeAdapterConfig: TikXmlConfig,
                value: ValueHolder
            ) {
                // 属性は読み飛ばす。exceptionOnUnreadXmlが有効な場合、xmlns以外は例外とする
                run {
                    while (reader.hasAttribute()) {
                        val attrName = reader.nextAttributeName()
                        if (typeAdapterConfig.exceptionOnUnreadXml()) {
                            if (!attrName.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                            }
                        }
                        // Unreadとならないようskipするが、以後Throwはされない
                        reader.skipAttributeValue()
                    }
                }
                value.startYM = reader.nextTextContent()
            }
        }
    }

    /**
     * Builds one NewCourseInfo from the current element. Children that never appear stay null.
     * Returns when neither a child element nor text remains; the caller consumes the closing tag.
     */
    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): NewCourseInfo = fromXml(reader, config, false)

    fun fromXml(
        reader: XmlReader,
        typeAdapterConfig: TikXmlConfig,
        beingInCollection: Boolean
    ): NewCourseInfo {
        // A new holder per call, so values from one element never leak into the next parse.
        val value = ValueHolder()
        // 属性は読み飛ばす。exceptionOnUnreadXmlが有効な場合、xmlns以外は例外とする
        run {
            // These are attributes of the newCourseInfo element itself, not of its children; with
            // exceptionOnUnreadXml on, any whose name does not start with xmlns is rejected.
            while (reader.hasAttribute()) {
                val attrName = reader.nextAttributeName()
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    if (!attrName.startsWith("xmlns")) {
                        throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.path + " to java class. Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                }
                // Unreadとならないようskipするが、以後Throwはされない
                reader.skipAttributeValue()
            }
        }
        // 子エレメントを全て読み込む
        while (true) {
            // Each pass consumes exactly one child element or one text run, and the loop exits
            // when the reader shows neither, which is the end of this element's content.
            if (reader.hasElement()) {
                // beginElement moves into the child so that nextElementName can return its tag for
                // the binder lookup.
                reader.beginElement()
                val elementName = reader.nextElementName()

                run {
                    // Lookup is by exact tag name, so <Capacity> would not match "capacity" and
                    // falls into the unknown-tag branch.
                    val childBinder = childElementBinders[elementName]
                    if (childBinder != null) {
                        childBinder.fromXml(reader, typeAdapterConfig, value)
                        // Binders leave the child open; closing it here puts the reader back among
                        // this element's siblings.
                        reader.endElement()
                    } else {
                        // No binder found that is responsible to map the current xml element Either
                        // throw exception or skip the xml element
                        if (typeAdapterConfig.exceptionOnUnreadXml()) {
                            // With exceptionOnUnreadXml on, the whole parse stops at the first
                            // unmapped child tag.
                            throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.path + "' to java class. Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                        } else {
                            // Xmlの要素をスキップしてnextが次の要素もしくはEndElementを向く
                            reader.skipRemainingElement()
                        }
                    }
                }
            } else if (reader.hasTextContent()) {
                // テキストコンテントは読み飛ばす。exceptionOnUnreadXmlが有効な場合は例外とする
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    // The same setting also rejects text that sits directly inside the element
                    // alongside its children.
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. Have you annotated such a field in your java class to map the xml element's text content?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                // Otherwise the text is discarded and the loop continues with whatever follows.
                reader.skipTextContent()
            } else {
                break
            }
        }
        // The holder's strings are copied into the immutable data class, and from here on the
        // values cannot change.
        return NewCourseInfo(
            capacity = value.capacity,
            courseName = value.courseName,
            courseType = value.courseType,
            maxBandwidth = value.maxBandwidth,
            startYM = value.startYM)
    }

    /**
     * Writes nothing at all for a null object, not even an empty element. Otherwise it opens the
     * element, writes the fields in constructor order and closes it.
     */
    override fun toXml(
        writer: XmlWriter,
        typeAdapterConfig: TikXmlConfig,
        newCourseInfo: NewCourseInfo?,
        elementName: String?
    ) {
        var elementName = elementName
        if (newCourseInfo != null) {
            // With no name from the caller, the tag falls back to newCourseInfo, matching the
            // class's @Xml name; a parent adapter can pass another tag.
            if (elementName == null) {
                elementName = "newCourseInfo"
                writer.beginElement(elementName)
            } else {
                writer.beginElement(elementName)
            }

            run {
                // A null field omits the child element entirely, so reading the output back yields
                // null for that field again.
                if (newCourseInfo.capacity != null) {
                    writer.beginElement("capacity")
                    if (newCourseInfo.capacity != null) {
                        writer.textContent(newCourseInfo.capacity)
                    }
                    writer.endElement()
                }
            }

            run {
                // The same rule holds for courseName and the fields below. Present values become
                // text children in the order capacity, courseName, courseType, maxBandwidth,
                // startYM.
                if (newCourseInfo.courseName != null) {
                    writer.beginElement("courseName")
                    if (newCourseInfo.courseName != null) {
                        writer.textContent(newCourseInfo.courseName)
                    }
                    writer.endElement()
                }
            }

            run {
                if (newCourseInfo.courseType != null) {
                    writer.beginElement("courseType")
                    if (newCourseInfo.courseType != null) {
                        writer.textContent(newCourseInfo.courseType)
                    }
                    writer.endElement()
                }
            }

            run {
                if (newCourseInfo.maxBandwidth != null) {
                    writer.beginElement("maxBandwidth")
                    if (newCourseInfo.maxBandwidth != null) {
                        writer.textContent(newCourseInfo.maxBandwidth)
                    }
                    writer.endElement()
                }
            }

            run {
                if (newCourseInfo.startYM != null) {
                    writer.beginElement("startYM")
                    if (newCourseInfo.startYM != null) {
                        writer.textContent(newCourseInfo.startYM)
                    }
                    writer.endElement()
                }
            }


            // Closes the outer element opened at the start, after all present fields.
            writer.endElement()
        }
    }

    /**
     * Mutable staging area for the five strings during parsing, since NewCourseInfo's properties
     * are read-only; all start null.
     */
    internal class ValueHolder {
        var capacity: String? = null
        var courseName: String? = null
        var courseType: String? = null
        var maxBandwidth: String? = null
        var startYM: String? = null
    }
}
