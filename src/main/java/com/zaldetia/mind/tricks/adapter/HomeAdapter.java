/*
 * Shows Home entries in a RecyclerView, one inflated item_home_list row each with a title and its
 * contents text, and reports taps through the onRecyclerViewItemClick callback given at
 * construction. The list reference is held, not copied, and updateList swaps it and redraws every
 * row, so the caller maps the reported position back to the list it last passed in.
 */
package com.zaldetia.mind.tricks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldetia.mind.tricks.R;
import com.zaldetia.mind.tricks.entity.Home;
import com.zaldetia.mind.tricks.inrfc.Interfaces;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.OptionViewHolder> {
    private ArrayList<Home> mList;
    private LayoutInflater mLayoutInflater;
    private Interfaces.onRecyclerViewItemClick onRecyclerViewItemClick;

    public HomeAdapter(Context context, ArrayList<Home> src, Interfaces.onRecyclerViewItemClick onRecyclerViewItemClick) {
        this.mList = src;
        mLayoutInflater = LayoutInflater.from(context);
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged, so every visible row is rebound
     * and no item change animations are computed.
     */
    public void updateList(ArrayList<Home> src) {
        this.mList = src;
        notifyDataSetChanged();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_home_list, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder holder, int position) {
        holder.bind(mList.get(position));
        // A new listener is set on every bind because a holder is reused for other positions as
        // the list scrolls.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped rather than captured at bind time, so it stays
                // right after rows move; it can be RecyclerView.NO_POSITION while a layout is
                // pending.
                onRecyclerViewItemClick.onRecyclerItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvContains;

        OptionViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContains = view.findViewById(R.id.tvContains);
        }

        void bind(Home home) {
            tvTitle.setText(home.getTitle());
            tvContains.setText(home.getContains());
        }
    }
}
