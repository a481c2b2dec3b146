/*
 * Reads and writes UpdateAppItem as XML through TikXml's TypeAdapter and ChildElementBinder
 * interfaces. Reading collects values into a mutable UpdateAppItemHolder: the three-argument
 * fromXml handles the root's attributes, walks the child elements, dispatches each by tag name to
 * a binder registered in init, and finally builds the immutable UpdateAppItem from the holder.
 * Writing emits one child element per non-null property, in constructor order.
 * config.exceptionOnUnreadXml() decides whether unmapped attributes, elements or text raise an
 * IOException or are skipped.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Each instance holds its own binder map, filled in init; all per-read state lives in a holder
 * created inside each fromXml call.
 */
class `UpdateAppItem$$TypeAdapter` : TypeAdapter<UpdateAppItem> {

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): UpdateAppItem = fromXml(reader, config, false)

    /**
     * Expects the reader to be positioned just inside the element. It returns once the element's
     * content is exhausted and leaves closing the element to the caller.
     */
    @Throws(IOException::class)
    fun fromXml(reader: XmlReader, config: TikXmlConfig, nullable: Boolean): UpdateAppItem {
        // Properties of UpdateAppItem are read-only, so child values are gathered here first. A
        // child that never appears leaves its field null, and a repeated child overwrites the
        // earlier value.
        val updateAppItemHolder = UpdateAppItemHolder()

        // unread attr
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()

            // Attributes whose names start with "xmlns" are namespace declarations and are skipped
            // even in strict mode; any other attribute throws only when exceptionOnUnreadXml is
            // on.
            if (config.exceptionOnUnreadXml() && !attributeName!!.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName + "' at path "
                            + reader.path
                            + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                // Skip the attribute value
                reader.skipAttributeValue()
            }
        }

        // Each pass consumes one child element or one run of text. The loop ends when the reader
        // reports neither, which marks the end of this element's content.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagNameChild = reader.nextElementName()

                // Tag names must match one of the five keys registered in init exactly, for
                // example "force_update_version"; an unknown tag such as "min_version" takes the
                // else branch.
                val elementBinder = childElementBinders[tagNameChild]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, updateAppItemHolder)
                    // The binders read only attributes and text, so the child's closing tag is
                    // consumed here.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + tagNameChild + "> at path '"
                                    + reader.path
                                    + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    }
                    // In lenient mode the whole unknown child, including any nested elements, is
                    // discarded so the loop resumes at the next sibling.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" + reader.path + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
                // Text placed directly inside the item, outside any child tag, has no property to
                // go to and is dropped.
                reader.skipTextContent()
            } else {
                break
            }
        }

        // Arguments follow the constructor order of UpdateAppItem. All five are String?, so
        // reordering either side would silently swap values without a type error.
        val updateAppItem = UpdateAppItem(
            updateAppItemHolder.optionalUpdateVersion,
            updateAppItemHolder.optionalUpdateMessage,
            updateAppItemHolder.forceUpdateVersion,
            updateAppItemHolder.forceUpdateMessage,
            updateAppItemHolder.os
        )

        return updateAppItem
    }


    /**
     * A null item produces no output at all, not even an empty element. Without an elementName,
     * the root tag defaults to "updateAppItem".
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, item: UpdateAppItem?, elementName: String?) {
        if (item == null) {
            return
        }

        if (elementName == null) {
            writer.beginElement("updateAppItem")
        } else {
            writer.beginElement(elementName)
        }

        // A null property is omitted rather than written as an empty element, so reading the
        // output back through fromXml yields null again for it.
        if (item.optionalUpdateVersion != null) {
            writer.beginElement("optional_update_version")
            if (item.optionalUpdateVersion != null) {
                val optionalUpdateVersion = item.optionalUpdateVersion
                writer.textContent(optionalUpdateVersion!!)
            }

            writer.endElement()
        }
        if (item.optionalUpdateMessage != null) {
            writer.beginElement("optional_update_message")
            if (item.optionalUpdateMessage != null) {
                val optionalUpdateMessage = item.optionalUpdateMessage
                writer.textContent(optionalUpdateMessage!!)
            }

            writer.endElement()
        }
        if (item.forceUpdateVersion != null) {
            writer.beginElement("force_update_version")
            if (item.forceUpdateVersion != null) {
                val forceUpdateVersion = item.forceUpdateVersion
                writer.textContent(forceUpdateVersion!!)
            }

            writer.endElement()
        }
        if (item.forceUpdateMessage != null) {
            writer.beginElement("force_update_message")
            if (item.forceUpdateMessage != null) {
                val forceUpdateMessage = item.forceUpdateMessage
                writer.textContent(forceUpdateMessage!!)
            }

            writer.endElement()
        }
        if (item.os != null) {
            writer.beginElement("os")
            if (item.os != null) {
                val os = item.os
                writer.textContent(os!!)
            }

            writer.endElement()
        }

        // Closes the root element opened above; every beginElement in this method is paired with
        // an endElement.
        writer.endElement()
    }

    /**
     * Mutable scratch object, created fresh in each fromXml call, that the binders fill in.
     */
    class UpdateAppItemHolder {
        var optionalUpdateVersion: String? = null
        var optionalUpdateMessage: String? = null
        var forceUpdateVersion: String? = null
        var forceUpdateMessage: String? = null
        var os: String? = null
    }

    /**
     * Keyed by XML tag name; the map is filled once in init and only read afterwards.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<UpdateAppItemHolder>> =
        HashMap()

    /**
     * Registers one binder per property. Each binder rejects or skips the child's attributes under
     * the same xmlns rule as the root, then stores the element's text with nextTextContent. It
     * does not close the element; fromXml does that after the binder returns.
     */
    init {
        childElementBinders.put(
            "optional_update_version",
            object : ChildElementBinder<UpdateAppItemHolder> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    holder: UpdateAppItemHolder
                ) {
                    // unread attr
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName!!.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path
                            )
                        } else {
                            // Skip the attribute value
                            reader.skipAttributeValue()
                        }
                    }
                    // The text is stored unchanged; getUpdateType trims version strings itself
                    // before comparing them.
                    holder.optionalUpdateVersion = reader.nextTextContent()
                }
            })
        childElementBinders.put(
            "optional_update_message",
            object : ChildElementBinder<UpdateAppItemHolder> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    holder: UpdateAppItemHolder
                ) {
                    // unread attr
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName!!.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path
                            )
                        } else {
                            // Skip the attribute value
                            reader.skipAttributeValue()
                        }
                    }
                    holder.optionalUpdateMessage = reader.nextTextContent()
                }
            })
        childElementBinders.put(
            "force_update_version",
            object : ChildElementBinder<UpdateAppItemHolder> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    holder: UpdateAppItemHolder
                ) {
                    // unread attr
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName!!.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path
                            )
                        } else {
                            // Skip the attribute value
                            reader.skipAttributeValue()
                        }
                    }
                    // isCompleteForAllOs and isCompleteForAndroid treat an empty value read here
                    // the same as a missing one.
                    holder.forceUpdateVersion = reader.nextTextContent()
                }
            })
        childElementBinders.put(
            "force_update_message",
            object : ChildElementBinder<UpdateAppItemHolder> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    holder: UpdateAppItemHolder
                ) {
                    // unread attr
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName!!.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path
                            )
                        } else {
                            // Skip the attribute value
                            reader.skipAttributeValue()
                        }
                    }
                    holder.forceUpdateMessage = reader.nextTextContent()
                }
            })
        // The os text is later compared exactly against "all" and "android", and no case folding
        // is applied anywhere on this path.
        childElementBinders.put("os", object : ChildElementBinder<UpdateAppItemHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: UpdateAppItemHolder) {
                // unread attr
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()

                    if (config.exceptionOnUnreadXml() && !attributeName!!.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" + attributeName + "' at path " + reader.path
                        )
                    } else {
                        // Skip the attribute value
                        reader.skipAttributeValue()
                    }
                }
                holder.os = reader.nextTextContent()
            }
        })
    }
}
