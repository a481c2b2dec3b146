/*
 * Converts between a tomorrow forecast XML element and TomorrowWeatherSimple in both directions.
 * Reading starts inside an open element: its attributes are skipped or rejected, then each child
 * element is looked up by tag name in childElementBinders, whose binder stores that child's text
 * in a mutable WeatherFieldHolder. When no child or text is left, the holder's seven strings go to
 * the constructor. Writing emits one child per non-null property, in a fixed order, inside the
 * given tag name or "tomorrow". The binder map is filled once in init and only read afterwards.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds this adapter by the "$$TypeAdapter" suffix on the model's class name
class `TomorrowWeatherSimple$$TypeAdapter` : TypeAdapter<TomorrowWeatherSimple?> {

    /**
     * Builds one TomorrowWeatherSimple from the current element; children may come in any order,
     * and unknown attributes, elements or text either throw or are skipped, depending on
     * exceptionOnUnreadXml.
     */
    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): TomorrowWeatherSimple? = fromXml(reader, config, false)

    fun fromXml(reader: XmlReader, config: TikXmlConfig, isRoot: Boolean): TomorrowWeatherSimple? {
        // A new holder per call keeps separate reads from sharing values; any field whose child
        // element never appears stays null in the result.
        val holder = WeatherFieldHolder()

        // read all attributes of the xml tag
        while (reader.hasAttribute()) {
            val attribute = reader.nextAttributeName()
            // Namespace declarations starting with "xmlns" are skipped even in strict mode. For
            // <tomorrow xmlns:a="u" id="1">, strict mode skips xmlns:a and throws on id; lenient
            // mode skips both.
            if (config.exceptionOnUnreadXml() && !attribute!!.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attribute!! + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }
        // Each pass handles one child element or one run of text; the loop stops only when neither
        // is next, which is the end of this element's content.
        while (true) {
            if (reader.hasElement()) {
                // The child must be begun before its name can be read, and a binder is always
                // entered with that child open.
                reader.beginElement()
                val elementName: String? = reader.nextElementName()
                // first check if we have a childElementBinder for the given qualified name
                val childElementBinder: ChildElementBinder<WeatherFieldHolder>?
                childElementBinder = childElementBinders[elementName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, holder)
                    // Only the binder path closes the child here; the skip path below consumes the
                    // rest of the child itself and does not call endElement.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // Loose text placed directly inside the element, outside any child, has no
                    // field to go to and is dropped in lenient mode.
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }
        // Arguments are positional and must follow the constructor order in TomorrowWeatherSimple.
        // Swapping two would silently move values, for example putting the lowest temperature into
        // highest_temperature. Nothing is parsed: <rainy_percent>30</rainy_percent> yields the
        // string "30".
        return TomorrowWeatherSimple(holder.forecastDay, holder.weatherCode, holder.highestTemperature, holder.diffHighestTemperature, holder.lowestTemperature, holder.diffLowestTemperature, holder.rainyPercent)
    }

    /**
     * A null value writes nothing at all, not even an empty tag. A non-null tagName replaces the
     * default "tomorrow" as the outer element name.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: TomorrowWeatherSimple?, tagName: String?) {
        if (value == null) {
            return
        }

        // open the xml tag
        if (tagName != null) {
            writer.beginElement(tagName)
        } else {
            writer.beginElement("tomorrow")
        }
        // A null property is left out entirely rather than written as an empty element, so reading
        // the output back gives null for it again. Children are written in constructor order,
        // although fromXml accepts them in any order.
        if (value.forecast_day != null) {
            writer.beginElement("forecast_day")
            if (value.forecast_day != null) {
                writer.textContent(value.forecast_day)
            }
            writer.endElement()
        }
        if (value.weather_code != null) {
            writer.beginElement("weather_code")
            if (value.weather_code != null) {
                writer.textContent(value.weather_code)
            }
            writer.endElement()
        }
        // The temperature and difference fields are written as raw strings, exactly as read, with
        // no formatting or unit conversion.
        if (value.highest_temperature != null) {
            writer.beginElement("highest_temperature")
            if (value.highest_temperature != null) {
                writer.textContent(value.highest_temperature)
            }
            writer.endElement()
        }
        if (value.diff_highest_temperature != null) {
            writer.beginElement("diff_highest_temperature")
            if (value.diff_highest_temperature != null) {
                writer.textContent(value.diff_highest_temperature)
            }
            writer.endElement()
        }
        if (value.lowest_temperature != null) {
            writer.beginElement("lowest_temperature")
            if (value.lowest_temperature != null) {
                writer.textContent(value.lowest_temperature)
            }
            writer.endElement()
        }
        if (value.diff_lowest_temperature != null) {
            writer.beginElement("diff_lowest_temperature")
            if (value.diff_lowest_temperature != null) {
                writer.textContent(value.diff_lowest_temperature)
            }
            writer.endElement()
        }
        // The last child written; after this block only the outer element is closed.
        if (value.rainy_percent != null) {
            writer.beginElement("rainy_percent")
            if (value.rainy_percent != null) {
                writer.textContent(value.rainy_percent)
            }
            writer.endElement()
        }
        // close the xml tag
        writer.endElement()
    }

    /**
     * Mutable scratch object: the model has only vals, so binders fill these fields one child at a
     * time and fromXml builds the immutable result at the end.
     */
    class WeatherFieldHolder() {
        var forecastDay: String? = null
        var weatherCode: String? = null
        var highestTemperature: String? = null
        var diffHighestTemperature: String? = null
        var lowestTemperature: String? = null
        var diffLowestTemperature: String? = null
        var rainyPercent: String? = null
    }

    /**
     * Declared above init so it is already created when init fills it; Kotlin runs property
     * initializers and init blocks in source order, so moving it below init would leave it null
     * during the put calls.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<WeatherFieldHolder>> = HashMap()

    init {
        // Every binder follows the same pattern: check attributes on the child element (xmlns
        // always allowed), then take the child's text as the whole value.
        childElementBinders["forecast_day"] = object : ChildElementBinder<WeatherFieldHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parentObject: WeatherFieldHolder) {
                // read all attributes of the xml tag
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute!!.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute!! + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The caller closes the child after this returns, so the binder must not call
                // endElement itself.
                parentObject.forecastDay = reader.nextTextContent()
            }
        }
        childElementBinders["weather_code"] = object : ChildElementBinder<WeatherFieldHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parentObject: WeatherFieldHolder) {
                // read all attributes of the xml tag
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute!!.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute!! + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Stored as the raw code text; no lookup or validation is done on it here.
                parentObject.weatherCode = reader.nextTextContent()
            }
        }
        childElementBinders["highest_temperature"] = object : ChildElementBinder<WeatherFieldHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parentObject: WeatherFieldHolder) {
                // read all attributes of the xml tag
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute!!.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute!! + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Feeds highest_temperature, the third constructor argument.
                parentObject.highestTemperature = reader.nextTextContent()
            }
        }
        childElementBinders["diff_highest_temperature"] = object : ChildElementBinder<WeatherFieldHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parentObject: WeatherFieldHolder) {
                // read all attributes of the xml tag
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute!!.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute!! + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Feeds diff_highest_temperature; any sign the source text carries is kept as part
                // of the string.
                parentObject.diffHighestTemperature = reader.nextTextContent()
            }
        }
        childElementBinders["lowest_temperature"] = object : ChildElementBinder<WeatherFieldHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parentObject: WeatherFieldHolder) {
                // read all attributes of the xml tag
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute!!.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute!! + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Feeds lowest_temperature, the fifth constructor argument.
                parentObject.lowestTemperature = reader.nextTextContent()
            }
        }
        childElementBinders["diff_lowest_temperature"] = object : ChildElementBinder<WeatherFieldHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parentObject: WeatherFieldHolder) {
                // read all attributes of the xml tag
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute!!.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute!! + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Feeds diff_lowest_temperature, the sixth constructor argument.
                parentObject.diffLowestTemperature = reader.nextTextContent()
            }
        }
        childElementBinders["rainy_percent"] = object : ChildElementBinder<WeatherFieldHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parentObject: WeatherFieldHolder) {
                // read all attributes of the xml tag
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute!!.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute!! + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The last binder registered; it fills the holder's rainyPercent, the seventh and
                // final constructor argument.
                parentObject.rainyPercent = reader.nextTextContent()
            }
        }
    }
}
