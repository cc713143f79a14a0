/*
 * Binds each paged FContributor to a row that shows its rank, user name and contribution count,
 * using the activity to format strings and show toasts. Rank comes from the adapter position, so
 * row order is whatever order the paging options' query returns. Paging load states turn the
 * caller's SwipeRefreshLayout spinner on and off. They also show a toast when the last page is
 * reached or a load fails, while onError stops the spinner and logs the exception.
 */
package com.valvidex.verbMate.fireBase.fireStore.paging.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.fireStore.model.FContributor;
import com.valvidex.verbMate.fireBase.fireStore.paging.LoadingState;

/**
 * Pages FContributor documents into rank rows and ties the swipe-refresh spinner to the paging
 * load state.
 */
public class FireStoreContributorAdapter extends FirestorePagingAdapter<FContributor, FireStoreContributorAdapter.FContributorItemViewHolder> {
    /**
     * Log tag, used only by onError.
     */
    private static final String TAG = "FireStoreCardAdapter";

    /**
     * Owned by the caller and only toggled here; a null value would throw on the first loading
     * state.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The activity is kept for the adapter's lifetime to resolve strings and show toasts.
     */
    private final Context mContext;

    public FireStoreContributorAdapter(@NonNull FirestorePagingOptions<FContributor> options, SwipeRefreshLayout swipeRefreshLayout, Activity activity) {
        super(options);
        mSwipeRefreshLayout = swipeRefreshLayout;
        mContext = activity;
    }


    @Override
    protected void onLoadingStateChanged(@NonNull LoadingState state) {

        // Both initial and follow-up page loads show the spinner; LOADED and FINISHED hide it,
        // and so does onError before ERROR, after which a pull on the list loads again.
        switch (state) {
            case LOADING_INITIAL:
            case LOADING_MORE:
                // Do your loading animation
                mSwipeRefreshLayout.setRefreshing(true);
                break;

            case LOADED:
                // Stop Animation
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case FINISHED:
                mSwipeRefreshLayout.setRefreshing(false);
                // The toast shows each time the paging reports that no further page exists.
                showToast(mContext.getString(R.string.fb_page_end_reached));

                break;

            case ERROR:
                showToast(mContext.getString(R.string.fb_page_error));
                break;
        }
    }

    @Override
    protected void onError(@NonNull Exception e) {
        // Handle the error
        mSwipeRefreshLayout.setRefreshing(false);
        Log.e(TAG, e.getMessage(), e);
    }

    @Override
    protected void onBindViewHolder(@NonNull FContributorItemViewHolder holder, int position, @NonNull FContributor model) {
        // Positions are zero-based, so the row at position 2 shows rank "3", passed as text into
        // the format string.
        holder.mRank.setText(mContext.getString(R.string.fb_contribution_item_rank, String.valueOf(position+1)));
        holder.mUserName.setText(model.getUserName());
        // The count is turned into text before formatting, so 42 contributions are passed as "42".
        holder.mPoints.setText(mContext.getString(R.string.fb_contribution_item_contributions, String.valueOf(model.getContributions())));

    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    public FContributorItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fb_contributor,parent,false);
        return new FContributorItemViewHolder(view);
    }

    /**
     * Static, so it holds no adapter reference; the three views are looked up once per created row
     * rather than on every bind.
     */
    public static class FContributorItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView mRank;
        private final TextView mUserName;
        private final TextView mPoints;

        FContributorItemViewHolder(View itemView) {
            super(itemView);
            mRank = itemView.findViewById(R.id.fb_tv_cont_item_rank);
            mUserName = itemView.findViewById(R.id.fb_tv_cont_item_name);
            mPoints = itemView.findViewById(R.id.fb_tv_cont_item_points);
        }
    }
    /**
     * Short toast tied to the stored activity context.
     */
    private void showToast(String toastString) {
        Toast.makeText(mContext, toastString, Toast.LENGTH_SHORT).show();
    }
}
