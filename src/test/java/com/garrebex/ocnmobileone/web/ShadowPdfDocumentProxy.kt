package com.garrebex.ocnmobileone.web

import android.graphics.Bitmap
import android.graphics.pdf.PdfDocumentProxy
import android.graphics.pdf.models.jni.LoadPdfResult
import android.graphics.pdf.models.jni.PdfStatus
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * Stands in (tests only) for the native PDF library behind android.graphics.pdf.PdfRenderer, which
 * Robolectric does not ship: PdfDocumentProxy's native methods. It reads the document's page
 * objects (`/Type /Page` and their `/MediaBox`) from the file descriptor PdfRenderer hands over and
 * draws nothing into the page bitmaps.
 */
@Implements(className = "android.graphics.pdf.PdfDocumentProxy", isInAndroidSdk = false)
class ShadowPdfDocumentProxy {

    @RealObject
    private lateinit var realProxy: PdfDocumentProxy

    private fun pageSize(index: Int): IntArray = documents.getValue(realProxy.pdfDocPtr)[index]

    @Implementation
    fun getPageWidth(index: Int): Int = pageSize(index)[0]

    @Implementation
    fun getPageHeight(index: Int): Int = pageSize(index)[1]

    @Implementation
    fun render(
        pageNum: Int, bitmap: Bitmap, clipLeft: Int, clipTop: Int, clipRight: Int, clipBottom: Int,
        transform: FloatArray?, renderMode: Int, showAnnotTypes: Int, renderFormFields: Boolean
    ): Boolean = pageNum in documents.getValue(realProxy.pdfDocPtr).indices

    @Implementation
    fun destroy() {
        documents.remove(realProxy.pdfDocPtr)
    }

    companion object {
        private val documents = mutableMapOf<Long, List<IntArray>>()
        private var nextPointer = 1L
        private val PAGE = Regex("""/Type\s*/Page(?!s)[^>]*?/MediaBox\s*\[\s*([\d.]+)\s+([\d.]+)\s+([\d.]+)\s+([\d.]+)\s*]""")

        @JvmStatic
        @Implementation
        fun createFromFd(fd: Int, password: String?): LoadPdfResult {
            val bytes = File("/proc/self/fd/$fd").readBytes()
            val text = String(bytes, Charsets.ISO_8859_1)
            if (!text.startsWith("%PDF-")) {
                return LoadPdfResult(PdfStatus.PDF_ERROR.number, null, 0f)
            }
            val pages = PAGE.findAll(text).map { match ->
                val (x0, y0, x1, y1) = match.destructured
                intArrayOf((x1.toFloat() - x0.toFloat()).toInt(), (y1.toFloat() - y0.toFloat()).toInt())
            }.toList()
            val pointer = nextPointer++
            documents[pointer] = pages
            val proxy = ReflectionHelpers.callConstructor(
                PdfDocumentProxy::class.java,
                ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, pointer),
                ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, pages.size)
            )
            return LoadPdfResult(PdfStatus.LOADED.number, proxy, bytes.size / 1024f)
        }
    }
}
