/*
 * Base for the UI tests. Each test fills files with the responses it needs, then calls start to
 * launch MainActivity with the permission allowed or denied. It then polls with settleUntil and
 * reads rows through list, loaded, row and text. startServer and stopServer run around every test:
 * they start the server, empty the font folder and point both API clients at the server through
 * the storage.url property.
 */
package com.prinerex.customifont.ifont;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinerex.customifont.ifont.ui.main.MainActivity;
import com.prinerex.customifont.ifont.utils.RetrofitUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app as a user would, against a MockWebServer that stands for the storage server and
 * answers the paths put in {@link #files}, and 404 for any other.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final MockWebServer server = new MockWebServer();
    /**
     * Keyed by path without the query and with a leading "/". Tests may change it while the app
     * runs, because the dispatcher reads it on each request.
     */
    protected final Map<String, MockResponse> files = new HashMap<>();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops any query, so "/font_list_en.zip?v=1" is served as "/font_list_en.zip".
                MockResponse response = files.get(request.getPath().split("\\?")[0]);
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Without this, lists, previews and packages left by an earlier test would be shown
        // without any request.
        deleteAll(new File(Constant.PATH_FONT_SHARED));
        // Set before any test launches the activity, because RetrofitUtils reads the property on
        // each call; server.url("/") ends in "/" as Retrofit requires.
        System.setProperty(RetrofitUtils.STORAGE_URL, server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        // Cleared so a later run without a server uses the default base URLs again.
        System.clearProperty(RetrofitUtils.STORAGE_URL);
        server.shutdown();
    }

    /** Serves font_list_xx.zip with count fonts, and each font's zip, whose file holds "font xx.i". */
    protected void serveList(String locale, int count) throws IOException {
        // The list zip's single entry is the JSON, named as the app extracts it; listJson also
        // registers one font zip for each entry.
        files.put("/font_list_" + locale + ".zip", zip("font_list_" + locale + ".xml", listJson(locale, count)));
    }

    protected byte[] listJson(String locale, int count) throws IOException {
        // For locale "en" and count 2 this builds {"infos":[{"name":"Font
        // en1","locale":"en","size":2048,...},{"name":"Font en2",...,"size":4096,...}]}. Each
        // entry carries absolute server URLs for its font zip, thumbnail and package.
        StringBuilder json = new StringBuilder("{\"infos\":[");
        for (int i = 1; i <= count; i++) {
            String key = locale + i;
            json.append(i > 1 ? "," : "").append("{\"name\":\"Font ").append(key).append("\",\"locale\":\"")
                    .append(locale).append("\",\"size\":").append(i * 2048).append(",\"purl\":\"")
                    .append(server.url("/fonts/" + key + ".zip")).append("\",\"thumburl\":\"")
                    .append(server.url("/thumbs/" + key + ".png")).append("\",\"url\":\"")
                    .append(server.url("/packages/" + key + ".apk")).append("\"}");
            // Only the font zips are served here; thumbnails and packages get 404 unless a test
            // adds them.
            files.put("/fonts/" + key + ".zip", zip(key + ".ttf", ("font " + key).getBytes()));
        }
        return json.append("]}").toString().getBytes();
    }

    protected static MockResponse zip(String name, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(data);
        }
        // The try closes the zip before the bytes are read, because closing writes the archive's
        // central directory.
        return new MockResponse().setBody(new Buffer().write(bytes.toByteArray()));
    }

    /** Launches MainActivity and answers its permission request. */
    protected void start(boolean allow) {
        // setup runs create, start and resume, during which MainActivity asks for its permissions;
        // if it asks for none, the null request makes the next line throw.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so in the allowed case
        // every permission is answered as granted.
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            // Granting on the shadow application makes later permission checks pass too, not only
            // this callback.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs whatever the callback posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void deleteAll(File file) {
        // listFiles returns null for a plain file or a path that does not exist, which ends the
        // recursion. Children are deleted first because a folder must be empty before it can be
        // deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /** Runs the main looper while network and disk work finish, until the condition holds. */
    protected static void settleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Waits ten seconds at most. Network and disk work run on their own threads, so each pass
        // idles the main looper and then sleeps 20 ms to let them progress and post their results.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle after the deadline gives a late result one more chance to arrive before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, condition.getAsBoolean());
    }

    protected RecyclerView list(int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". A page has
        // a view only while the pager keeps it, and the tests rely on that for tabs 0 and 1.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab)
                .getView().findViewById(R.id.recycler_view);
    }

    /** How many rows a tab's list has loaded (its adapter adds the load-more footer). */
    protected int loaded(int tab) {
        // With 10 rows loaded the adapter counts 11; with none it counts 1, so this returns 0.
        return list(tab).getAdapter().getItemCount() - 1;
    }

    /** Scrolls a tab's list to the row and returns the row's view. */
    protected View row(int tab, int position) {
        RecyclerView list = list(tab);
        // The row must be laid out before its holder can be found. The idle lets the scroll, and
        // any load it starts, proceed; a row that was not laid out makes this throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
