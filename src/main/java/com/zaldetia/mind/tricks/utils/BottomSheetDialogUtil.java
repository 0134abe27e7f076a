/*
 * Shows a bottom sheet that lists, in a three-column grid, the apps able to receive an ACTION_SEND
 * of a PNG image, and reports the chosen app to the caller's ItemListener. The constructor stores
 * the context and listener. showBottomSheetDialog builds the sheet with the current list, then
 * after a 500 ms delay starts a background task that queries the package manager. When the task
 * ends it hands the fresh list to the adapter on the main thread. Picking an item first dismisses
 * the sheet and then forwards the choice.
 */
package com.zaldetia.mind.tricks.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldetia.mind.tricks.R;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetDialogUtil {
    private BottomSheetDialog mBottomSheetDialog;
    private LayoutInflater layoutInflater;
    private Context context;
    private ItemListener itemListener;
    /**
     * Starts as an empty list so the adapter shows zero items until loading finishes. It is
     * replaced by each load and kept between calls, so a later sheet first shows the previous
     * result.
     */
    private List<ResolveInfo> listApp = new ArrayList<>();
    private ShareAdapter adapter;
    private ProgressBar progressBar;

    public void showBottomSheetDialog() {
        mBottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        View bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null);
        RecyclerView recyclerView = bottomSheetView.findViewById(R.id.recyclerView);
        progressBar = bottomSheetView.findViewById(R.id.progressBar);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        adapter = new ShareAdapter(context, listApp,
                new ItemListener() {
                    @Override
                    public void onItemClick(ResolveInfo appInfo) {
                        // The dismiss listener sets this field to null, so it is checked before
                        // dismissing.
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.dismiss();
                        }
                        itemListener.onItemClick(appInfo);
                    }
                });
        recyclerView.setAdapter(adapter);


        mBottomSheetDialog.setContentView(bottomSheetView);
        mBottomSheetDialog.show();

        // Clearing the reference on dismiss lets the click handler tell whether a sheet is still
        // open.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The query runs off the main thread. The delay gives the sheet time to appear
                // before the progress bar is shown.
                new LoadAppsToShare(context).execute();
            }
        }, 500);
    }


    public BottomSheetDialogUtil(Context context, ItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Non-static inner task: it reads and writes the outer progressBar, adapter and listApp
     * fields, which are set by showBottomSheetDialog before it runs.
     */
    private class LoadAppsToShare extends AsyncTask<Void, Void, Void> {
        private Context context;

        public LoadAppsToShare(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Runs on a background thread and only swaps the outer field; the adapter keeps its
            // own reference until onPostExecute calls updateList.
            listApp = showAllShareApp(context);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);

            // Runs on the main thread, so it is safe to touch views and notify the adapter here.
            if (listApp != null) {
                adapter.updateList(listApp);
            } else {
                Toast.makeText(context, "No App Found", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * RecyclerView Adapter
     */
    private class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {
        private Context context;
        private List<ResolveInfo> listApp;
        private ItemListener itemListener;
        private PackageManager pm;

        public class ShareHolder extends RecyclerView.ViewHolder {
            ImageView ivLogo;
            TextView tvAppName;

            public ShareHolder(View view) {
                super(view);
                ivLogo = view.findViewById(R.id.ivLogo);
                tvAppName = view.findViewById(R.id.tvAppName);
            }
        }

        public ShareAdapter(Context context, List<ResolveInfo> listApp, ItemListener itemListener) {
            this.context = context;
            this.listApp = listApp;
            this.itemListener = itemListener;
            pm = context.getPackageManager();
        }

        /**
         * Swaps the list reference and redraws all rows, because no per-item change information is
         * tracked.
         */
        private void updateList(List<ResolveInfo> listApp) {
            this.listApp = listApp;
            notifyDataSetChanged();
        }

        @Override
        public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_sheet, parent, false);

            return new ShareHolder(view);
        }

        @Override
        public void onBindViewHolder(ShareHolder holder, int position) {
            final ResolveInfo appInfo = listApp.get(position);
            holder.ivLogo.setImageDrawable(appInfo.loadIcon(pm));
            holder.tvAppName.setText(appInfo.loadLabel(pm));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(appInfo);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listApp.size();
        }
    }

    public interface ItemListener {
        void onItemClick(ResolveInfo appInfo);
    }

    /**
     * Matches the activities that declare they accept a send intent with MIME type image/png.
     * Flags 0 applies no extra filtering.
     */
    private List<ResolveInfo> showAllShareApp(Context context) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/png");

        final PackageManager pm = context.getPackageManager();
        return pm.queryIntentActivities(sendIntent, 0);
    }
}
