/*
 * Shows a list of tricks as swipeable cards, starting at a chosen position, with both read from
 * GetterSetter, where TricksListActivity places them before opening this screen. Each card shows a
 * numbered title and the text, plus buttons to show the answer in an alert, share the text, and
 * toggle the favourite flag. A favourite toggle writes to the database and updates the Trick
 * object held in the shared list. A static helper configures the pager for the card look.
 */
package com.zaldetia.mind.tricks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaldetia.mind.tricks.base.ToolbarActivity;
import com.zaldetia.mind.tricks.entity.Trick;
import com.zaldetia.mind.tricks.inrfc.Interfaces;
import com.zaldetia.mind.tricks.utils.DialogUtil;
import com.zaldetia.mind.tricks.utils.GetterSetter;
import com.zaldetia.mind.tricks.utils.Utils;
import com.zaldetia.mind.tricks.view.CardViewPagerTransformer;

import java.util.ArrayList;

public class TricksDetailActivity extends ToolbarActivity implements Interfaces.onRecyclerViewItemClick {

    @Override
    public void initializeControls() {
        super.initializeControls();
        ivBack.setVisibility(View.VISIBLE);
        // The list and the position must be stored together, because the position indexes into
        // this exact list.
        ArrayList<Trick> arrayList = GetterSetter.getTricksList();
        int position = GetterSetter.getTrickPosition();
        ViewPager viewPager = findViewById(R.id.viewPager);
        setupViewPager(viewPager);
        viewPager.setAdapter(new TrickPagerAdapter(this, arrayList));
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Static and depends only on the pager, so it can configure any pager for the card look: page
     * margin, offscreen limit and transformer.
     */
    public static void setupViewPager(ViewPager viewPager) {
        int cardSpacing = viewPager.getContext().getResources().getDimensionPixelOffset(R.dimen.page_adapter_spacing_card);
        viewPager.setPageMargin(cardSpacing);
        // Keeps three pages on each side of the current one alive, so swiping to nearby cards does
        // not inflate them again.
        viewPager.setOffscreenPageLimit(3);

        // Turning off clipping on both the parent and the pager lets neighbouring cards draw into
        // the page margin instead of being cut at the pager's bounds; this happens only when the
        // parent is a ViewGroup.
        if (viewPager.getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) viewPager.getParent();
            group.setClipChildren(false);
            viewPager.setClipChildren(false);
        }

        ViewPager.PageTransformer pageTransformer = new CardViewPagerTransformer();
        viewPager.setPageTransformer(true, pageTransformer);

    }

    private class TrickPagerAdapter extends PagerAdapter {
        /**
         * Holds the list passed in, so calls to setFav on its Trick objects are seen when a page
         * for that trick is built again.
         */
        private ArrayList<Trick> mList;

        LayoutInflater mLayoutInflater;

        TrickPagerAdapter(Context context, ArrayList<Trick> arrayList) {
            mList = arrayList;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final Trick trick = mList.get(position);
            // Inflated without attaching and then added by hand, as PagerAdapter expects. The
            // returned view also serves as the page key.
            final View itemView = mLayoutInflater.inflate(R.layout.service_item_layout, container, false);
            container.addView(itemView);

            TextView tvTitle = itemView.findViewById(R.id.tvTrickTitle);
            TextView tvDescription = itemView.findViewById(R.id.tvDescription);
            // For example, id 12 gives "Puzzle # 12", which is also used as the answer dialog's
            // title.
            String title = "Puzzle # " + trick.getId();
            tvTitle.setText(title);
            tvDescription.setText(trick.getTricks());

            Button btnAnswer = itemView.findViewById(R.id.btnShowAnswer);
            Button btnShare = itemView.findViewById(R.id.btnShare);
            final Button btnFavourite = itemView.findViewById(R.id.btnFavourite);
            final ImageView ivFavourite = itemView.findViewById(R.id.ivFavourite);
            // A fav value of 1 shows the marker and the remove label; 0 hides the marker and shows
            // the add label.
            ivFavourite.setVisibility(trick.getFav() == 1 ? View.VISIBLE : View.GONE);
            btnFavourite.setText(trick.getFav() == 0 ? getString(R.string.add_to_fav) : getString(R.string.removed_from_fav));


            btnAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = "Answer : \n" + trick.getAnswer();
                    // Passes request code 100 with this activity as the listener; its
                    // onRecyclerItemClick is empty.
                    DialogUtil.showAlertWithOk(TricksDetailActivity.this, message, title, "OK", TricksDetailActivity.this, 100);
                }
            });

            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = trick.getTricks();
                    Utils.shareTextViaBottomSheet(TricksDetailActivity.this, message);
                }
            });
            btnFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The database row is written first, then the in-memory flag, the marker and
                    // the label, so the next click and any rebuild of this page read the new
                    // state.
                    if (trick.getFav() == 1) {
                        AppController.getInstance().getDatabaseAccess().markFavOrUnFav(trick.getId(), 0);
                        Utils.showToast("Removed from Favourites");
                        ivFavourite.setVisibility(View.GONE);
                        trick.setFav(0);
                        btnFavourite.setText(getString(R.string.add_to_fav));
                    } else {
                        AppController.getInstance().getDatabaseAccess().markFavOrUnFav(trick.getId(), 1);
                        Utils.showToast("Added in the Favourites");
                        ivFavourite.setVisibility(View.VISIBLE);
                        trick.setFav(1);
                        btnFavourite.setText(getString(R.string.removed_from_fav));
                    }
                }
            });

            // The scroll view is looked up in the activity layout, not in the page. The reset is
            // posted so it runs after the pending layout, and it happens each time a page is
            // built.
            final ScrollView scrollview = findViewById(R.id.scrollview);
            scrollview.post(new Runnable() {
                public void run() {
                    scrollview.scrollTo(0, 0);
                }
            });
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem returned for this position.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity check is enough because instantiateItem returns the view itself as the
            // key.
            return view == object;

        }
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
    protected int getLayoutResourceId() {
        return R.layout.activity_trick_detail;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.app_name;
    }

    @Override
    public void onRecyclerItemClick(View v, int position) {

    }
}
