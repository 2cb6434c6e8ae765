/*
 * Checks that each row's title is drawn in the font downloaded for that row. It covers the preview
 * file written for each key and a font the server lacks, which leaves only its own row alone. It
 * also covers a rebind that reuses the font without a second download, and a late download that
 * must not overwrite a row recycled for another position.
 */
package com.prinerex.customifont.ifont.ui.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinerex.customifont.ifont.AppTestBase;
import com.prinerex.customifont.ifont.Constant;
import com.prinerex.customifont.ifont.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class RowTypefaceTest extends AppTestBase {

    private String font(int position) {
        return font(row(0, position));
    }

    private static String font(View row) {
        Typeface typeface = ((TextView) row.findViewById(R.id.txt_title)).getTypeface();
        // Robolectric's shadow reports the family name a typeface was made from, here the preview
        // file's name; null means no typeface was set.
        return typeface == null ? null : shadowOf(typeface).getFontDescription().getFamilyName();
    }

    @Test
    public void eachRowTitleIsDrawnInItsOwnDownloadedFont() throws Exception {
        serveList("en", 10);
        // From here the server answers 404 for the second font.
        files.remove("/fonts/en2.zip");
        start(true);
        settleUntil("the rows' fonts", () -> "en1.ttf".equals(font(0)) && "en3.ttf".equals(font(2)));
        File preview = new File(Constant.PATH_FONT_SHARED + "preview/en1.ttf");
        // The file holds exactly the bytes of the served zip entry, renamed after the key.
        assertEquals("font en1", new String(Files.readAllBytes(preview.toPath())));
        // The font that the server does not have leaves only its row in the default font.
        assertFalse("en2.ttf".equals(font(1)));
        assertFalse(new File(Constant.PATH_FONT_SHARED + "preview/en2.ttf").exists());

        list(0).getAdapter().notifyItemChanged(0);
        // Rebinding row 0 must not start another download of en1.zip.
        settleUntil("the row bound again", () -> "en1.ttf".equals(font(0)));
        int downloads = 0;
        // With a zero timeout, takeRequest returns null once the recorded requests run out, which
        // ends the loop.
        for (RecordedRequest request; (request = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            downloads += request.getPath().equals("/fonts/en1.zip") ? 1 : 0;
        }
        assertEquals(1, downloads);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aRecycledRowKeepsItsNewFontWhenTheOldOneArrivesLate() throws Exception {
        serveList("en", 10);
        // The first font's response is held back for a second, so it arrives after the row has
        // moved on.
        files.get("/fonts/en1.zip").setHeadersDelay(1, TimeUnit.SECONDS);
        start(true);
        settleUntil("the second row's font", () -> "en2.ttf".equals(font(1)));
        RecyclerView.ViewHolder first = list(0).findViewHolderForAdapterPosition(0);
        RecyclerView.Adapter adapter = list(0).getAdapter();
        // Binds the first row's holder to position 1, as recycling would, while en1's download is
        // still pending.
        adapter.onBindViewHolder(first, 1);
        settleUntil("the first font on disk", () -> new File(Constant.PATH_FONT_SHARED + "preview/en1.ttf").exists());
        // Gives the late result time to post its work before the main looper runs it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en2.ttf", font(first.itemView));
    }
}
