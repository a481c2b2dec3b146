/*
 * Reads and writes the XML form of DetailWeatherSimple for TikXml. Parsing sets up a holder, then
 * routes each child tag through a name-keyed binder map to the config's adapter for
 * TodayWeatherSimple or TomorrowWeatherSimple. It builds the result only when the element has run
 * out of children and text. Writing emits today and then tomorrow, leaving out whichever is null.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException

class `DetailWeatherSimple$$TypeAdapter` : TypeAdapter<DetailWeatherSimple> {

	/**
	 * Maps the child tag names this adapter understands to the code that reads them; lookups for
	 * any other name return null and lead to the unread-XML branch.
	 */
	private val childElementBinders: MutableMap<String?, ChildElementBinder<DetailWeatherSimpleHolder>?> = HashMap()

	init {
		childElementBinders["today"] = object : ChildElementBinder<DetailWeatherSimpleHolder> {
			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: DetailWeatherSimpleHolder) {
				holder.today = config.getTypeAdapter(TodayWeatherSimple::class.java).fromXml(reader, config)
			}
		}
		childElementBinders["tomorrow"] = object : ChildElementBinder<DetailWeatherSimpleHolder> {
			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: DetailWeatherSimpleHolder) {
				// If <tomorrow> appears twice, the second read replaces the first in the holder.
				holder.tomorrow = config.getTypeAdapter(TomorrowWeatherSimple::class.java).fromXml(reader, config)
			}
		}
	}

	// TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
	override fun fromXml(reader: XmlReader, config: TikXmlConfig): DetailWeatherSimple = fromXml(reader, config, false)

	@Throws(IOException::class)
	fun fromXml(reader: XmlReader, config: TikXmlConfig, nullable: Boolean): DetailWeatherSimple {
		val holder = DetailWeatherSimpleHolder()
		while (reader.hasAttribute()) {
			val attributeName = reader.nextAttributeName()
			// Namespace declarations pass through untouched even in strict mode; other attributes
			// are either rejected or skipped, depending on the config.
			if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
				throw IOException("Could not map the xml attribute with the name '$attributeName' at path ${reader.getPath()} to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
			} else {
				reader.skipAttributeValue()
			}
		}
		// Each pass handles one child element or one run of text; for example,
		// <detail><today/><x/></detail> reads today, then throws at x in strict mode or skips it
		// otherwise.
		while (true) {
			if (reader.hasElement()) {
				reader.beginElement()
				val elementName = reader.nextElementName()
				val childElementBinder = childElementBinders[elementName]
				if (childElementBinder != null) {
					childElementBinder.fromXml(reader, config, holder)
					// Ends the child element after its binder reads it, keeping the reader
					// positioned for the next sibling.
					reader.endElement()
					continue
				}
				if (config.exceptionOnUnreadXml()) {
					throw IOException("Could not map the xml element with the tag name <$elementName> at path '${reader.getPath()}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
				} else {
					reader.skipRemainingElement()
				}
			} else {
				if (!reader.hasTextContent()) {
					// Both fields start null in the holder, so a child that never appeared is
					// passed on as null.
					return DetailWeatherSimple(holder.today, holder.tomorrow)
				}

				if (config.exceptionOnUnreadXml()) {
					throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
				} else {
					reader.skipTextContent()
				}
			}
		}
	}

	@Throws(IOException::class)
	override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: DetailWeatherSimple?, elementName: String?) {
		// A null value produces no output at all.
		if (value == null) {
			return
		}

		// Without a caller-supplied name the element is written as <detail>.
		if (elementName == null) {
			writer.beginElement("detail")
		} else {
			writer.beginElement(elementName)
		}

		val today = value.today
		if (today != null) {
			config.getTypeAdapter(TodayWeatherSimple::class.java).toXml(writer, config, today, "today")
		}

		val tomorrow = value.tomorrow
		if (tomorrow != null) {
			config.getTypeAdapter(TomorrowWeatherSimple::class.java).toXml(writer, config, tomorrow, "tomorrow")
		}
		
		writer.endElement()
	}

	class DetailWeatherSimpleHolder {
		var today: TodayWeatherSimple? = null
		var tomorrow: TomorrowWeatherSimple? = null
	}
}
