// Stand-in for pdfium-android's PdfiumCore, whose renderer is a native library (libjniPdfium) that cannot load on the
// JVM. A plain stand-in, not a renderer: it reads the document with PDFBox for its real page count and page sizes and
// draws each page as a plain white page; it finds no links. Compiled over the served class of the same name (the AAR's
// classes are copied into target/classes first), with only the members android-pdf-viewer calls.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PdfiumCore {
    /** Each open document's page sizes in pixels. */
    private static final Map<PdfDocument, Size[]> PAGES = new ConcurrentHashMap<>();
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Reads the file behind the descriptor, which stays open until closeDocument, as with pdfium. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] bytes = new FileInputStream(fd.getFileDescriptor()).readAllBytes();
        PdfDocument doc = new PdfDocument();
        doc.parcelFileDescriptor = fd;
        try (PDDocument pdf = Loader.loadPDF(bytes, password == null ? "" : password)) {
            Size[] sizes = new Size[pdf.getNumberOfPages()];
            for (int i = 0; i < sizes.length; i++) {
                PDPage page = pdf.getPage(i);
                PDRectangle box = page.getCropBox();
                boolean turned = page.getRotation() % 180 != 0;
                sizes[i] = new Size(px(turned ? box.getHeight() : box.getWidth()), px(turned ? box.getWidth() : box.getHeight()));
            }
            PAGES.put(doc, sizes);
        }
        return doc;
    }

    private int px(float points) {
        return (int) (points * dpi / 72);
    }

    public int getPageCount(PdfDocument doc) {
        return PAGES.get(doc).length;
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.mNativePagesPtr.put(pageIndex, (long) pageIndex);
        return pageIndex;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        return PAGES.get(doc)[index];
    }

    /** The page's part comes out as plain white paper. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY,
                                 boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    public void closeDocument(PdfDocument doc) {
        PAGES.remove(doc);
        try {
            doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
    }
}
