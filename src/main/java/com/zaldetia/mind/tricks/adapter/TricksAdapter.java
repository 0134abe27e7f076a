/*
 * Renders Trick entries as item_trick_list rows showing a numbered title, the trick text and a
 * favourite marker, and forwards row taps with their adapter position to the
 * onRecyclerViewItemClick callback. The adapter keeps the caller's list reference; updateList
 * swaps in a new list and rebinds all rows, and a reported position indexes whichever list is
 * current.
 */
package com.zaldetia.mind.tricks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetia.mind.tricks.R;
import com.zaldetia.mind.tricks.entity.Trick;
import com.zaldetia.mind.tricks.inrfc.Interfaces;

import java.util.ArrayList;

public class TricksAdapter extends RecyclerView.Adapter<TricksAdapter.OptionViewHolder> {
    private ArrayList<Trick> mList;
    private LayoutInflater mLayoutInflater;
    private Interfaces.onRecyclerViewItemClick onRecyclerViewItemClick;

    public TricksAdapter(Context context, ArrayList<Trick> src, Interfaces.onRecyclerViewItemClick onRecyclerViewItemClick) {
        this.mList = src;
        mLayoutInflater = LayoutInflater.from(context);
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public void updateList(ArrayList<Trick> src) {
        this.mList = src;
        notifyDataSetChanged();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_trick_list, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder holder, int position) {
        // bind sets every view each time, so a recycled row never keeps the text or marker of the
        // Trick it showed before.
        holder.bind(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time, as in the home list, so it reflects moves since
                // the row was bound.
                onRecyclerViewItemClick.onRecyclerItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTrickTitle, tvDescription;
        private ImageView ivFavourite;

        OptionViewHolder(View view) {
            super(view);
            tvTrickTitle = view.findViewById(R.id.tvTrickTitle);
            tvDescription = view.findViewById(R.id.tvDescription);
            ivFavourite = view.findViewById(R.id.ivFavourite);
        }

        void bind(Trick trick) {
            // The title comes from the id, not the row position: a Trick with id 12 shows "Puzzle
            // # 12" wherever it sits in the list.
            String name = "Puzzle # " + trick.getId();
            tvTrickTitle.setText(name);
            tvDescription.setText(trick.getTricks());
            // A fav of 0 uses GONE so the icon takes no space in the row; any other value, such as
            // 1, shows it.
            ivFavourite.setVisibility(trick.getFav() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
