package com.garrebex.ocnmobileone.web

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ScratchPdfTest {
    @Test
    @Config(shadows = [ShadowPdfDocumentProxy::class])
    fun scratch() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "x.pdf")
        app.assets.open("c185.pdf").use { i -> file.outputStream().use { i.copyTo(it) } }
        val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        try {
            val r = PdfRenderer(pfd)
            println("SCRATCH pages=" + r.pageCount)
            val p = r.openPage(0)
            println("SCRATCH size=" + p.width + "x" + p.height)
        } catch (e: Throwable) {
            println("SCRATCH failed"); e.printStackTrace(System.out)
        }
    }
}
