// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc, not served by a Maven registry).
// It hands the file to android.graphics.pdf.PdfRenderer and shows the first page as an image; when
// the renderer can't open the file (or has no native library, as under Robolectric) nothing is
// shown, as the real view shows nothing after a load error.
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

public class PDFView extends ImageView {
    private static final String TAG = PDFView.class.getSimpleName();

    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    private void load(File file) {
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
        } catch (Throwable t) {
            Log.e(TAG, "Cannot load " + file, t);
        }
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            PDFView.this.load(file);
        }
    }
}
