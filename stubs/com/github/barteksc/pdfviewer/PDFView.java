// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc, not served by a Maven registry).
// It hands the document (a stream, copied to a temporary file in the cache while it renders) to
// android.graphics.pdf.PdfRenderer and shows the first page as an image; when the renderer can't
// open it (or has no native library, as under Robolectric) nothing is shown, as the real view
// shows nothing after a load error.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PDFView extends ImageView {
    private static final String TAG = PDFView.class.getSimpleName();

    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    private void load(InputStream stream) {
        File file = null;
        try (InputStream in = stream) {
            file = File.createTempFile("pdf", null, getContext().getCacheDir());
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                pageCount = renderer.getPageCount();
                if (pageCount > 0) {
                    try (PdfRenderer.Page page = renderer.openPage(0)) {
                        int width = Math.max(1, getResources().getDisplayMetrics().widthPixels);
                        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        setImageBitmap(bitmap);
                    }
                }
            }
        } catch (Throwable t) {
            Log.e(TAG, "Cannot load the document", t);
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }

    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public void load() {
            PDFView.this.load(stream);
        }
    }
}
