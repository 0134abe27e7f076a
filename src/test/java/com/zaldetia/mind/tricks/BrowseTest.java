/*
 * Each test starts HomeActivity under Robolectric and follows the screens by tapping rows, taking
 * the intent each tap records and building the next activity from it. Views are read back by id,
 * and the shared DatabaseAccess is checked directly. The last two tests call the database alone.
 */
package com.zaldetia.mind.tricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldetia.mind.tricks.database.DatabaseAccess;
import com.zaldetia.mind.tricks.entity.Trick;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Browsing the collections, their tricks and the favourites as a user taps through them from the
 * start screen, and the database rules they rest on. The bundled riddles have ids 1, 2 and 100 in collection 1, and 101, 102 and 200 in
 * collection 2, all with fav 0.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Taken from the running application, so each test reads and writes the same database that the
     * screens use.
     */
    private final DatabaseAccess db = AppController.getInstance().getDatabaseAccess();

    /** The open database outlives each test's application, so the flags are put back. */
    @After
    public void unfavouriteAll() {
        // getQuotesList returns all six riddles, so every flag goes back to 0.
        for (Trick trick : db.getQuotesList()) {
            db.markFavOrUnFav(trick.getId(), 0);
        }
    }

    @Test
    public void collectionListsItsRangeAndBackArrowClosesIt() {
        TricksListActivity list = openCollection(Robolectric.buildActivity(HomeActivity.class).setup().get(), 0).get();

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Collection position 0 holds ids 1, 2 and 100, hence three rows.
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals("Puzzle # 1", text(first, R.id.tvTrickTitle));
        assertEquals("What has keys but can't open a single lock?", text(first, R.id.tvDescription));
        assertEquals(View.GONE, first.findViewById(R.id.ivFavourite).getVisibility());
        // Row 2 reads Puzzle # 100, not 3, because titles show the riddle id rather than the row
        // position.
        assertEquals("Puzzle # 100", text(row(rows, 2), R.id.tvTrickTitle));

        View back = list.findViewById(R.id.ivBack);
        // The list screen is expected to show the back arrow, and its click finishes the screen
        // through ToolbarActivity.onClick.
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void trickOpensAtTheTappedRowAndSwipesThroughTheList() {
        TricksDetailActivity detail = openTrick(openCollection(Robolectric.buildActivity(HomeActivity.class).setup().get(), 0).get(), 1).get();

        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Tapping row 1 opens the pager at item 1, which is riddle id 2.
        assertEquals(1, pager.getCurrentItem());
        // Looked up by title because a pager's child order need not match page positions.
        View page = page(pager, "Puzzle # 2");
        assertEquals("The more of them you take, the more you leave behind. What are they?", text(page, R.id.tvDescription));
        assertEquals(View.GONE, page.findViewById(R.id.ivFavourite).getVisibility());
        assertEquals("Add to Favourites", text(page, R.id.btnFavourite));

        // Item 2 is already built, since a ViewPager keeps one page on each side of the current
        // one by default.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("What gets wetter the more it dries?", text(page(pager, "Puzzle # 100"), R.id.tvDescription));
    }

    @Test
    public void showAnswerOpensDialogClosedWithOk() {
        // Collection position 1, row 0, is riddle 101.
        TricksDetailActivity detail = openTrick(openCollection(Robolectric.buildActivity(HomeActivity.class).setup().get(), 1).get(), 0).get();

        page(detail.findViewById(R.id.viewPager), "Puzzle # 101").findViewById(R.id.btnShowAnswer).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Puzzle # 101", shadowOf(dialog).getTitle().toString());
        // The message is the label, a line break and then the answer.
        assertEquals("Answer : \nA bottle.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissal runs through the main looper, so the looper is drained before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void favouriteButtonTogglesFlagAndTheListShowsItOnReturn() {
        ActivityController<TricksListActivity> list = openCollection(Robolectric.buildActivity(HomeActivity.class).setup().get(), 0);
        ActivityController<TricksDetailActivity> detail = openTrick(list.get(), 0);
        View page = page(detail.get().findViewById(R.id.viewPager), "Puzzle # 1");
        View button = page.findViewById(R.id.btnFavourite);

        button.performClick();
        assertEquals("Added in the Favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivFavourite).getVisibility());
        assertEquals("Remove from Favourites", text(page, R.id.btnFavourite));
        // The first favourite is the tapped riddle, id 1.
        assertEquals(1, db.getFavouriteList().get(0).getId());

        // The detail screen is closed and the list is cycled through restart to resume, which is
        // where the list is expected to reload the flag into its row icon.
        detail.pause().stop().destroy();
        list.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, row(list.get().findViewById(R.id.recyclerView), 0).findViewById(R.id.ivFavourite).getVisibility());

        // The same button, kept after its screen was destroyed, flips the flag back to 0.
        button.performClick();
        assertEquals("Removed from Favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.ivFavourite).getVisibility());
        assertEquals("Add to Favourites", text(page, R.id.btnFavourite));
        assertTrue(db.getFavouriteList().isEmpty());
    }

    @Test
    public void favouritesTabListsFavouritesOrSaysNoneAndOpensTheTrick() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The pager's second child is taken as the favourites page, matching tab 1.
        View favourites = ((ViewPager) home.findViewById(R.id.viewPager)).getChildAt(1);
        TabLayout tabs = home.findViewById(R.id.tabLayout);

        tabs.getTabAt(1).select();
        // There are no favourites yet, so the empty-state text shows.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tvNoItemFound).getVisibility());

        // Flagged straight in the database, so only the restart below makes the tab reload it.
        db.markFavOrUnFav(102, 1);
        controller.pause().stop().restart().start().resume();
        RecyclerView rows = favourites.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, favourites.findViewById(R.id.tvNoItemFound).getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());

        row(rows, 0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Built from the recorded intent, because Robolectric only records the start.
        TricksDetailActivity detail = Robolectric.buildActivity(TricksDetailActivity.class, next).setup().get();
        assertEquals("What can travel around the world while staying in a corner?",
                text(page(detail.findViewById(R.id.viewPager), "Puzzle # 102"), R.id.tvDescription));
    }

    @Test
    public void rangesIncludeBothBoundsAndEmptyRangeGivesNoRows() {
        // Both bounds are kept, and a range may cross collections: 100 ends the first collection
        // and 101 starts the second.
        assertEquals("[100, 101]", ids(db.getQuotesRangeList(100, 101)));
        // No ids lie between 201 and 300, so the list is empty rather than null.
        assertTrue(db.getQuotesRangeList(201, 300).isEmpty());
    }

    @Test
    public void favouritesHoldOnlyFlagOneAndUnknownIdChangesNothing() {
        // Id 999 has no row, so the call reports 0 and nothing changes.
        assertEquals(0, db.markFavOrUnFav(999, 1));
        db.markFavOrUnFav(1, 1);
        // Only flag 1 is listed, so riddle 2 with flag 2 is left out.
        db.markFavOrUnFav(2, 2);
        assertEquals("[1]", ids(db.getFavouriteList()));
    }

    private static ActivityController<TricksListActivity> openCollection(HomeActivity home, int position) {
        row(home.findViewById(R.id.recyclerView), position).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Robolectric records the started intent without launching it, so the next screen is built
        // here from that intent after its target class is checked.
        assertEquals(TricksListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TricksListActivity.class, next).setup();
    }

    private static ActivityController<TricksDetailActivity> openTrick(TricksListActivity list, int position) {
        row(list.findViewById(R.id.recyclerView), position).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TricksDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TricksDetailActivity.class, next).setup();
    }

    private static View row(RecyclerView rows, int position) {
        // Drains posted layout work so the view holder exists; otherwise
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The pager's page whose title is the given one. */
    private static View page(ViewGroup pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (title.equals(text(pager.getChildAt(i), R.id.tvTrickTitle))) {
                return pager.getChildAt(i);
            }
        }
        // Fails the test and names the missing title.
        throw new AssertionError("no page " + title);
    }

    private static String text(View view, int id) {
        // Assumes the id names a TextView; any other view type throws ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String ids(ArrayList<Trick> tricks) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Trick trick : tricks) {
            ids.add(trick.getId());
        }
        // ArrayList.toString gives the "[100, 101]" form that the tests compare.
        return ids.toString();
    }
}
