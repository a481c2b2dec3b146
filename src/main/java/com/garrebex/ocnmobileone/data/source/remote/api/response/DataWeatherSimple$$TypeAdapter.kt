/*
 * Reads and writes the XML form of DataWeatherSimple for TikXml. Parsing fills a mutable holder as
 * child elements arrive. Each tag name is looked up in a map of binders, which pass the child to
 * the adapter the config holds for InfoWeatherSimple or DetailWeatherSimple. The immutable result
 * is built only once the element has no content left. Writing emits the same two fields in a fixed
 * order, info before detail.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException

class `DataWeatherSimple$$TypeAdapter` : TypeAdapter<DataWeatherSimple> {

	/**
	 * Keyed by child tag name; a tag with no entry here counts as unread XML. Filled once in init
	 * and only read afterwards.
	 */
	private val childElementBinders: MutableMap<String?, ChildElementBinder<DataWeatherSimpleHolder>?> = HashMap()

	init {
		childElementBinders["info"] = object : ChildElementBinder<DataWeatherSimpleHolder> {
			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader, config: TikXmlConfig,holder: DataWeatherSimpleHolder) {
				// A repeated <info> child overwrites the earlier one, since the holder keeps only
				// the last value.
				holder.info = config.getTypeAdapter(InfoWeatherSimple::class.java).fromXml(reader, config)
			}
		}
		childElementBinders["detail"] = object : ChildElementBinder<DataWeatherSimpleHolder> {
			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: DataWeatherSimpleHolder) {
				holder.detail = config.getTypeAdapter(DetailWeatherSimple::class.java).fromXml(reader, config)
			}
		}
	}

	// TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
	override fun fromXml(reader: XmlReader, config: TikXmlConfig): DataWeatherSimple = fromXml(reader, config, false)

	@Throws(IOException::class)
	fun fromXml(reader: XmlReader, config: TikXmlConfig, nullable: Boolean): DataWeatherSimple {
		// The holder collects fields one by one, because the result's properties are read-only and
		// must all reach its constructor together.
		val holder = DataWeatherSimpleHolder()
		while (reader.hasAttribute()) {
			val attributeName = reader.nextAttributeName()
			// Attributes starting with xmlns are always skipped; any other attribute throws only
			// when the config asks for errors on unread XML.
			if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
				throw IOException("Could not map the xml attribute with the name '$attributeName' at path ${reader.getPath()} to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
			} else {
				reader.skipAttributeValue()
			}
		}
		// Repeats until no child element or text is left; for example, <data><detail/></data>
		// dispatches detail, then finds nothing and returns with info null.
		while (true) {
			if (reader.hasElement()) {
				reader.beginElement()
				val elementName = reader.nextElementName()
				val childElementBinder = childElementBinders[elementName]
				if (childElementBinder != null) {
					childElementBinder.fromXml(reader, config, holder)
					// Closes the child the binder just read, so the next pass sees the following
					// sibling.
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
					return DataWeatherSimple(holder.info, holder.detail)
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
	override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: DataWeatherSimple?, elementName: String?) {
		// A null value writes nothing, not even an empty element.
		if (value == null) {
			return
		}
		// Uses the type's own tag name when the caller passes none.
		if (elementName == null) {
			writer.beginElement("data")
		} else {
			writer.beginElement(elementName)
		}
		val info = value.info
		if (info != null) {
			config.getTypeAdapter(InfoWeatherSimple::class.java).toXml(writer, config, info, "info")
		}

		val detail = value.detail
		if (detail != null) {
			config.getTypeAdapter(DetailWeatherSimple::class.java).toXml(writer, config, detail, "detail")
		}

		writer.endElement()
	}

	class DataWeatherSimpleHolder {
		var info: InfoWeatherSimple? = null
		var detail: DetailWeatherSimple? = null
	}
}
