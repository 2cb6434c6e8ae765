/*
 * Checks the paged font list of a language tab. It covers the first page of ten from a downloaded
 * list, a list already on disk used without a request, further pages appended as the footer comes
 * into view, and a non-zip list reported with a toast.
 */
package com.prinerex.customifont.ifont.ui.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.prinerex.customifont.ifont.AppTestBase;
import com.prinerex.customifont.ifont.Constant;
import com.prinerex.customifont.ifont.R;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FontListTest extends AppTestBase {

    @Test
    public void tabShowsTheFirstTenFontsOfItsDownloadedList() throws Exception {
        serveList("en", 25);
        start(true);
        settleUntil("the first page", () -> loaded(0) == 10);
        View first = row(0, 0);
        assertEquals("Font en1", text(first, R.id.txt_title));
        assertEquals("en", text(first, R.id.txt_locale));
        // The first font's size is 1 × 2048 bytes, shown as "2 KB".
        assertEquals("2 KB", text(first, R.id.txt_size));
        assertEquals("Font en10", text(row(0, 9), R.id.txt_title));
        // The list zip was extracted into a folder named after it, and the entry kept its own
        // name.
        assertTrue(new File(Constant.PATH_FONT_SHARED + "font_list_en/font_list_en.xml").exists());
    }

    @Test
    public void listAlreadyOnDiskIsShownWithoutDownload() throws Exception {
        // The list as a first start left it on disk.
        File folder = new File(Constant.PATH_FONT_SHARED + "font_list_en");
        folder.mkdirs();
        // listJson still registers the font zips, so row previews can download; only the list
        // itself must not be requested.
        Files.write(new File(folder, "font_list_en.xml").toPath(), listJson("en", 12));
        start(true);
        settleUntil("the cached list", () -> loaded(0) == 10);
        // takeRequest blocks when nothing is queued, so the loop takes exactly as many requests as
        // the server has counted.
        for (int i = server.getRequestCount(); i > 0; i--) {
            RecordedRequest request = server.takeRequest();
            assertTrue(request.getPath(), !request.getPath().startsWith("/font_list_en"));
        }
    }

    @Test
    public void reachingTheEndAppendsTheNextPageOfTheSameTabsList() throws Exception {
        serveList("en", 25);
        serveList("fr", 12);
        start(true);
        settleUntil("the first page", () -> loaded(0) == 10);
        // Position 10 is the footer once ten rows are loaded, and showing it loads rows 11 to 20.
        row(0, 10);
        settleUntil("rows 11-20", () -> loaded(0) == 20);
        assertEquals("Font en20", text(row(0, 19), R.id.txt_title));
        row(0, 20);
        // 25 is not a multiple of ten, so the last page holds five rows.
        settleUntil("rows 21-25", () -> loaded(0) == 25);
        assertEquals("Font en25", text(row(0, 24), R.id.txt_title));

        // The test treats the second tab as the French one. The pager keeps it next to the first
        // tab, so its list loads as well.
        settleUntil("the French page", () -> loaded(1) == 10);
        row(1, 10);
        settleUntil("the French 11-12", () -> loaded(1) == 12);
        assertEquals("Font fr12", text(row(1, 11), R.id.txt_title));
    }

    @Test
    public void listThatIsNotAZipShowsAnError() throws Exception {
        // A 200 response whose body is not a zip, so no entry can be read from it.
        files.put("/font_list_en.zip", new MockResponse().setBody("<html>not found</html>"));
        start(true);
        settleUntil("an error", () -> ShadowToast.getTextOfLatestToast() != null);
        // Only the footer is left in the list.
        assertEquals(0, loaded(0));
    }
}
