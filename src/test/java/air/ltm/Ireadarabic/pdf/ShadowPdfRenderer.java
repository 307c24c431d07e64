// Stand-in for the platform PDF renderer under Robolectric (android.graphics.pdf.PdfRenderer runs on
// the Android-only pdfium library): it reads the document's pages and their sizes from the file, and
// renders each page as a blank sheet of its size. Registered in robolectric.properties.
package air.ltm.Ireadarabic.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The negative lookahead stops "/Type /Pages", the node of the page tree, from matching, so
     * each match is one page object.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    /**
     * The four captured numbers are lower-left x, lower-left y, upper-right x and upper-right y.
     * Width is group 3 minus group 1, and height is group 4 minus group 2.
     */
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    @RealObject
    private PdfRenderer real;
    /** Each page's width and height, in points. */
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String text;
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            // ISO-8859-1 maps each byte to exactly one char, so binary streams decode without
            // error and string offsets equal byte offsets.
            text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        if (!text.startsWith("%PDF")) throw new IOException("not a PDF document");
        Matcher page = PAGE.matcher(text);
        // 612 by 792 points is the starting size. A page whose object has no MediaBox takes the
        // size of the page found before it, because size is carried from one loop pass to the
        // next.
        int[] size = {612, 792};
        while (page.find()) {
            // The box search covers only this page's object, from the nearest "<<" before the
            // match to the next "endobj", or to the end of the text if there is none. Example: a
            // box of [0 0 595.3 841.9] gives 595 by 841, because the cast to int truncates.
            int start = Math.max(0, text.lastIndexOf("<<", page.start()));
            int end = text.indexOf("endobj", page.end());
            Matcher box = MEDIA_BOX.matcher(text).region(start, end < 0 ? text.length() : end);
            if (box.find()) {
                size = new int[]{(int) (Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1))),
                        (int) (Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)))};
            }
            // Several pages can share one array. That is fine here because openPage only reads
            // from it.
            pages.add(size);
        }
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= pages.size()) throw new IllegalArgumentException("Invalid page index");
        // Creates the page through its (renderer, index) constructor, which ShadowPage replaces
        // with one that does nothing. Its size is then copied from the parsed list.
        PdfRenderer.Page page = Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[]{PdfRenderer.class, int.class}, new Object[]{real, index});
        ShadowPage shadow = Shadow.extract(page);
        shadow.width = pages.get(index)[0];
        shadow.height = pages.get(index)[1];
        return page;
    }

    @Implementation
    protected void close() {
        // After close, getPageCount returns 0 and openPage throws for every index.
        pages.clear();
    }

    /** A page: its size; rendering leaves the bitmap as the caller prepared it. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        /**
         * Width and height are set by openPage right after the page is built, and are returned by
         * getWidth and getHeight.
         */
        int width;
        int height;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return width;
        }

        @Implementation
        protected int getHeight() {
            return height;
        }

        /**
         * Draws nothing, so the destination bitmap keeps what the caller put in it.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
