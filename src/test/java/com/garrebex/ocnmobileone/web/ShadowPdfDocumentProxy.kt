// Stand-in (tests only) for the native PDF library that Robolectric lacks; see the class comment.
package com.garrebex.ocnmobileone.web

import android.graphics.Bitmap
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfDocumentProxy
import android.graphics.pdf.PdfProcessor
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * Stands in (tests only) for the native PDF library behind android.graphics.pdf.PdfRenderer, which
 * Robolectric does not ship: PdfDocumentProxy's native methods. A document is known by its page
 * sizes, read from its page objects (`/Type /Page` with a `/MediaBox`); rendering draws nothing
 * into the page bitmaps. See [ShadowPdfProcessor] for how a document is opened.
 */
@Implements(className = "android.graphics.pdf.PdfDocumentProxy", isInAndroidSdk = false)
class ShadowPdfDocumentProxy {

    @RealObject
    private lateinit var realProxy: PdfDocumentProxy

    private fun pages(): List<IntArray> = documents.getValue(realProxy.pdfDocPtr)

    @Implementation
    fun getPageWidth(index: Int): Int = pages()[index][0]

    @Implementation
    fun getPageHeight(index: Int): Int = pages()[index][1]

    @Implementation
    fun render(
        pageNum: Int, bitmap: Bitmap, clipLeft: Int, clipTop: Int, clipRight: Int, clipBottom: Int,
        transform: FloatArray?, renderMode: Int, showAnnotTypes: Int, renderFormFields: Boolean
    ): Boolean = pageNum in pages().indices

    @Implementation
    fun destroy() {
        documents.remove(realProxy.pdfDocPtr)
    }

    companion object {
        private val documents = mutableMapOf<Long, List<IntArray>>()
        private var nextPointer = 1L
        private val PAGE =
            Regex("""/Type\s*/Page(?!s)[^>]*?/MediaBox\s*\[\s*([\d.]+)\s+([\d.]+)\s+([\d.]+)\s+([\d.]+)\s*]""")

        /** Opens a document from its bytes, as the native createFromFd does from a descriptor. */
        fun open(bytes: ByteArray): PdfDocumentProxy {
            val text = String(bytes, Charsets.ISO_8859_1)
            if (!text.startsWith("%PDF-")) throw IOException("Unable to load the document!")
            val pages = PAGE.findAll(text).map { match ->
                val (x0, y0, x1, y1) = match.destructured
                intArrayOf((x1.toFloat() - x0.toFloat()).toInt(), (y1.toFloat() - y0.toFloat()).toInt())
            }.toList()
            val pointer = nextPointer++
            documents[pointer] = pages
            return ReflectionHelpers.callConstructor(
                PdfDocumentProxy::class.java,
                ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, pointer),
                ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, pages.size)
            )
        }
    }
}

/**
 * Stands in (tests only) for the part of PdfProcessor.create that hands the raw descriptor to the
 * native library: Robolectric's ParcelFileDescriptor cannot detach its descriptor. The document is
 * read through the descriptor instead (left open: PdfRenderer owns and closes it).
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class ShadowPdfProcessor {

    @RealObject
    private lateinit var realProcessor: PdfProcessor

    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        val bytes = FileInputStream(input.fileDescriptor).readBytes()
        ReflectionHelpers.setField(realProcessor, "mPdfDocument", ShadowPdfDocumentProxy.open(bytes))
    }
}
