/*
 * Checks what the permission answer does to the tabs: allowing gives thirteen language tabs,
 * English first and Uyghur last, while denying leaves the pager without an adapter.
 */
package com.prinerex.customifont.ifont.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prinerex.customifont.ifont.AppTestBase;
import com.prinerex.customifont.ifont.R;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void allowedPermissionShowsTheThirteenLanguageTabs() {
        start(true);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // No server files are set, so every request gets a 404, and the tabs must still appear.
        assertEquals(13, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(13, tabs.getTabCount());
        assertEquals("ENGLISH", tabs.getTabAt(0).getText().toString());
        assertEquals("UYGHUR", tabs.getTabAt(12).getText().toString());
    }

    @Test
    public void deniedPermissionLeavesTheTabsClosed() {
        start(false);
        assertNull(((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter());
    }
}
