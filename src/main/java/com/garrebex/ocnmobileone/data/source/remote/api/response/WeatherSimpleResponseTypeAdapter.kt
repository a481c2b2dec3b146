/*
 * Reads and writes WeatherSimpleResponse XML with TikXml. Parsing gathers children into a
 * WeatherSimpleResponseHolder: code is read as text here, while commonHeader and data go to the
 * adapters that config returns for CommonHeader and DataWeatherSimple. Writing mirrors this,
 * skipping null properties and delegating nested objects to the same adapters. The
 * exceptionOnUnreadXml setting decides whether unmapped attributes, elements or text throw an
 * IOException or are skipped.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `WeatherSimpleResponse$$TypeAdapter` : TypeAdapter<WeatherSimpleResponse> {
    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): WeatherSimpleResponse = fromXml(reader, config, false)

    @Throws(IOException::class)
    fun fromXml(reader: XmlReader, config: TikXmlConfig, nullable: Boolean): WeatherSimpleResponse {
        // A new holder is made for each call. Absent children leave their field null, and a
        // repeated child replaces the earlier value.
        val weatherSimpleResponseHolder = WeatherSimpleResponseHolder()

        // unread attr
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()

            // Namespace declarations (names starting with "xmlns") on the root are always skipped,
            // even in strict mode.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.path +
                            " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }
        // Loops until the reader finds neither a child element nor text, which is the end of this
        // element's content; the closing tag is left to the caller.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagNameChild = reader.nextElementName()

                // Only "commonHeader", "code" and "data" are mapped. Any other tag is an error in
                // strict mode, or is skipped whole, nested content included.
                val elementBinder = childElementBinders[tagNameChild]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, weatherSimpleResponseHolder)
                    // Binders never close the child element themselves, so it is closed here after
                    // each one returns.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + tagNameChild + "> at path '" + reader.path
                                    + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    }
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" + reader.path +
                                " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
                reader.skipTextContent()
            } else {
                break
            }
        }
        // Arguments follow the constructor order: header, code, data.
        val weatherSimpleResponse = WeatherSimpleResponse(
            weatherSimpleResponseHolder.commonHeader,
            weatherSimpleResponseHolder.code, weatherSimpleResponseHolder.data
        )
        return weatherSimpleResponse
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, weatherSimpleResponse: WeatherSimpleResponse?, elementName: String?) {
        if (weatherSimpleResponse == null) {
            return
        }
        if (elementName == null) {
            writer.beginElement("result")
        } else {
            writer.beginElement(elementName)
        }
        // Nested objects are written by their own adapters under fixed tag names, the same keys
        // the binders in init are registered under.
        if (weatherSimpleResponse.commonHeader != null) {
            config.getTypeAdapter(CommonHeader::class.java).toXml(
                writer, config,
                weatherSimpleResponse.commonHeader, "commonHeader"
            )
        }
        if (weatherSimpleResponse.code != null) {
            writer.beginElement("code")
            writer.textContent(weatherSimpleResponse.code)
            writer.endElement()
        }

        if (weatherSimpleResponse.data != null) {
            config.getTypeAdapter(DataWeatherSimple::class.java).toXml(
                writer, config,
                weatherSimpleResponse.data, "data"
            )
        }
        // Closes the root opened above, after all children.
        writer.endElement()
    }

    class WeatherSimpleResponseHolder {
        var commonHeader: CommonHeader? = null
        var code: String? = null
        var data: DataWeatherSimple? = null
    }

    private val childElementBinders: MutableMap<String, ChildElementBinder<WeatherSimpleResponseHolder>> =
        HashMap()

    init {
        // Attributes on <commonHeader> are not checked here. The reader goes straight to the
        // CommonHeader adapter's two-argument fromXml, so everything inside the child, attributes
        // included, is left to that adapter.
        childElementBinders["commonHeader"] = object : ChildElementBinder<WeatherSimpleResponseHolder> {
            @Throws(IOException::class)
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                holder: WeatherSimpleResponseHolder
            ) {
                holder.commonHeader = config.getTypeAdapter(CommonHeader::class.java)
                    .fromXml(reader, config)
            }
        }
        // Applies the same xmlns rule as the root to attributes on <code>, then stores its text.
        childElementBinders["code"] = object : ChildElementBinder<WeatherSimpleResponseHolder> {
            @Throws(IOException::class)
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                holder: WeatherSimpleResponseHolder
            ) {
                // unread attr
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()

                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" + attributeName + "' at path " + reader.path
                        )
                    } else {
                        // Skip the attribute value
                        reader.skipAttributeValue()
                    }
                }

                holder.code = reader.nextTextContent()
            }
        }
        // Like commonHeader, the data child is parsed entirely by the adapter registered for
        // DataWeatherSimple. getTypeAdapter is looked up on every occurrence rather than cached.
        childElementBinders["data"] = object : ChildElementBinder<WeatherSimpleResponseHolder> {
            @Throws(IOException::class)
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                holder: WeatherSimpleResponseHolder
            ) {
                holder.data = config.getTypeAdapter(DataWeatherSimple::class.java)
                        .fromXml(reader, config)
            }
        }
    }
}
