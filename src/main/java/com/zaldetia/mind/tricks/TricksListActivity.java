/*
 * Lists the tricks in a range whose bounds come from the Home entry stored in GetterSetter, with
 * the rows read from the database. The list reloads whenever the activity restarts. A tapped row
 * stores the current list and its position in GetterSetter, then opens TricksDetailActivity.
 */
package com.zaldetia.mind.tricks;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldetia.mind.tricks.adapter.TricksAdapter;
import com.zaldetia.mind.tricks.base.ToolbarActivity;
import com.zaldetia.mind.tricks.entity.Home;
import com.zaldetia.mind.tricks.entity.Trick;
import com.zaldetia.mind.tricks.inrfc.Interfaces;
import com.zaldetia.mind.tricks.utils.GetterSetter;
import com.zaldetia.mind.tricks.view.DividerItemDecoration;

import java.util.ArrayList;

public class TricksListActivity extends ToolbarActivity implements Interfaces.onRecyclerViewItemClick {
    private TricksAdapter tricksAdapter;
    /**
     * These bounds are used as they are when GetterSetter holds no Home.
     */
    private int min = 0, max = 100;
    private ArrayList<Trick> arrayList = new ArrayList<>();

    @Override
    public void initializeControls() {
        super.initializeControls();
        ivBack.setVisibility(View.VISIBLE);
        Home home = GetterSetter.getHome();

        if (home != null) {
            min = home.getMin();
            max = home.getMax();
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the empty list; loadData then supplies the database rows.
        tricksAdapter = new TricksAdapter(this, arrayList, this);
        recyclerView.setAdapter(tricksAdapter);
        loadData();
    }

    private void loadData() {
        // Replaces the field with the newly read list before handing it to the adapter, so the
        // field always holds the rows last given to the adapter.
        arrayList = AppController.getInstance().getDatabaseAccess().getQuotesRangeList(min, max);
        tricksAdapter.updateList(arrayList);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on restart picks up favourite flags changed in the detail screen.
        arrayList.clear();
        loadData();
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
    public void onRecyclerItemClick(View v, int position) {
        // Stores the list and position together, since TricksDetailActivity reads both to build
        // its pages and pick the first card.
        GetterSetter.setTricksList(arrayList);
        GetterSetter.setTrickPosition(position);
        startActivity(new Intent(this, TricksDetailActivity.class));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.app_name;
    }
}
