/*
 * Hosts the main screen, a two-tab pager with the tricks list and the favourites, and a toolbar
 * button that opens a picker of app actions. The pager reports page changes here, and the selected
 * page's fragment is told to reload its data. The same reload runs when the activity comes back
 * into view. The picker's rows are built once in initializeControls, and the position chosen in
 * the dialog comes back through onSelected, which maps it to an action.
 */
package com.zaldetia.mind.tricks;

import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.zaldetia.mind.tricks.adapter.ViewPagerAdapter;
import com.zaldetia.mind.tricks.base.ToolbarActivity;
import com.zaldetia.mind.tricks.dialog.PickerDialogFragment;
import com.zaldetia.mind.tricks.entity.Item;
import com.zaldetia.mind.tricks.fragments.FavouritesFragment;
import com.zaldetia.mind.tricks.fragments.HomeFragment;
import com.zaldetia.mind.tricks.utils.Utils;
import com.zaldetia.mind.tricks.view.AccordionTransformer;

import java.util.ArrayList;

public class HomeActivity extends ToolbarActivity implements ViewPager.OnPageChangeListener, PickerDialogFragment.PickerSelectionListener {

    /**
     * Position of the last selected page, where 0 means the tricks tab and any other value means
     * favourites; onRestart reads it to pick which fragment to refresh.
     */
    private int index = 0;
    /**
     * Rows shown in the picker dialog, in the order onSelected's switch expects; inserting or
     * reordering an entry shifts which action each row triggers.
     */
    private ArrayList<Item> items = new ArrayList<>();
    private HomeFragment homeFragment;
    private FavouritesFragment favouritesFragment;

    @Override
    public void initializeControls() {
        // Both flags are set before super.initializeControls, so they are already in place while
        // the base initializer runs.
        super.shouldLoadFullScreen = true;
        super.shouldLoadInApp = true;
        super.initializeControls();

        // Kept in fields so onPageSelected and onRestart call updateData on the same instances
        // that the adapter shows.
        homeFragment = new HomeFragment();
        favouritesFragment = new FavouritesFragment();

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls fixes the page positions: tricks at 0 and favourites at
        // 1, which the index checks below rely on.
        adapter.addFragment(homeFragment, getString(R.string.tricks));
        adapter.addFragment(favouritesFragment, getString(R.string.favourits));

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(this);
        viewPager.setPageTransformer(true, new AccordionTransformer());

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);


        index = 0;
        items.add(new Item(getString(R.string.lbl_remove_ads), R.drawable.ic_donate));
        items.add(new Item(getString(R.string.lbl_rate), R.drawable.ic_rate));
        items.add(new Item(getString(R.string.lbl_share), R.drawable.ic_share));
        items.add(new Item(getString(R.string.lbl_report), R.drawable.ic_problem));
        items.add(new Item(getString(R.string.lbl_more), R.drawable.ic_more));

    }

    @Override
    protected void attachListeners() {
        super.attachListeners();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        index = position;
        // Only the fragment of the newly selected page is refreshed; for example, position 1 goes
        // to favouritesFragment. The null checks cover a call made before initializeControls has
        // created the fragments.
        if (index == 0) {
            if (homeFragment != null) {
                homeFragment.updateData();
            }
        } else {
            if (favouritesFragment != null) {
                favouritesFragment.updateData();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onRestart() {
        // On return from another activity, such as the detail screen, only the current tab's
        // fragment reloads, using the index kept by onPageSelected, before super.onRestart runs.
        if (index == 0) {
            if (homeFragment != null) {
                homeFragment.updateData();
            }
        } else {
            if (favouritesFragment != null) {
                favouritesFragment.updateData();
            }
        }
        super.onRestart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_home, menu);
        MenuItem pickerItem = menu.findItem(R.id.menu_item_notification);
        // The picker opens from an ImageView inside the menu item's action view, so the click
        // listener is set on that view directly; if the layout has no such view, no listener is
        // attached.
        ImageView imageView = pickerItem.getActionView().findViewById(R.id.ivRefresh);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The dialog gets the items list and this activity as its selection
                        // listener, so the chosen row comes back through onSelected; any exception
                        // while creating or showing it is only printed.
                        PickerDialogFragment dialog = new PickerDialogFragment(AppController.getInstance().getContext(), items, HomeActivity.this);
                        dialog.show(getSupportFragmentManager(), "DialogLocked");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.app_name;
    }

    @Override
    public void onSelected(DialogFragment dialog, int position) {
        // The position is the index into items; for example, tapping the third row (share) gives
        // 2, which builds a message ending in a store link for this app's package name and passes
        // it to the share helper. Any position outside 0 to 4 does nothing.
        switch (position) {
            case 0:
                startSingleCategoryInApp();
                break;
            case 1:
                Utils.openRateUs(AppController.getInstance().getContext());
                break;
            case 2:
                String shareMessage = "I found this beautiful Mind Tricks & Riddles.\nDownload this beautiful Application for free.\n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName();
                Utils.shareTextUrl(AppController.getInstance().getContext(), shareMessage);
                break;
            case 3:
                Utils.sendEmail(AppController.getInstance().getContext(), "feedback@app-support.example");
                break;
            case 4:
                Utils.openWebsite(AppController.getInstance().getContext(), "https://play.google.com/store/apps/developer?id=Sample+Studio");
                break;
        }
    }
}
