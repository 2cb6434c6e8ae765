/*
 * Checks the font detail opened by tapping a row: its two pages and Back to the list. It also
 * covers downloading the package with progress, then handing it to the installer and opening font
 * settings. Finally it covers rebuilding after the activity is recreated and retrying after failed
 * downloads. openDetail sets up the server and opens the second row, and download taps the button
 * and waits until the whole package is saved.
 */
package com.prinerex.customifont.ifont.ui.prev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.prinerex.customifont.ifont.AppTestBase;
import com.prinerex.customifont.ifont.Constant;
import com.prinerex.customifont.ifont.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ShowFontFragmentTest extends AppTestBase {

    /**
     * 64 KiB filled with the byte 7, so the saved file can be compared byte for byte.
     */
    private final byte[] apk = new byte[64 * 1024];
    /**
     * Where the package for en2 is expected to be saved.
     */
    private final File saved = new File(Constant.PATH_FONT_SHARED + "Apk/en2.apk");

    /** Taps the second row once its font is on disk, and returns the detail. */
    private Fragment openDetail() throws Exception {
        serveList("en", 10);
        // The thumbnail bytes are read from a file relative to the working directory.
        files.put("/thumbs/en2.png", new MockResponse().setBody(new Buffer().write(
                Files.readAllBytes(Paths.get("stubs/storage/thumb.png")))));
        Arrays.fill(apk, (byte) 7);
        // Throttled to 8 KiB per 30 ms, so the 64 KiB body arrives in about eight steps over
        // roughly a quarter second, which leaves time for progress to show.
        files.put("/packages/en2.apk", new MockResponse().setBody(new Buffer().write(apk))
                .throttleBody(8 * 1024, 30, java.util.concurrent.TimeUnit.MILLISECONDS));
        start(true);
        // Waits for the row's preview font so the detail can draw its text in it.
        settleUntil("the second row's font", () -> new File(Constant.PATH_FONT_SHARED + "preview/en2.ttf").exists());
        row(0, 1).performClick();
        settleUntil("the detail", () -> detail() != null);
        return detail();
    }

    private Fragment detail() {
        return activity.getSupportFragmentManager().findFragmentByTag(ShowFontFragment.TAG_FRAGMENT_SHOW_FONT);
    }

    private View page(int position) {
        // The pages live in the detail's child fragment manager, tagged by FragmentPagerAdapter
        // with the pager id and position.
        return detail().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    private TextView download() throws Exception {
        TextView button = page(0).findViewById(R.id.txt_download);
        button.performClick();
        // A one-element array so the lambda can set it; any poll that sees "Downloading...N%"
        // marks progress as shown.
        boolean[] progress = {false};
        settleUntil("the saved package", () -> {
            progress[0] |= button.getText().toString().matches("Downloading\\.\\.\\.\\d+%");
            // Ends only when the button says "Set" and the file holds all 65536 bytes, so a partly
            // written file does not end the wait.
            return "Set".contentEquals(button.getText()) && saved.length() == apk.length;
        });
        assertTrue("progress shown", progress[0]);
        return button;
    }

    @Test
    public void detailShowsTheFontOnTwoPagesAndBackReturnsToTheList() throws Exception {
        Toolbar toolbar = openDetail().getView().findViewById(R.id.tool_bar);
        assertEquals("Font en2", toolbar.getTitle().toString());
        // All five lines on the text page show the font's name, drawn in that font.
        for (int id : new int[]{R.id.txt_title, R.id.txt_title1, R.id.txt_title2, R.id.txt_title3, R.id.txt_title4}) {
            TextView line = page(0).findViewById(id);
            assertEquals("Font en2", line.getText().toString());
            assertEquals("en2.ttf", shadowOf(line.getTypeface()).getFontDescription().getFamilyName());
        }
        ImageView thumb = page(1).findViewById(R.id.img_show_thumb);
        settleUntil("the thumbnail", () -> thumb.getDrawable() != null);

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton the toolbar holds, after which the detail must close.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settleUntil("the list again", () -> detail() == null);
        assertEquals("Font en1", text(row(0, 0), R.id.txt_title));
    }

    @Test
    public void downloadSavesThePackageThenOffersSet() throws Exception {
        openDetail();
        download();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertTrue(Arrays.equals(apk, Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void setHandsThePackageToTheInstallerThenOpensFontSettings() throws Exception {
        openDetail();
        download().performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult install = shadow.getNextStartedActivityForResult();
        // This is FileUtils.REQUEST_CODE_INSTALL, the code installApk passes.
        assertEquals(2910, install.requestCode);
        assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
        assertEquals(Uri.fromFile(saved), install.intent.getData());
        assertEquals("application/vnd.android.package-archive", install.intent.getType());
        // The newest start is the installer's: the settings wait for its result.
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());

        // Answering the installer with RESULT_OK is what makes the app open the display settings.
        shadow.receiveResult(install.intent, Activity.RESULT_OK, null);
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void detailAndTabsAreRebuiltWhenTheActivityIsRecreated() throws Exception {
        serveList("fr", 3);
        openDetail();
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // detail; the field must then point to the new instance.
        activity = controller.recreate().get();
        settleUntil("the detail again", () -> detail() != null && detail().getView() != null);
        Toolbar toolbar = detail().getView().findViewById(R.id.tool_bar);
        assertEquals("Font en2", toolbar.getTitle().toString());
        assertEquals("Font en2", text(page(0), R.id.txt_title));
        // The French list was served too, so the rebuilt second tab must load its three rows.
        settleUntil("the French tab", () -> loaded(1) == 3);
        assertEquals("Font fr1", text(row(1, 0), R.id.txt_title));
    }

    @Test
    public void failedDownloadSaysSoAndCanBeTriedAgain() throws Exception {
        openDetail();
        // put returns the response it replaces, here the throttled package, which is kept for the
        // last try.
        MockResponse package2 = files.put("/packages/en2.apk",
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        TextView button = page(0).findViewById(R.id.txt_download);
        button.performClick();
        settleUntil("the network failure", () -> "Download Fail".contentEquals(button.getText()));

        // An error page is not saved as the package.
        files.put("/packages/en2.apk", new MockResponse().setResponseCode(404).setBody("Not found"));
        int requests = server.getRequestCount();
        button.performClick();
        // Waits for the request itself, then 300 ms and an idle so the app has finished handling
        // the 404 before the checks.
        settleUntil("the error page", () -> server.getRequestCount() > requests);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download Fail", button.getText().toString());
        // The 404 body must not be written to the package path.
        assertFalse(saved.exists());

        files.put("/packages/en2.apk", package2);
        // The same button works again and completes a full download.
        download();
    }
}
