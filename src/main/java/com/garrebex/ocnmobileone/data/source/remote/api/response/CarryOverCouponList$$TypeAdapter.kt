/*
 * Converts carry-over coupon entries between XML and CarryOverCouponList for TikXml. Reading walks
 * the element's children and sends remainCapacity, termValidity and traffic to binders that copy
 * each child's text into a ValueHolder. That holder becomes the immutable result once no children
 * or text remain. The element itself maps no attributes. Writing emits one child per non-null
 * field, under carryingOverCouponList or the caller's tag.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `CarryOverCouponList$$TypeAdapter` : TypeAdapter<CarryOverCouponList> {
    /**
     * Maps exact, case-sensitive element names to the binder that stores that element's text.
     * Names missing from this map take the skip-or-fail path.
     */
    private val childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()

    init {
        // Runs after the parent loop has begun the child and read its name. Attributes on the
        // child are skipped, failing in strict mode unless they start with xmlns, and the text is
        // stored as-is, still a string.
        childElementBinders["remainCapacity"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                holder.remainCapacity = reader.nextTextContent()
            }
        }



        childElementBinders["termValidity"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                holder.termValidity = reader.nextTextContent()
            }

        }

        childElementBinders["traffic"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                holder.traffic = reader.nextTextContent()
            }
        }
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): CarryOverCouponList = fromXml(reader, config, false)

    /**
     * Reads attributes, then children and loose text, in the order the forward-only reader
     * delivers them. It returns on reaching the element's end without consuming it, leaving that
     * to the caller that began the element.
     */
    fun fromXml(reader: XmlReader, config: TikXmlConfig, readStart: Boolean): CarryOverCouponList {

        var holder = ValueHolder()

        // No attribute maps to a field, so every attribute here either fails strict parsing or is
        // skipped. Names starting with xmlns are always let through.
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '$attributeName' at path ${reader.getPath()} to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        while (true) {

            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()

                val childElementBinder = childElementBinders.get(elementName)
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, holder)
                    // The binder reads only text, so the child's end tag is closed here before the
                    // next sibling is examined.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <$elementName> at path '${reader.getPath()}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                    // Skips the unknown child along with anything nested inside it.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '${reader.getPath()} to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                // Text placed directly in the list element, outside any child, is discarded in
                // lenient mode.
                reader.skipTextContent()
            } else {
                break
            }
        }
        // Children that never appeared stay null, and a repeated child keeps the text of its last
        // occurrence.
        val carryOverCoupon = CarryOverCouponList(remainCapacity = holder.remainCapacity, termValidity = holder.termValidity, traffic = holder.traffic)

        return carryOverCoupon
    }


    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: CarryOverCouponList?, tagName: String?) {
        // Null writes nothing at all.
        val element = value ?: return

        if (tagName == null) writer.beginElement("carryingOverCouponList") else writer.beginElement(tagName)

        // A null field gets no element, which reading maps back to null. A non-null field becomes
        // a child holding its text, so values round-trip unchanged as strings.
        if (element.remainCapacity != null) {
            writer.beginElement("remainCapacity")
            if (element.remainCapacity != null) {
                writer.textContent(element.remainCapacity)
            }
            writer.endElement()
        }
        if (element.termValidity != null) {
            writer.beginElement("termValidity")
            if (element.termValidity != null) {
                writer.textContent(element.termValidity)
            }
            writer.endElement()
        }
        if (element.traffic != null) {
            writer.beginElement("traffic")
            if (element.traffic != null) {
                writer.textContent(element.traffic)
            }
            writer.endElement()
        }

        writer.endElement()
    }


    /**
     * Per-call accumulator created fresh in each fromXml, so one adapter can be reused across
     * parses.
     */
    class ValueHolder {
        var traffic: String? = null
        var remainCapacity: String? = null
        var termValidity: String? = null
    }

}
