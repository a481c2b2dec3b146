package com.garrebex.ocnmobileone.ui.pdfviewer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.databinding.ActivityPdfViewerBinding
import com.garrebex.ocnmobileone.databinding.ItemPdfPageBinding
import com.garrebex.ocnmobileone.utils.constant.Extra
import com.garrebex.ocnmobileone.utils.extensions.showBackButton
import java.io.File
import timber.log.Timber

/**
 * Shows a PDF shipped in the app's assets, one page per swipe. The asset named by
 * [Extra.EXTRA_PDF_FILE_NAME] is copied to the cache (PdfRenderer needs a seekable file) and each
 * page is rendered to a bitmap when it is bound.
 */
class PdfViewerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPdfViewerBinding
    private var fileDescriptor: ParcelFileDescriptor? = null
    private var pdfRenderer: PdfRenderer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.ab.toolbar)
        showBackButton()
        supportActionBar?.title = intent.getStringExtra(Extra.EXTRA_PDF_TITLE)

        val fileName = intent.getStringExtra(Extra.EXTRA_PDF_FILE_NAME).orEmpty()
        binding.baseProgressBar.visibility = View.VISIBLE
        try {
            val renderer = openRenderer(fileName)
            pdfRenderer = renderer
            binding.pageViewPager.adapter = PdfPageAdapter(renderer)
        } catch (e: Exception) {
            // A missing or unreadable document leaves the pager empty.
            Timber.e(e, "Failed to open PDF asset: $fileName")
        }
        binding.baseProgressBar.visibility = View.GONE
    }

    private fun openRenderer(fileName: String): PdfRenderer {
        val file = File(cacheDir, fileName)
        assets.open(fileName).use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        fileDescriptor = descriptor
        return PdfRenderer(descriptor)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.pageViewPager.adapter = null
        pdfRenderer?.close()
        pdfRenderer = null
        fileDescriptor?.close()
        fileDescriptor = null
    }

    private class PdfPageAdapter(private val renderer: PdfRenderer) :
        RecyclerView.Adapter<PdfPageAdapter.PageViewHolder>() {

        class PageViewHolder(val binding: ItemPdfPageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
            PageViewHolder(ItemPdfPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = renderer.pageCount

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            holder.binding.pageImgView.setImageBitmap(renderPage(position, holder.itemView.resources.displayMetrics.widthPixels))
        }

        /**
         * Renders the page at the given width, keeping its aspect ratio, on a white background
         * (PDF pages are transparent where nothing is drawn). Only one page may be open at a time.
         */
        private fun renderPage(index: Int, targetWidth: Int): Bitmap {
            renderer.openPage(index).use { page ->
                val width = if (targetWidth > 0) targetWidth else page.width
                val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                return bitmap
            }
        }
    }
}
