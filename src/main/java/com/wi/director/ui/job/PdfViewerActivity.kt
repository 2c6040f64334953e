/*
 * Shows one PDF from the app's document store in a PDFView under a custom action bar whose home
 * icon acts as back. The document is found through a checksum id passed in the intent, and the
 * bar's title comes from a file-name extra. Both extras are read lazily on first use.
 */
package com.wi.director.ui.job

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.wi.common.ui.BaseActivity
import com.wi.director.DirectorApp
import com.wi.director.R
import app.permission.ThemeColors
import app.util2.BitmapLoader
import com.wi.common.security.SecurityPolicy
import java.io.File

open class PdfViewerActivity : BaseActivity() {
	companion object {
		private const val PDF_DOCUMENT_CHECKSUM_ID = "pdf_document_checksum_id"
		private const val PDF_DOCUMENT_FILE_NAME = "pdf_document_file_name"
	}

	private val checksumId by lazy { intent.getStringExtra(PDF_DOCUMENT_CHECKSUM_ID) }
	private val fileName by lazy { intent.getStringExtra(PDF_DOCUMENT_FILE_NAME) }
	private val colors by lazy { ThemeColors(this) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_pdf_viewer)

		// The checksum id resolves to a path in the document store, and that file's name is passed
		// as the title.
		val file = File(DirectorApp.getInstance().getDocumentStore().getFilePath(checksumId))
		setupHomeActionBar(file.name)
		loadPdf(file)
	}

	private fun loadPdf(file: File) {
		// The document store keeps its files encrypted: the viewer reads the decrypted content.
		findViewById<PDFView>(R.id.pdfView).fromStream(SecurityPolicy.getInstance().openInputStream(file)).load()
	}

	/**
	 * Does nothing when the activity has no action bar.
	 */
	private fun setCustomActionBar(view: View, homeAsAnUp: Boolean) {
		(supportActionBar ?: return).apply {
			setDisplayShowHomeEnabled(homeAsAnUp)
			setHomeButtonEnabled(homeAsAnUp)
			setDisplayHomeAsUpEnabled(homeAsAnUp)
			setDisplayShowTitleEnabled(false)
			setDisplayShowCustomEnabled(true)
			setCustomView(view)
		}
	}

	protected open fun setupHomeActionBar(title: String?) {
		val customView = layoutInflater.inflate(R.layout.job_execution_activity_action_bar, null, false)
		setCustomActionBar(customView, true)
		// The home icon and the title text both use the theme's secondary color.
		BitmapLoader.tintDrawable(customView.findViewById<ImageView>(R.id.wi_home).drawable, colors.secondaryCColor(), true)
		val titleView = customView.findViewById<TextView>(R.id.title_text)
		titleView.setTextColor(colors.secondaryCColor())
		titleView.text = fileName
		customView.findViewById<View>(R.id.wi_home).setOnClickListener { onHomeClick(it) }
		(supportActionBar)?.apply {
			setHomeButtonEnabled(false)
			setDisplayHomeAsUpEnabled(false)
		}
	}

	private fun onHomeClick(view: View) {
		onBackPressed()
	}
}
