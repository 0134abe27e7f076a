/*
 * Robolectric smoke test that builds the home activity through its full lifecycle and checks what
 * the first screen shows. It checks the action bar title, that the back icon is hidden, the two
 * tab labels in order and the ten collections in the list.
 */
package com.zaldetia.mind.tricks;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher screen opens the bundled riddles and shows the toolbar, the two tabs and the
 * ten collections. This is also how the app is started here: `mvn -B test -Dtest=StartTest`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTitleTabsAndTenCollections() {
        // setup() runs create, start and resume, so the views and adapters are in place before
        // they are read.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals("Mind Tricks & Riddles", activity.getSupportActionBar().getTitle().toString());
        // The home screen is the root, so its back icon is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.ivBack).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Tricks", tabs.getTabAt(0).getText().toString());
        assertEquals("Favourites", tabs.getTabAt(1).getText().toString());
        RecyclerView collections = activity.findViewById(R.id.recyclerView);
        // The ten collections must come from the bundled data, since nothing is loaded from
        // outside here.
        assertEquals(10, collections.getAdapter().getItemCount());
    }
}
