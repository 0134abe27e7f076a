/*
 * Shows a list of Item rows, each an icon and a label, in a RecyclerView inside an AlertDialog,
 * and reports which row was tapped. The items, context and listener set at construction feed
 * onCreateDialog. onCreateDialog builds an ItemAdapter whose click callback forwards the row
 * position to the PickerSelectionListener and then dismisses the dialog. When the system recreates
 * the dialog, onCreate restores those three fields first, so onCreateDialog finds them filled.
 */
package com.zaldetia.mind.tricks.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetia.mind.tricks.R;
import com.zaldetia.mind.tricks.entity.Item;
import com.zaldetia.mind.tricks.view.DividerItemDecoration;

import java.util.ArrayList;

/**
 * Lint's check for non-default fragment constructors is silenced: the items and listener arrive
 * through the three-argument constructor, which also keeps the items in the arguments. The
 * no-argument constructor is the one the system uses to recreate the dialog, after a rotation or a
 * process restore; the items then come back from the arguments and the host activity listens.
 */
@SuppressLint("ValidFragment")
public class PickerDialogFragment extends DialogFragment {
    private ArrayList<Item> items;
    private PickerSelectionListener listener;
    /**
     * Used to inflate the layout and to build the list's layout manager and dividers; after
     * recreation it is the application context.
     */
    private Context context;

    public interface PickerSelectionListener {
        /**
         * position is the index into the items list the dialog was given.
         */
        void onSelected(DialogFragment dialog, int position);
    }

    public PickerDialogFragment() {
    }

    public PickerDialogFragment(Context context, ArrayList<Item> items, PickerSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putSerializable("items", items);
        setArguments(arguments);
     }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null items list means the no-argument constructor ran, so all three fields are rebuilt
        // here; the host activity must implement PickerSelectionListener or the cast throws
        // ClassCastException.
        if (items == null) {
            context = getActivity().getApplicationContext();
            items = (ArrayList<Item>) getArguments().getSerializable("items");
            listener = (PickerSelectionListener) getActivity();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The builder gets the activity, since a dialog needs an activity context, together with
        // the app's AlertDialog style.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);

        // Inflated with no parent, because the dialog supplies its own container once setView
        // attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_recyclerview, null);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        ItemAdapter itemAdapter = new ItemAdapter(items, new OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // Reports the pick first and dismisses second, so the listener receives the dialog
                // while it is still showing.
                listener.onSelected(PickerDialogFragment.this, position);
                getDialog().dismiss();
            }
        });

        recyclerView.setAdapter(itemAdapter);

        builder.setView(view);

        return builder.create();
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemAdapterViewHolder> {
        private ArrayList<Item> arrayList;
        private OnViewClickListener onViewClickListener;

        ItemAdapter(ArrayList<Item> items, OnViewClickListener onViewClickListener) {
            this.arrayList = items;
            this.onViewClickListener = onViewClickListener;
        }

        @NonNull
        @Override
        public ItemAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment_category, parent, false);
            return new ItemAdapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemAdapterViewHolder holder, int position) {
            Item item = arrayList.get(position);

            // icon is a drawable resource id and text is the row label.
            holder.ivIcon.setImageResource(item.icon);
            holder.tvIconName.setText(item.text);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time rather than capturing the bound one, so it
                    // reflects where the row sits now; RecyclerView gives NO_POSITION (-1) while
                    // the row is being removed.
                    onViewClickListener.onViewClick(view, holder.getAdapterPosition());
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ItemAdapterViewHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvIconName;

            ItemAdapterViewHolder(View convertView) {
                super(convertView);
                ivIcon = convertView.findViewById(R.id.ivIcon);
                tvIconName = convertView.findViewById(R.id.tvIconName);
            }
        }
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
