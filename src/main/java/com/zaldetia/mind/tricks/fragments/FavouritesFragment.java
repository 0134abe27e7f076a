/*
 * Lists the tricks marked favourite and opens the detail screen for the one tapped. onCreateView
 * wires a TricksAdapter to a RecyclerView and fills it from the shared DatabaseAccess instance.
 * updateData reruns the same query and also toggles the empty-list text. A tap hands the current
 * list and the tapped position to GetterSetter's static setters, starts TricksDetailActivity, then
 * asks the host to show a full-screen ad.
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
import android.widget.TextView;

import com.zaldetia.mind.tricks.AppController;
import com.zaldetia.mind.tricks.HomeActivity;
import com.zaldetia.mind.tricks.R;
import com.zaldetia.mind.tricks.TricksDetailActivity;
import com.zaldetia.mind.tricks.adapter.TricksAdapter;
import com.zaldetia.mind.tricks.entity.Trick;
import com.zaldetia.mind.tricks.inrfc.Interfaces;
import com.zaldetia.mind.tricks.utils.GetterSetter;
import com.zaldetia.mind.tricks.view.DividerItemDecoration;

import java.util.ArrayList;

public class FavouritesFragment extends Fragment implements Interfaces.onRecyclerViewItemClick {

    /**
     * Replaced, not refilled, on each load; the adapter receives the new list through updateList.
     */
    private ArrayList<Trick> arrayList = new ArrayList<>();
    private TricksAdapter tricksAdapter;
    private TextView tvNoItemFound;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        tvNoItemFound = view.findViewById(R.id.tvNoItemFound);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        tricksAdapter = new TricksAdapter(getActivity(), arrayList, this);
        recyclerView.setAdapter(tricksAdapter);
        // Runs loadData rather than updateData, so the no-items text keeps its layout visibility
        // until updateData is called.
        loadData();
        return view;
    }

    private void loadData() {
        arrayList = AppController.getInstance().getDatabaseAccess().getFavouriteList();
        tricksAdapter.updateList(arrayList);
    }

    public void updateData(){
        arrayList.clear();
        loadData();
        // Decided after the reload: an empty favourites query shows the no-items text, and any row
        // hides it.
        tvNoItemFound.setVisibility(arrayList.size() >0  ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // Stores the list the adapter was last given, so position, which comes from that adapter,
        // indexes the tapped trick.
        GetterSetter.setTricksList(arrayList);
        GetterSetter.setTrickPosition(position);

        startActivity(new Intent(getActivity(), TricksDetailActivity.class));

        // The cast assumes the host activity is HomeActivity.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).showFullScreenAd();
        }
    }
}
