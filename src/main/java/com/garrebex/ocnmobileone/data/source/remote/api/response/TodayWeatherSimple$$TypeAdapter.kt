/*
 * Maps a <today> XML element to and from TodayWeatherSimple with TikXml's reader and writer. To
 * read, the code fills a MutableTodayWeather through the per-tag binders registered once in init,
 * then copies its eight strings into the immutable data class. Attributes, unknown child tags and
 * stray text are either skipped or turned into an IOException, depending on exceptionOnUnreadXml
 * in the config. To write, it emits one child element per non-null property, in a fixed order,
 * inside a wrapper whose name defaults to "today".
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds this adapter by the name "<class>$$TypeAdapter"
class `TodayWeatherSimple$$TypeAdapter` : TypeAdapter<TodayWeatherSimple> {
	/**
	 * All child element bindings to members
	 */
	private val childElementBinders =
		mutableMapOf<String, ChildElementBinder<MutableTodayWeather>>()

	/**
	 * Registers one binder per child tag name. Lookup in fromXml is by exact tag name, so a tag
	 * spelled any other way in the response is treated as unknown. Each binder reads only text
	 * content, so every property is stored as a String even when it holds a number.
	 */
	init {
		childElementBinders.put("announce_time",
			object : ChildElementBinder<MutableTodayWeather> {
				@Throws(IOException::class)
				override fun fromXml(
					reader: XmlReader,
					typeAdapterConfig: TikXmlConfig, target: MutableTodayWeather
				) {
					// Consumes the element's attributes before its text is read. With
					// exceptionOnUnreadXml on, any attribute other than an xmlns declaration
					// aborts the parse.
					while (reader.hasAttribute()) {
						val attributeName: String =
							reader.nextAttributeName()
						if (typeAdapterConfig.exceptionOnUnreadXml()
							&& !attributeName.startsWith("xmlns")
						) {
							throw IOException(
								"Unread attribute '" + attributeName +
										"' at path " + reader.getPath()
							)
						} else {
							reader.skipAttributeValue()
						}
					}
					
					// A repeated tag overwrites the earlier value, so the last occurrence wins.
					target.announceTime = (reader.nextTextContent())
				}
			})
		// Same pattern as announce_time: attributes are skipped or rejected, then the text is
		// stored unchanged.
		childElementBinders.put("forecast_day",
			object : ChildElementBinder<MutableTodayWeather> {
				@Throws(IOException::class)
				override fun fromXml(
					reader: XmlReader,
					typeAdapterConfig: TikXmlConfig, target: MutableTodayWeather
				) {
					while (reader.hasAttribute()) {
						val attributeName: String =
							reader.nextAttributeName()
						if (typeAdapterConfig.exceptionOnUnreadXml()
							&& !attributeName.startsWith("xmlns")
						) {
							throw IOException(
								"Unread attribute '" + attributeName +
										"' at path " + reader.getPath()
							)
						} else {
							reader.skipAttributeValue()
						}
					}
					
					target.forecastDay = (reader.nextTextContent())
				}
			})
		childElementBinders.put("weather_code",
			object : ChildElementBinder<MutableTodayWeather> {
				@Throws(IOException::class)
				override fun fromXml(
					reader: XmlReader,
					typeAdapterConfig: TikXmlConfig, target: MutableTodayWeather
				) {
					while (reader.hasAttribute()) {
						val attributeName: String =
							reader.nextAttributeName()
						if (typeAdapterConfig.exceptionOnUnreadXml()
							&& !attributeName.startsWith("xmlns")
						) {
							throw IOException(
								"Unread attribute '" + attributeName +
										"' at path " + reader.getPath()
							)
						} else {
							reader.skipAttributeValue()
						}
					}
					
					target.weatherCode = (reader.nextTextContent())
				}
			})
		// Temperatures are kept as raw text, with no parsing or unit handling here, so a
		// non-numeric value passes through as is.
		childElementBinders.put("highest_temperature",
			object : ChildElementBinder<MutableTodayWeather> {
				@Throws(IOException::class)
				override fun fromXml(
					reader: XmlReader,
					typeAdapterConfig: TikXmlConfig, target: MutableTodayWeather
				) {
					while (reader.hasAttribute()) {
						val attributeName: String =
							reader.nextAttributeName()
						if (typeAdapterConfig.exceptionOnUnreadXml()
							&& !attributeName.startsWith("xmlns")
						) {
							throw IOException(
								"Unread attribute '" + attributeName +
										"' at path " + reader.getPath()
							)
						} else {
							reader.skipAttributeValue()
						}
					}
					
					target.highestTemperature = (reader.nextTextContent())
				}
			})
		childElementBinders.put("diff_highest_temperature",
			object : ChildElementBinder<MutableTodayWeather> {
				@Throws(IOException::class)
				override fun fromXml(
					reader: XmlReader,
					typeAdapterConfig: TikXmlConfig, target: MutableTodayWeather
				) {
					while (reader.hasAttribute()) {
						val attributeName: String =
							reader.nextAttributeName()
						if (typeAdapterConfig.exceptionOnUnreadXml()
							&& !attributeName.startsWith("xmlns")
						) {
							throw IOException(
								"Unread attribute '" + attributeName +
										"' at path " + reader.getPath()
							)
						} else {
							reader.skipAttributeValue()
						}
					}
					
					target.diffHighestTemperature = (reader.nextTextContent())
				}
			})
		childElementBinders.put("lowest_temperature",
			object : ChildElementBinder<MutableTodayWeather> {
				@Throws(IOException::class)
				override fun fromXml(
					reader: XmlReader,
					typeAdapterConfig: TikXmlConfig, target: MutableTodayWeather
				) {
					while (reader.hasAttribute()) {
						val attributeName: String =
							reader.nextAttributeName()
						if (typeAdapterConfig.exceptionOnUnreadXml()
							&& !attributeName.startsWith("xmlns")
						) {
							throw IOException(
								"Unread attribute '" + attributeName +
										"' at path " + reader.getPath()
							)
						} else {
							reader.skipAttributeValue()
						}
					}
					
					target.lowestTemperature = (reader.nextTextContent())
				}
			})
		childElementBinders.put("diff_lowest_temperature",
			object : ChildElementBinder<MutableTodayWeather> {
				@Throws(IOException::class)
				override fun fromXml(
					reader: XmlReader,
					typeAdapterConfig: TikXmlConfig, target: MutableTodayWeather
				) {
					while (reader.hasAttribute()) {
						val attributeName: String =
							reader.nextAttributeName()
						if (typeAdapterConfig.exceptionOnUnreadXml()
							&& !attributeName.startsWith("xmlns")
						) {
							throw IOException(
								"Unread attribute '" + attributeName +
										"' at path " + reader.getPath()
							)
						} else {
							reader.skipAttributeValue()
						}
					}
					
					target.diffLowestTemperature = (reader.nextTextContent())
				}
			})
		childElementBinders.put("rainy_percent",
			object : ChildElementBinder<MutableTodayWeather> {
				@Throws(IOException::class)
				override fun fromXml(
					reader: XmlReader,
					typeAdapterConfig: TikXmlConfig, target: MutableTodayWeather
				) {
					while (reader.hasAttribute()) {
						val attributeName: String =
							reader.nextAttributeName()
						if (typeAdapterConfig.exceptionOnUnreadXml()
							&& !attributeName.startsWith("xmlns")
						) {
							throw IOException(
								"Unread attribute '" + attributeName +
										"' at path " + reader.getPath()
							)
						} else {
							reader.skipAttributeValue()
						}
					}
					
					// The percentage is stored as text too, so range checks or number conversion,
					// if any, happen wherever the string is used later.
					target.rainyPercent = (reader.nextTextContent())
				}
			})
	}

	// TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
	override fun fromXml(reader: XmlReader, config: TikXmlConfig): TodayWeatherSimple = fromXml(reader, config, false)

	/**
	 * Reads the attributes of the already-open element, then its child elements and text, into a
	 * fresh MutableTodayWeather. It stops when the reader has neither an element nor text left and
	 * leaves the element for the caller to close. A child that is absent leaves its property null.
	 */
	@Throws(IOException::class)
	fun fromXml(
		reader: XmlReader,
		typeAdapterConfig: TikXmlConfig, isPartOfList: Boolean
	): TodayWeatherSimple {
		// A new holder is made for each call, so the adapter instance keeps no per-parse state and
		// only reads its binder map after init.
		val result = MutableTodayWeather()

		// Root attributes follow the same skip-or-throw rule as in the binders, and xmlns
		// declarations are always skipped.
		while (reader.hasAttribute()) {
			val attributeName: String = reader.nextAttributeName()
			if (typeAdapterConfig.exceptionOnUnreadXml()
				&& !attributeName.startsWith("xmlns")
			) {
				throw IOException(
					("Could not map the xml attribute with the name '" + attributeName +
							"' at path " + reader.getPath() + " to java class. Have you " +
							"annotated such a field in your java class to map this xml attribute? Otherwise" +
							" you can turn this error message off with TikXml.Builder()" +
							".exceptionOnUnreadXml(false).build().")
				)
			} else {
				reader.skipAttributeValue()
			}
		}

		// Elements and skipped text content may alternate; keep reading until neither is left
		while (true) {
			// Each known child is opened here and handed to its binder. The binder reads only
			// attributes and text, so the endElement call below closes the same child that was
			// opened here.
			while (reader.hasElement()) {
				reader.beginElement()
				val childName: String = reader.nextElementName()
				val childElementBinder = childElementBinders[childName]
				if (childElementBinder != null) {
					childElementBinder.fromXml(reader, typeAdapterConfig, result)
					reader.endElement()
				} else {
					if (typeAdapterConfig.exceptionOnUnreadXml()) {
						throw IOException(
							"Could not map the xml element with the tag name <" + childName + "> at path '" 
							+ reader.getPath() + "' to java class. Have you annotated such a field in" 
							+ " your java class to map this xml attribute? Otherwise you can turn this error" 
							+ " message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
						)
					} else {
						// Consumes the rest of the unknown child so the loop can go on to the next
						// sibling.
						reader.skipRemainingElement()
					}
				}
			}

			// Text between children has no mapping. After it is skipped, the outer loop checks for
			// more elements, and parsing ends only when neither elements nor text remain.
			if (reader.hasTextContent()) {
				if (typeAdapterConfig.exceptionOnUnreadXml()) {
					throw IOException(
						("Could not map the xml element's text content at path '" + reader.getPath()
								+ " to java class. Have you " +
								"annotated such a field in your java class to map the xml element's text content?"
								+ " Otherwise you can turn this error message off with TikXml.Builder()" +
								".exceptionOnUnreadXml(false).build().")
					)
				} else {
					reader.skipTextContent()
				}
			} else {
				break
			}
		}

		// Copies the holder into the data class in constructor order. All eight values are
		// String?, so reordering either list would swap values silently without any type error.
		return TodayWeatherSimple(
			result.announceTime,
			result.forecastDay,
			result.weatherCode,
			result.highestTemperature,
			result.diffHighestTemperature,
			result.lowestTemperature,
			result.diffLowestTemperature,
			result.rainyPercent
		)
	}

	@Throws(IOException::class)
	override fun toXml(
		writer: XmlWriter, typeAdapterConfig: TikXmlConfig,
		value: TodayWeatherSimple?, elementName: String?
	) {
		if (value == null) {
			return
		}

		if (elementName == null) {
			writer.beginElement("today")
		} else {
			writer.beginElement(elementName)
		}

		// Null properties are left out rather than written as empty elements, so reading the
		// output back gives null for them again. Non-null properties are written in constructor
		// order.
		if (value.announceTime != null) {
			writer.beginElement("announce_time")
			if (value.announceTime != null) {
				writer.textContent(value.announceTime)
			}
			writer.endElement()
		}
		if (value.forecastDay != null) {
			writer.beginElement("forecast_day")
			if (value.forecastDay != null) {
				writer.textContent(value.forecastDay)
			}
			writer.endElement()
		}
		if (value.weatherCode != null) {
			writer.beginElement("weather_code")
			if (value.weatherCode != null) {
				writer.textContent(value.weatherCode)
			}
			writer.endElement()
		}
		if (value.highestTemperature != null) {
			writer.beginElement("highest_temperature")
			if (value.highestTemperature != null) {
				writer.textContent(value.highestTemperature)
			}
			writer.endElement()
		}
		if (value.diffHighestTemperature != null) {
			writer.beginElement("diff_highest_temperature")
			if (value.diffHighestTemperature != null) {
				writer.textContent(value.diffHighestTemperature)
			}
			writer.endElement()
		}
		if (value.lowestTemperature != null) {
			writer.beginElement("lowest_temperature")
			if (value.lowestTemperature != null) {
				writer.textContent(value.lowestTemperature)
			}
			writer.endElement()
		}
		if (value.diffLowestTemperature != null) {
			writer.beginElement("diff_lowest_temperature")
			if (value.diffLowestTemperature != null) {
				writer.textContent(value.diffLowestTemperature)
			}
			writer.endElement()
		}
		if (value.rainyPercent != null) {
			writer.beginElement("rainy_percent")
			if (value.rainyPercent != null) {
				writer.textContent(value.rainyPercent)
			}
			writer.endElement()
		}
		// Closes the wrapper opened above. Every beginElement in this method has a matching
		// endElement, so the writer is left balanced for the caller.
		writer.endElement()
	}

	/**
	 * Internal mutable type for TodayWeatherSimple
	 */
	class MutableTodayWeather {
		/**
		 * These are the fields the binders write into while parsing. Each starts null and stays
		 * null if its tag never appears.
		 */
		var announceTime: String? = null
		var forecastDay: String? = null
		var weatherCode: String? = null
		var highestTemperature: String? = null
		var diffHighestTemperature: String? = null
		var lowestTemperature: String? = null
		var diffLowestTemperature: String? = null
		var rainyPercent: String? = null
	}
}
