/*
 * Launches the app with its storage permission granted and prints a transcript: the permissions
 * asked for, the tab titles, and each loaded row of the open tab with its locale, size and
 * typeface. It then scrolls to the end three times and prints the row count after each scroll.
 * Waits are fixed durations rather than conditions. It does not extend AppTestBase, so no local
 * server is started, and the base URLs come from the storage.url property if the JVM has one,
 * otherwise from the defaults.
 */
package com.prinerex.customifont.ifont;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prinerex.customifont.ifont.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start, not a test (the test command does not run it): Robolectric hosts the app. It launches
 * MainActivity from the manifest, allows the storage permission as a user would, runs the main looper
 * until the screen settles and prints what the screen shows. tools/start.sh runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("asked for: " + String.join(", ", request.requestedPermissions));
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // The zero-filled array answers PERMISSION_GRANTED for every permission, and the grant
        // above makes later checks agree.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        // Gives the list six seconds to download, unpack and show its first page.
        settle(6000);

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("tabs: " + titles);

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // FragmentPagerAdapter tags the pager's fragments "android:switcher:<pager
        // id>:<position>".
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Subtracts the load-more footer, so a list that failed to load shows 0.
        int loaded = list.getAdapter().getItemCount() - 1;
        System.out.println("open tab: " + tabs.getTabAt(pager.getCurrentItem()).getText() + ", rows loaded: " + loaded);
        for (int i = 0; i < loaded; i++) {
            list.scrollToPosition(i);
            // Gives the row's font download time to finish before its typeface is read.
            settle(300);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.txt_title);
            Typeface typeface = title.getTypeface();
            // Robolectric's shadow keeps the family name the typeface was made from, which for a
            // file font is the file name, such as "en1.ttf" in the tests.
            System.out.println("  " + title.getText() + " | " + text(row, R.id.txt_locale) + " | "
                    + text(row, R.id.txt_size) + " | font: "
                    + (typeface == null ? "default" : shadowOf(typeface).getFontDescription().getFamilyName()));
        }
        for (int i = 0; i < 3; i++) {
            // The last adapter position is the footer; bringing it on screen asks for the next
            // page, whose rows are counted a second later.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle(1000);
            System.out.println("scrolled to the end: rows loaded: " + (list.getAdapter().getItemCount() - 1));
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
