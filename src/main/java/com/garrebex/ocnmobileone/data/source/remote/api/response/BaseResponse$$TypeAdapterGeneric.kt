/*
 * Works out which concrete response type a response element holds and hands the element to that
 * type's TikXml adapter. When reading, it chooses by the element's exact tag name; when writing,
 * it chooses by runtime type. On the read side, with readStart true it opens the next child
 * itself; otherwise it takes the name of the element the caller already opened from the reader
 * path. An unrecognised tag has its content skipped and yields null, unless the config is strict.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.Optional

class `BaseResponse$$TypeAdapterGeneric` : TypeAdapter<BaseResponse> {

    // TikXml 0.8.13 calls this two-argument form; the caller has already begun the element.
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): BaseResponse? = fromXml(reader, config, false)

    /**
     * Returns null when readStart is set and no child element follows, and also when the tag
     * matches none of the known names in lenient mode.
     */
    fun fromXml(reader: XmlReader, config: TikXmlConfig, readStart: Boolean): BaseResponse? {

        var value: BaseResponse? = null
        var tagName: String

        if (readStart) {
            while (reader.hasAttribute()) {
                reader.skipAttribute();
            }
            // With no child element there is nothing to dispatch on, so null comes back and
            // nothing further is consumed.
            if (!reader.hasElement()) {
                return value;
            }
            reader.beginElement();
            tagName = reader.nextElementName();
        } else {
            // Otherwise the caller has already begun the element, so its own name decides the
            // type.
            // TikXml 0.8.13 has no getCurrentElementName(); the last segment of the path is the
            // name of the element the caller began.
            tagName = reader.getPath().substringAfterLast('/');
        }

        // Names are compared exactly, prefix included, so rdf:RDF matches only with that prefix.
        // Each delegate gets the two-argument fromXml, which expects the element to be begun
        // already, as it is on both paths above.
        if (tagName == "baseResponse") {
            value = config.getTypeAdapter(BaseResponse::class.java).fromXml(reader, config)
        } else if (tagName == "omo-ad-banners") {
            value = config.getTypeAdapter(AdsResponse::class.java).fromXml(reader, config)
        } else if (tagName == "MA003Res") {
            value = config.getTypeAdapter(MainResponse::class.java).fromXml(reader, config)
        } else if (tagName == "iHS-mes") {
            value = config.getTypeAdapter(OCNNoticeResponse::class.java).fromXml(reader, config)
        } else if (tagName == "MA004Res") {
            value = config.getTypeAdapter(SaveModeResponse::class.java).fromXml(reader, config)
        } else if (tagName == "rdf:RDF") {
            value = config.getTypeAdapter(OCNMaintenanceResponse::class.java).fromXml(reader, config)
        } else if (tagName == "MA001Res") {
            value = config.getTypeAdapter(LoginResponse::class.java).fromXml(reader, config)
        } else if (tagName == "omo-app-versions") {
            value = config.getTypeAdapter(AppVersionResponse::class.java).fromXml(reader, config)
        } else {
            // Strict mode fails on any unlisted tag before consuming anything more.
            if (config.exceptionOnUnreadXml()) {
                throw IOException("Could not map the xml element with the tag name <$tagName> at path '${reader.getPath()}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            while (reader.hasAttribute()) {
                reader.skipAttribute();
            }
            // Each unknown child is begun and skipped whole, so the reader ends up at the close of
            // this element.
            while (reader.hasElement()) {
                reader.beginElement()
                reader.skipRemainingElement()
            }
            // Only an element that this method began itself is ended here. With readStart false,
            // closing it is left to the caller.
            if (readStart) reader.endElement()
        }

        return value
    }

    /**
     * The checks run from specific types down to BaseResponse last, because that final check
     * matches any subclass. A null value fails every check and reaches the IOException.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: BaseResponse?, tagName: String?) {

        if (value is SaveModeResponse) {
            // The caller's tagName wins. The fallback is the same tag that fromXml maps to this
            // type, so the output reads back as the same type.
            config.getTypeAdapter(SaveModeResponse::class.java).toXml(writer, config, value, Optional.ofNullable(tagName).orElse("MA004Res"))
        } else if (value is MainResponse) {
            config.getTypeAdapter(MainResponse::class.java).toXml(writer, config, value, Optional.ofNullable(tagName).orElse("MA003Res"))
        } else if (value is OCNNoticeResponse) {
            config.getTypeAdapter(OCNNoticeResponse::class.java).toXml(writer, config, value, Optional.ofNullable(tagName).orElse("iHS-mes"))
        } else if (value is AppVersionResponse) {
            config.getTypeAdapter(AppVersionResponse::class.java).toXml(writer, config, value, Optional.ofNullable(tagName).orElse("omo-app-versions"))
        } else if (value is LoginResponse) {
            config.getTypeAdapter(LoginResponse::class.java).toXml(writer, config, value, Optional.ofNullable(tagName).orElse("MA001Res"))
        } else if (value is OCNMaintenanceResponse) {
            config.getTypeAdapter(OCNMaintenanceResponse::class.java).toXml(writer, config, value, Optional.ofNullable(tagName).orElse("rdf:RDF"))
        } else if (value is AdsResponse) {
            config.getTypeAdapter(AdsResponse::class.java).toXml(writer, config, value, Optional.ofNullable(tagName).orElse("omo-ad-banners"))
        } else if (value is BaseResponse) {
            config.getTypeAdapter(BaseResponse::class.java).toXml(writer, config, value, Optional.ofNullable(tagName).orElse("baseResponse"))
        } else {
            throw IOException("Don't know how to write the element of type $value as XML. Most likely you have forgotten to register for this type with @ElementNameMatcher when resolving polymorphism.")
        }
    }
}
