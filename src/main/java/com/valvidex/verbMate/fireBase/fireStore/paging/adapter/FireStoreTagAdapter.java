package com.valvidex.verbMate.fireBase.fireStore.paging.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.fireStore.FUtilities;
import com.valvidex.verbMate.fireBase.fireStore.FirebaseViewModel;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;
import com.valvidex.verbMate.fireBase.fireStore.model.LikeUpate;
import com.valvidex.verbMate.fireBase.fireStore.paging.LoadingState;
import com.valvidex.verbMate.helpers.MyUtilities;

import java.util.HashSet;

/**
 * Pages FTag documents into one of two layouts: item_fb_tag shows likes, the creator and a report
 * button, and fragment_fb_add_tag offers adding a tag that is not already on the card.
 */
public class FireStoreTagAdapter extends FirestorePagingAdapter<FTag, FireStoreTagAdapter.FTagItemViewHolder> {
    private static final String TAG = "FireStoreCardAdapter";
    private int layoutResource;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    private FirebaseViewModel mFirebaseViewModel;
    private FTagAdapterInterface mFTagAdapterInterface;
    /**
     * Names of tags already on the card; it only grows here, and rows whose name is in it are
     * dimmed and cannot be added.
     */
    private HashSet<String> blackList = new HashSet<>();
    /**
     * Set on each like row's bind, before its cached likes are applied, and in showLikes.
     */
    private String mDisplayedUserName;

    public interface FTagAdapterInterface {
        void addTagToCard(final FTag fTag);

        void sendReport(final FCard fCard, final FTag fTag);
    }

    public FireStoreTagAdapter(@NonNull FirestorePagingOptions<FTag> options, SwipeRefreshLayout swipeRefreshLayout,
                               Context activity, FTagAdapterInterface fTagAdapterInterface, int layoutResource,
                               FirebaseViewModel fbViewModel) {
        super(options);
        mSwipeRefreshLayout = swipeRefreshLayout;
        mContext = activity;
        mFTagAdapterInterface = fTagAdapterInterface;
        this.layoutResource = layoutResource;
        mFirebaseViewModel = fbViewModel;
    }


    @Override
    protected void onLoadingStateChanged(@NonNull LoadingState state) {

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

    /**
     * Must be called before rows bind, or existing tags still show an add button until they are
     * rebound.
     */
    public void invalidateExistingTags(final FCard fCard) {
        blackList.addAll(fCard.getTags(mFirebaseViewModel.getLanguageSetting()));
    }

    @Override
    protected void onBindViewHolder(@NonNull FTagItemViewHolder holder, int position, @NonNull final FTag model) {
        holder.name.setText(model.getName());
        holder.description.setText(model.getDescription());

        if (layoutResource == R.layout.item_fb_tag) {

            // Likes stored by position are replayed onto the freshly paged model, so a vote
            // survives rebinding before the server copy changes. Keys are positions, so they go
            // stale if the list shifts, which is why refresh() clears them.
            // The loaded tag may already hold the vote once the server has it, so it is added once.
            mDisplayedUserName = mFirebaseViewModel.getDisplayedUserName();
            if (mFirebaseViewModel.getLocalLikeChangesOnTags().get(position) != null) {
                if (mFirebaseViewModel.getLocalLikeChangesOnTags().get(position) == 1) {
                    if (!model.getPosUsers().contains(mDisplayedUserName))
                    model.getPosUsers().add(mDisplayedUserName);
                    model.getNegUsers().remove(mDisplayedUserName);
                } else if (mFirebaseViewModel.getLocalLikeChangesOnTags().get(position) == -1) {
                    if (!model.getNegUsers().contains(mDisplayedUserName))
                    model.getNegUsers().add(mDisplayedUserName);
                    model.getPosUsers().remove(mDisplayedUserName);
                }
            }
            Log.d(TAG, "onBindViewHolder: holder.getItemId() == R.layout.item_fb_tag");
            holder.likeCount.setText(String.valueOf(model.getLikeCount()));

            //report button
            holder.reportButton.setVisibility(View.VISIBLE);
            holder.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports from this list carry no card, so the card argument is null.
                    mFTagAdapterInterface.sendReport(null, model);
                }
            });

            // Creator and report are made visible only in this branch; the add-tag layout never
            // touches them.
            holder.creator.setText(mContext.getString(R.string.created_by, model.getCreatedBy()));
            holder.creator.setVisibility(View.VISIBLE);

            showLikes(holder, model, mContext);

            likeListeners(holder, model, position);
        } else if (layoutResource == R.layout.fragment_fb_add_tag) {
            Log.d(TAG, "onBindViewHolder: Before if statement");
            // The add button is both hidden and its listener removed, because recycled holders
            // keep the listener from an earlier row.
            if (!blackList.contains(model.getName())) {
                MyUtilities.viewEffect(holder.itemView, mContext, false);
                holder.addTag.setVisibility(View.VISIBLE);
                holder.addTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAlertDialog(model);
                    }
                });
            } else {
                Log.d(TAG, "onBindViewHolder: inside else statement");
                MyUtilities.viewEffect(holder.itemView, mContext, true);
                holder.addTag.setVisibility(View.GONE);
                //remove the onClickListener
                holder.addTag.setOnClickListener(null);
            }
            Log.d(TAG, "onBindViewHolder: after if statement");
            Log.d(TAG, "onBindViewHolder: blackList.size() " + blackList.size());
        }


    }

    /**
     * Both buttons share one 1000 ms debounce kept in the view model, so it spans all rows: a tap
     * at 1500 ms after the last accepted tap goes through, one at 1000 ms is dropped.
     */
    private void likeListeners(final FTagItemViewHolder holder, final FTag model, final int position) {
        holder.thumbsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore taps that come too soon after the last accepted one
                if (SystemClock.elapsedRealtime() - mFirebaseViewModel.getLastPressed() <= 1000L) {
                    return;
                }
                // The button's tag holds the user name when that vote is already active, so
                // pressing an active button again does nothing and a vote can't be withdrawn.
                if (v.getTag() == null || !v.getTag().equals(mDisplayedUserName)) {
                    // since we're adding user to userFavs, it is possible that the user wants to remove the uid from userDislikes...
                    model.getPosUsers().add(mDisplayedUserName);
                    model.getNegUsers().remove(mDisplayedUserName);
                    // So we gotta show those changes to user
                    showLikes(holder, model, mContext);
                    //update the local changes map
                    mFirebaseViewModel.getLocalLikeChangesOnTags().put(position, 1);

                    // The local change is shown first and then sent; the debounce time is set only
                    // after a vote is accepted.
                    mFirebaseViewModel.updateTagLikesOnCard(new LikeUpate(null, model, mDisplayedUserName, 1));
                    mFirebaseViewModel.setLastPressed(SystemClock.elapsedRealtime());
                }
            }
        });

        holder.thumbsDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: thumbsDown");
                // Ignore taps that come too soon after the last accepted one
                if (SystemClock.elapsedRealtime() - mFirebaseViewModel.getLastPressed() <= 1000L) {
                    return;
                }
                if (v.getTag() == null || !v.getTag().equals(mDisplayedUserName)) {

                    // since we're adding user to userDislikes, it is possible that the user wants to remove the uid from userFavs...
                    model.getNegUsers().add(mDisplayedUserName);
                    model.getPosUsers().remove(mDisplayedUserName);

                    // So we gotta show those changes to user
                    showLikes(holder, model, mContext);
                    //update the local changes map
                    mFirebaseViewModel.getLocalLikeChangesOnTags().put(position, -1);
                    mFirebaseViewModel.updateTagLikesOnCard(new LikeUpate(null, model, mDisplayedUserName, -1));
                    mFirebaseViewModel.setLastPressed(SystemClock.elapsedRealtime());
                }
            }
        });
    }

    /**
     * Refreshes the user name, count and button state. The chosen button is coloured, scaled to
     * 1.1 and tagged with the user name, the other is greyed, scaled to 0.9 and untagged; with no
     * vote both are grey at 1.0.
     */
    private void showLikes(final FTagItemViewHolder holder, final FTag model, final Context mContext) {
        mDisplayedUserName = mFirebaseViewModel.getDisplayedUserName();
        holder.likeCount.setText(String.valueOf(model.getLikeCount()));
        if (model.getPosUsers().contains(mDisplayedUserName)) {
            //checking if the uid in positive user id collection, if it is there then obviously that guy liked the card
            // the different colors of arrows act as feedback to the user
            holder.thumbsUp.setColorFilter(mContext.getResources().getColor(R.color.colorGreen));
            holder.thumbsDown.setColorFilter(mContext.getResources().getColor(R.color.colorGrey));
            FUtilities.setScaleOnImage(1.1f, holder.thumbsUp);
            FUtilities.setScaleOnImage(.9f, holder.thumbsDown);
            holder.thumbsUp.setTag(mDisplayedUserName);
            holder.thumbsDown.setTag(null);
            //checking if the uid in negative user id collection, if it is there then obviously that guy disliked the card
        } else if (model.getNegUsers().contains(mDisplayedUserName)) {
            FUtilities.setScaleOnImage(1.1f, holder.thumbsDown);
            FUtilities.setScaleOnImage(.9f, holder.thumbsUp);
            holder.thumbsDown.setColorFilter(mContext.getResources().getColor(R.color.colorRed));
            holder.thumbsUp.setColorFilter(mContext.getResources().getColor(R.color.colorGrey));
            //setting the uid as the tag of the disliked button
            holder.thumbsDown.setTag(mDisplayedUserName);
            //null as the tag of the OTHER button
            holder.thumbsUp.setTag(null);
            //if the uid is in neither of the user id lists(i.e. if the user has not interacted with the card)
            //set the default color for both the buttons
        } else {
            //clear the tag of both the buttons so that either one can be pressed
            holder.thumbsDown.setTag(null);
            holder.thumbsUp.setTag(null);
            holder.thumbsUp.setColorFilter(mContext.getResources().getColor(R.color.colorGrey));
            holder.thumbsDown.setColorFilter(mContext.getResources().getColor(R.color.colorGrey));
            FUtilities.setScaleOnImage(1f, holder.thumbsDown);
            FUtilities.setScaleOnImage(1f, holder.thumbsUp);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Local like overrides are keyed by position and only apply to the old pages, so they are
        // cleared with the refresh.
        mFirebaseViewModel.getLocalLikeChangesOnTags().clear();
    }

    private void openAlertDialog(final FTag model) {
        // Checked again because the blacklist may have grown after the row was bound.
        if (!blackList.contains(model.getName())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getString(R.string.fb_add_tag_title));
            builder.setMessage(mContext.getString(R.string.fb_add_tag_message, model.getName()));

            builder
                    .setPositiveButton(mContext.getString(R.string.ad_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mFTagAdapterInterface.addTagToCard(model);
                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.ad_no), new DialogInterface.OnClickListener() {
                        // No tag is added; the dialog just closes.
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            builder.show();
        }
    }

    @NonNull
    @Override
    public FTagItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates whichever layout was passed in, so the holder's findViewById results can be
        // null for views that layout lacks.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
        return new FTagItemViewHolder(view);
    }

    public static class FTagItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView description;
        private final TextView creator;
        private final TextView likeCount;
        private final ImageButton thumbsDown;
        private final ImageButton thumbsUp;
        private final ImageButton reportButton;
        private final ImageButton addTag;
        private ConstraintLayout innerLayout;
        private final LinearLayout likelayout;

        FTagItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_fb_tag_name);
            description = itemView.findViewById(R.id.tv_fb_tag_description);
            creator = itemView.findViewById(R.id.tv_fb_creator);
            innerLayout = itemView.findViewById(R.id.inner_contraint_layout);
            likelayout = itemView.findViewById(R.id.fb_likelayout);
            likeCount = itemView.findViewById(R.id.fb_like_count);
            thumbsUp = itemView.findViewById(R.id.fb_thumb_up);
            thumbsDown = itemView.findViewById(R.id.fb_thumb_down);
            reportButton = itemView.findViewById(R.id.fb_report);
            addTag = itemView.findViewById(R.id.fb_add_tag_item);
        }
    }


    private void showToast(String toastString) {
        Toast.makeText(mContext, toastString, Toast.LENGTH_SHORT).show();
    }
}
