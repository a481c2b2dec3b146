/*
 * Converts between XML item elements and NotificationData. To read, fromXml creates a new
 * NotificationDraft and handles the item's own attributes. It then loops over the child elements,
 * looking each tag name up in childElementBinders (built once in init), and each binder copies one
 * child's text into the draft. When no element or text is left, the draft's fields are passed to
 * the NotificationData constructor. To write, toXml emits one child per non-null property.
 * config.exceptionOnUnreadXml decides whether unknown attributes, tags or text throw IOException
 * or are skipped.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `NotificationData$$TypeAdapter` : TypeAdapter<NotificationData> {

    /**
     * Maps an exact, case-sensitive child tag name to the binder that fills the matching draft
     * field. It is filled only in init and only read afterwards, so a tag missing from this map
     * always takes the unknown-element branch in fromXml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<NotificationDraft>> =
        HashMap()

    /** Used to store attributes and inner values until the POJO can be constructed. */
    class NotificationDraft {
        // Every field starts null, and a child absent from the XML leaves its field null in the
        // built NotificationData. If a child tag repeats, its binder runs again and the last value
        // wins.
        var msgNo: String? = null
        var category: String? = null
        var os: String? = null
        var iosVersion: String? = null
        var androidVersion: String? = null
        var title: String? = null
        var link: String? = null
        var description: String? = null
        var pubDate: String? = null
        // Holds the parsed Boolean from nextTextContentAsBoolean rather than raw text, unlike the
        // other fields.
        var displayUninterestedUser: Boolean? = null
    }

    init {
        // Each binder first consumes all attributes on its child element, then its text. The
        // caller has already called beginElement and nextElementName, and it calls endElement
        // after the binder returns.
        childElementBinders["msg_no"] = object : ChildElementBinder<NotificationDraft> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                notificationDraft: NotificationDraft
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    // For example, <msg_no lang="x"> throws when exceptionOnUnreadXml is on, while
                    // an attribute starting with xmlns is skipped either way.
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The whole text of the child is stored unchanged. No trimming or conversion is
                // done here.
                val value = reader.nextTextContent()
                notificationDraft.msgNo = value
            }
        }
        // Same attribute handling as msg_no. The text becomes category, which NotificationData's
        // init tests against "notification" and "information".
        childElementBinders["category"] = object : ChildElementBinder<NotificationDraft> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                notificationDraft: NotificationDraft
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val value = reader.nextTextContent()
                notificationDraft.category = value
            }
        }
        // Same handling, and the text becomes os, which NotificationData's init tests against
        // "all" and "android".
        childElementBinders["os"] = object : ChildElementBinder<NotificationDraft> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                notificationDraft: NotificationDraft
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val value = reader.nextTextContent()
                notificationDraft.os = value
            }
        }
        // The ios_version tag fills the draft's iosVersion, which is passed as the fourth
        // constructor argument, ios_version.
        childElementBinders["ios_version"] = object : ChildElementBinder<NotificationDraft> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                notificationDraft: NotificationDraft
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val value = reader.nextTextContent()
                notificationDraft.iosVersion = value
            }
        }
        // The android_version tag fills androidVersion. That text is later split on dots and
        // compared with the app's version name in NotificationData.
        childElementBinders["android_version"] = object : ChildElementBinder<NotificationDraft> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                notificationDraft: NotificationDraft
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val value = reader.nextTextContent()
                notificationDraft.androidVersion = value
            }
        }
        // Same handling, and the text becomes title.
        childElementBinders["title"] = object : ChildElementBinder<NotificationDraft> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                notificationDraft: NotificationDraft
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val value = reader.nextTextContent()
                notificationDraft.title = value
            }
        }
        // Same handling, and the text becomes link.
        childElementBinders["link"] = object : ChildElementBinder<NotificationDraft> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                notificationDraft: NotificationDraft
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val value = reader.nextTextContent()
                notificationDraft.link = value
            }
        }
        // Read as ordinary text content here, although toXml writes this element as CDATA.
        childElementBinders["description"] = object : ChildElementBinder<NotificationDraft> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                notificationDraft: NotificationDraft
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val value = reader.nextTextContent()
                notificationDraft.description = value
            }
        }
        // The tag is matched as camelCase pubDate, unlike the underscore names above. A tag
        // spelled pub_date would be treated as unknown.
        childElementBinders["pubDate"] = object : ChildElementBinder<NotificationDraft> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                notificationDraft: NotificationDraft
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                val value = reader.nextTextContent()
                notificationDraft.pubDate = value
            }
        }
        // The tag name keeps its is prefix while the draft field drops it. The text is parsed as a
        // Boolean rather than stored as a String.
        childElementBinders["isDisplayUninterestedUser"] =
            object : ChildElementBinder<NotificationDraft> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    notificationDraft: NotificationDraft
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    val value = reader.nextTextContentAsBoolean()
                    notificationDraft.displayUninterestedUser = value
                }
            }
    }

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): NotificationData = fromXml(reader, config, false)

    /**
     * Expects the reader to be just inside an item element, before its attributes. It returns
     * after the element's last child and leaves the closing of the item to the caller.
     */
    @Throws(IOException::class)
    fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        typeInfoRequired: Boolean
    ): NotificationData {
        // Each call uses its own draft, so values from one item never leak into the next. The
        // binder map is the only state shared between calls.
        val value = NotificationDraft()

        // Read attributes
        while (reader.hasAttribute()) {
            val attributeName: String = reader.nextAttributeName()
            // Attributes of the item element itself are never mapped. So with exceptionOnUnreadXml
            // on, any non-xmlns attribute on the item throws, and with it off, all of them are
            // skipped.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '$attributeName' at path ${reader.path} to java class. " +
                        "Have you annotated such a field in your java class to map this xml attribute? " +
                        "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }

        // read child elements
        while (true) {
            // Each pass handles one child element or one run of text. The loop ends only by
            // returning once neither remains, or by an IOException.
            if (reader.hasElement()) {
                // beginElement must come before nextElementName, and each known child is then
                // closed with endElement, keeping the reader balanced for the next pass.
                reader.beginElement()
                val tagName: String = reader.nextElementName()
                val binder = childElementBinders[tagName]
                if (binder != null) {
                    binder.fromXml(reader, config, value)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the tag name <$tagName> at path '${reader.path}' to java class. " +
                            "Have you annotated such a field in your java class to map this xml attribute? " +
                            "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    // Skips the unknown child together with everything nested inside it, so deeper
                    // elements cannot be mistaken for item fields.
                    reader.skipRemainingElement()
                }
            } else if (!reader.hasTextContent()) {
                // construct POJO when all data is read
                return value.run {
                    // The arguments are positional and must follow the constructor's order.
                    // Because most are String?, swapping two would compile but put values in the
                    // wrong fields. Building the object also runs NotificationData's init, which
                    // computes visible.
                    NotificationData(
                        msgNo,
                        category,
                        os,
                        iosVersion,
                        androidVersion,
                        title,
                        link,
                        description,
                        pubDate,
                        displayUninterestedUser,

                    )
                }
            } else if (config.exceptionOnUnreadXml()) {
                // For example, stray text such as <item>abc<title>t</title></item> lands here when
                // exceptionOnUnreadXml is on.
                throw IOException("Could not map the xml element's text content at path '${reader.path} to java class. " +
                    "Have you annotated such a field in your java class to map the xml element's text content? " +
                    "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                // With the option off, the stray text is dropped and the loop continues with the
                // next child.
                reader.skipTextContent()
            }
        }
    }

    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: NotificationData?,
        elementTag: String?
    ) {
        if (value != null) {

            // Write the tag name
            if (elementTag == null) {
                writer.beginElement("item")
            } else {
                writer.beginElement(elementTag)
            }

            // Write value of msgNo member
            if (value.msgNo != null) {
                // A property is written only when it is non-null, so reading the output back
                // through fromXml yields null again for each omitted child.
                writer.beginElement("msg_no")
                if (value.msgNo != null) {
                    writer.textContent(value.msgNo)
                }
                writer.endElement()
            }

            // Write value of category member
            if (value.category != null) {
                writer.beginElement("category")
                if (value.category != null) {
                    writer.textContent(value.category)
                }
                writer.endElement()
            }

            // Write value of os member
            if (value.os != null) {
                writer.beginElement("os")
                if (value.os != null) {
                    writer.textContent(value.os)
                }
                writer.endElement()
            }

            // Write value of ios_version member
            if (value.ios_version != null) {
                // The tag names written here are the same keys used in childElementBinders, so
                // this adapter can read back what it writes.
                writer.beginElement("ios_version")
                if (value.ios_version != null) {
                    writer.textContent(value.ios_version)
                }
                writer.endElement()
            }

            // Write value of android_version member
            if (value.android_version != null) {
                writer.beginElement("android_version")
                if (value.android_version != null) {
                    writer.textContent(value.android_version)
                }
                writer.endElement()
            }

            // Write value of title member
            if (value.title != null) {
                writer.beginElement("title")
                if (value.title != null) {
                    writer.textContent(value.title)
                }
                writer.endElement()
            }

            // Write value of link member
            if (value.link != null) {
                writer.beginElement("link")
                if (value.link != null) {
                    writer.textContent(value.link)
                }
                writer.endElement()
            }

            // Write value of description member
            if (value.description != null) {
                writer.beginElement("description")
                if (value.description != null) {
                    // description alone is written as CDATA, matching writeAsCData on its
                    // annotation, so markup characters in it appear literally rather than as
                    // entities.
                    writer.textContentAsCData(value.description)
                }
                writer.endElement()
            }

            // Write value of pubDate member
            if (value.pubDate != null) {
                writer.beginElement("pubDate")
                if (value.pubDate != null) {
                    writer.textContent(value.pubDate)
                }
                writer.endElement()
            }

            // Write value of isDisplayUninterestedUser member
            if (value.isDisplayUninterestedUser != null) {
                writer.beginElement("isDisplayUninterestedUser")
                if (value.isDisplayUninterestedUser != null) {
                    // Written as Boolean text that the binder for this tag reads back with
                    // nextTextContentAsBoolean.
                    writer.textContent(value.isDisplayUninterestedUser!!)
                }
                writer.endElement()
            }
            // Closes the element opened as item or elementTag. visible is neither written nor
            // read, because NotificationData recomputes it on construction.
            writer.endElement()
        }
    }
}
