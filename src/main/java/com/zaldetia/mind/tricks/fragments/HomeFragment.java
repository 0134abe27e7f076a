/*
 * Shows a fixed menu of ten puzzle collections and opens the list screen for the one tapped.
 * onCreateView attaches a HomeAdapter to a RecyclerView and calls updateData to build the entries.
 * A tap stores the chosen Home in GetterSetter, starts TricksListActivity and asks the host
 * HomeActivity for a full-screen ad.
 */
package com.zaldetia.mind.tricks.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldetia.mind.tricks.HomeActivity;
import com.zaldetia.mind.tricks.R;
import com.zaldetia.mind.tricks.TricksListActivity;
import com.zaldetia.mind.tricks.adapter.HomeAdapter;
import com.zaldetia.mind.tricks.entity.Home;
import com.zaldetia.mind.tricks.inrfc.Interfaces;
import com.zaldetia.mind.tricks.utils.GetterSetter;
import com.zaldetia.mind.tricks.view.DividerItemDecoration;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements Interfaces.onRecyclerViewItemClick {

    private HomeAdapter homeAdapter;
    /**
     * Shared with the adapter at construction and refilled in place by updateData.
     */
    private ArrayList<Home> arrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        homeAdapter = new HomeAdapter(getActivity(), arrayList, this);
        recyclerView.setAdapter(homeAdapter);
        // Called only after homeAdapter is assigned, since updateData passes the list to it.
        updateData();
        return view;
    }

    public void updateData(){
        // Clearing first lets updateData run repeatedly without duplicating the ten entries.
        arrayList.clear();
        // Each entry carries a title, a subtitle and two numbers that match the subtitle's range;
        // the first spans 0 to 100, and each later one covers a hundred values, such as 101 to
        // 200.
        arrayList.add(new Home("Puzzle Collection # 1","Contains : 0-100",0,100));
        arrayList.add(new Home("Puzzle Collection # 2","Contains : 101-200",101,200));
        arrayList.add(new Home("Puzzle Collection # 3","Contains : 201-300",201,300));
        arrayList.add(new Home("Puzzle Collection # 4","Contains : 301-400",301,400));
        arrayList.add(new Home("Puzzle Collection # 5","Contains : 401-500",401,500));
        arrayList.add(new Home("Puzzle Collection # 6","Contains : 501-600",501,600));
        arrayList.add(new Home("Puzzle Collection # 7","Contains : 601-700",601,700));
        arrayList.add(new Home("Puzzle Collection # 8","Contains : 701-800",701,800));
        arrayList.add(new Home("Puzzle Collection # 9","Contains : 801-900",801,900));
        arrayList.add(new Home("Puzzle Collection # 10","Contains : 901-1000",901,1000));
        homeAdapter.updateList(arrayList);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // position indexes arrayList directly, matching the order the entries were added in.
        GetterSetter.setHome(arrayList.get(position));
        startActivity(new Intent(getActivity(), TricksListActivity.class));
        // Checked for null, but the cast still assumes the host is HomeActivity.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).showFullScreenAd();
        }
    }
}
