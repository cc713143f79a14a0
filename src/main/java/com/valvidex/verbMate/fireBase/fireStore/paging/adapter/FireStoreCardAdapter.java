/*
 * Binds Firestore card documents, loaded page by page, into list rows that show the phrase with
 * its verbs marked, the translation for the chosen language, the creator and translator, like
 * votes, tags and a download button. Tag additions, tag deletions and like votes made in the list
 * are stored in maps in FirebaseViewModel, keyed by adapter position. Every bind writes them back
 * into the card model before drawing, and refresh clears them. Clicks are passed to
 * FCardAdapterInterface. The adapter also takes addCachedTag and deleteCachedTag callbacks, which
 * update the maps and rebind the row. An observed list of local practice cards decides whether
 * each row offers a download, is hidden or is marked as owned.
 */
package com.valvidex.verbMate.fireBase.fireStore.paging.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.fireStore.FUtilities;
import com.valvidex.verbMate.fireBase.fireStore.FirebaseViewModel;
import com.valvidex.verbMate.fireBase.fireStore.fragments.DialogTagFragment;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;
import com.valvidex.verbMate.fireBase.fireStore.model.LikeUpate;
import com.valvidex.verbMate.fireBase.fireStore.paging.LoadingState;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class FireStoreCardAdapter extends FirestorePagingAdapter<FCard,
        FireStoreCardAdapter.FCardItemViewHolder> implements RecyclerListener, DialogTagFragment.Listener {
    private static final String TAG = "FireStoreCardAdapter";
    /**
     * Holds the current user's name, read again from the view model on each bind and in showLikes;
     * the like listeners compare it with the tag that showLikes puts on the thumb buttons.
     */
    private String mDisplayedUserName = null;
    /**
     * Key used to pick this language's entry from the card's translations, translators and tags.
     */
    private String mLanguageSetting;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FirebaseViewModel mFirebaseViewModel;
    private Context mContext;
    private VerbViewModel mVerbViewModel;
    private FCardAdapterInterface mFCardAdapterInterface;
    /**
     * Latest list of the user's custom practice cards from Room; onBindViewHolder checks it to see
     * whether a card is already downloaded.
     */
    private List<PracticeCard> mLocalCards;

    /**
     * The context is cast to LifecycleOwner for the observer, so it must be an Activity that is a
     * LifecycleOwner, and addTags casts it back to Activity.
     */
    public FireStoreCardAdapter(FirestorePagingOptions<FCard> options,
                                SwipeRefreshLayout swipeRefreshLayout, Activity context,
                                VerbViewModel verbViewModel, FCardAdapterInterface interFace,
                                FirebaseViewModel firebaseViewModel, String languageSetting) {
        super(options);
        mSwipeRefreshLayout = swipeRefreshLayout;
        mContext = context;
        mVerbViewModel = verbViewModel;
        mFCardAdapterInterface = interFace;
        mFirebaseViewModel = firebaseViewModel;
        mLanguageSetting = languageSetting;
        Log.d(TAG, "FireStoreCardAdapter: called");
        // Tied to the activity's lifecycle; each change replaces mLocalCards wholesale, and rows
        // bound later use the new list.
        mVerbViewModel.getAllCustomPracticeCards().observe((LifecycleOwner) context,
                new Observer<List<PracticeCard>>() {
                    @Override
                    public void onChanged(List<PracticeCard> practiceCards) {
                        mLocalCards = practiceCards;
                    }
                });
}

    /**
     * Drives the pull-to-refresh spinner from the paging state: on while the first or a later page
     * loads, off once a page is loaded or the end is reached.
     */
    @Override
    protected void onLoadingStateChanged(LoadingState state) {
        switch (state) {
            case LOADING_INITIAL:
            case LOADING_MORE:
                mSwipeRefreshLayout.setRefreshing(true);
                break;

            case LOADED:
                mSwipeRefreshLayout.setRefreshing(false);
                break;

            // End of data: the spinner stops and the user is told that no more pages exist.
            case FINISHED:
                mSwipeRefreshLayout.setRefreshing(false);
                showToast(mContext.getString(R.string.fb_page_end_reached));
                break;

            // On error a toast is shown; pulling the list down loads it again.
            case ERROR:
                showToast(mContext.getString(R.string.fb_page_error));
                break;
        }
    }

    /**
     * The spinner is stopped here rather than in the ERROR case above, which only shows a toast.
     */
    @Override
    protected void onError(Exception e) {
        mSwipeRefreshLayout.setRefreshing(false);
        Log.e(TAG, e.getMessage(), e);
    }


    /**
     * Finds each row view once per inflated layout; the like bar and report button are made
     * visible for every holder this adapter creates.
     */
    public static class FCardItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView phrase;
        private final TextView translation;
        private final TextView translationSavedSettings;
        private final TextView creator;
        private final TextView translator;
        private final LinearLayout likeLayout;
        private final TextView likeCount;
        private final ImageButton thumbsUp;
        private final ImageButton thumbsDown;
        final LinearLayout tagsParentLayout;
        private final ImageButton reportButton;
        private final ImageButton downloadButton;

        FCardItemViewHolder(View itemView) {
            super(itemView);
            phrase = itemView.findViewById(R.id.tv_fb_card_sentence);
            translation = itemView.findViewById(R.id.tv_fb_card_translation);
            translationSavedSettings = itemView.findViewById(R.id.tv_fb_card_translation_saved_settings);
            creator = itemView.findViewById(R.id.tv_fb_creator);
            translator = itemView.findViewById(R.id.tv_fb_translator);
            likeLayout = itemView.findViewById(R.id.fb_likelayout);
            likeLayout.setVisibility(View.VISIBLE);
            likeCount = itemView.findViewById(R.id.fb_like_count);
            thumbsUp = itemView.findViewById(R.id.fb_thumb_up);
            thumbsDown = itemView.findViewById(R.id.fb_thumb_down);
            tagsParentLayout = itemView.findViewById(R.id.card_tags_parent_layout);
            reportButton = itemView.findViewById(R.id.fb_report);
            reportButton.setVisibility(View.VISIBLE);
            downloadButton = itemView.findViewById(R.id.fb_download_upload_card);
        }
    }

    /**
     * Rebuilds the whole row from the model, because a recycled holder still carries the views,
     * listeners, visibility and layout params of the card it showed before.
     */
    @Override
    protected void onBindViewHolder(FCardItemViewHolder holder, final int position,
                                    final FCard model) {

        // A holder reused from a hidden owned card is GONE with 1x1 params; both are restored so
        // this card gets full width and its own height.
        if (holder.itemView.getVisibility() == View.GONE) {
            holder.itemView.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            holder.itemView.setLayoutParams(params);
        }
        //set model to views
        holder.phrase.setText(FUtilities.markVerbs(model.getPhrase(),
                model.getTenseIds(), mContext, mVerbViewModel),
                TextView.BufferType.SPANNABLE);
        holder.likeCount.setText(String.valueOf(model.getLikeCount()));
        Log.d(TAG, "onBindViewHolder: holder.getAdapterPosition(): " + holder.getAdapterPosition() +
                " position: " + position);
        holder.creator.setText(mContext.getString(R.string.created_by, model.getCreatedBy()));
        // The translator line shows only when the card names a translator for the current
        // language.
        if (model.getTranslators().get(mLanguageSetting) != null) {
            holder.translator.setText(mContext.getString(
                    R.string.translated_by, model.getTranslators().get(mLanguageSetting)));
            holder.translator.setVisibility(View.VISIBLE);
        } else {
            holder.translator.setVisibility(View.GONE);
        }
        //applies the locally cached added/deleted tags to the card
        if (mFirebaseViewModel.getCachedTagsToAdd().get(position)!= null) {
            // Adds a cached tag only if it is missing, so binding the same row many times never
            // lists a tag twice. Example: adding "food" at position 3 stores {3: {"food"}}, and
            // each later bind of position 3 appends "food" once.
            for (String tagName: mFirebaseViewModel.getCachedTagsToAdd().get(position)) {
                if (!model.getTags(mLanguageSetting).contains(tagName))
                model.getTags(mLanguageSetting).add(tagName);
            }
        }
        // Cached deletions run after additions, so a name in both sets ends up removed;
        // addCachedTag and deleteCachedTag each take the name out of the other set to keep that
        // from happening.
        if (mFirebaseViewModel.getCachedTagsToDelete().get(position)!= null) {
            Log.d(TAG, "onBindViewHolder: called");
            for (String tagName: mFirebaseViewModel.getCachedTagsToDelete().get(position)) {
                model.getTags(mLanguageSetting).remove(tagName);
            }
        }
        //set the users translation to card
        if (model.getTranslations().get(mLanguageSetting) != null
                && model.getTranslations().get(mLanguageSetting).length() >= 1) {
            holder.translation.getBackground().clearColorFilter();
            holder.translation.invalidate();
            // The button style from the else branch may still be on a recycled view, so the look
            // of the hidden translationSavedSettings view is copied back onto it.
            cloneTextView(holder.translationSavedSettings, holder.translation);
            holder.translation.setText(model.getTranslations().get(mLanguageSetting));
            // Clears the add-translation listener a recycled view may still hold, so tapping an
            // existing translation does nothing.
            holder.translation.setOnClickListener(null);
        } else {
            holder.translation.setText(mContext.getString(R.string.add_translation_button));
            holder.translation.setBackground(mContext.getDrawable(R.drawable.accent_rounded_corner));
            holder.translation.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.translation.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            holder.translation.setElevation(
                    mContext.getResources().getDimension(R.dimen.default_button_elevation));
            MyUtilities.buttonEffect(holder.translation, mContext);
            holder.translation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast relies on the phrase text having been set with BufferType.SPANNABLE
                    // above.
                    SpannableString spannableString = (SpannableString) holder.phrase.getText();
                    mFCardAdapterInterface.addTranslationToCard(spannableString, model);
                }
            });
        }
        //applies the locally cached like changes to the card
        mDisplayedUserName = mFirebaseViewModel.getDisplayedUserName();
        // A cached value of 1 is an up vote and -1 a down vote, both stored by the like listeners.
        // Each also takes the user out of the opposite list, so the user is never in both.
        if (mFirebaseViewModel.getLocalLikeChangesOnCards().get(position) != null
                && mFirebaseViewModel.getLocalLikeChangesOnCards().get(position) == 1) {
            // Checked first, as the loaded card may already hold the vote once the server has it.
            if (!model.getPosUsers().contains(mDisplayedUserName))
            model.getPosUsers().add(mDisplayedUserName);
            model.getNegUsers().remove(mDisplayedUserName);
        } else if (mFirebaseViewModel.getLocalLikeChangesOnCards().get(position) != null
                && mFirebaseViewModel.getLocalLikeChangesOnCards().get(position) == -1) {
            if (!model.getNegUsers().contains(mDisplayedUserName))
            model.getNegUsers().add(mDisplayedUserName);
            model.getPosUsers().remove(mDisplayedUserName);
        }
        //if the card has been liked show the like icon filled, if disliked shows dislike icon filled
        showLikes(holder, model);
        likeListeners(holder, model, position);
        //set tags to card
        resetTagsIfNeeded(holder, model);
        addTags(holder, model, position);
        //sending reports
        holder.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag means the report is about the whole card and not one of its tags.
                mFCardAdapterInterface.sendReport(model, null);
            }
        });
        //check if the card is already downloaded, and alter views or hide it accordingly
        if (!mLocalCards.contains(new PracticeCard(model))) {
            if (holder.itemView.getVisibility() == View.GONE) {
                holder.itemView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                holder.itemView.setLayoutParams(params);
            }
            MyUtilities.viewEffect(holder.itemView, mContext, false);
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFCardAdapterInterface.downloadCard(model);
                }
            });
        } else if (mFirebaseViewModel.isFilterOutOwnedCards()){
            // GONE alone would still leave the old layout params, so the row is also shrunk to 1x1
            // px; the restores at the start of the bind and in the first branch undo both.
            holder.itemView.setVisibility(View.GONE);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    1,
                    1
            );
            holder.itemView.setLayoutParams(params);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the row layout.
            holder.downloadButton.setVisibility(View.INVISIBLE);
            MyUtilities.viewEffect(holder.itemView, mContext, true);
        }
    }

    /**
     * The two listeners share one time stamp in the view model, so any vote on any card blocks
     * further votes for just over a second. Example: a vote at 5000 ms of elapsed time rejects
     * clicks until the gap exceeds 1000, so from 6001 ms on.
     */
    private void likeListeners(final FCardItemViewHolder holder, final FCard model,
                               final int position) {
        holder.thumbsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mFirebaseViewModel.getLastPressed() > 1000) {
                    // A tag equal to the user name means this thumb is already the user's vote, so
                    // the click is ignored and nothing is sent twice.
                    if (view.getTag() == null || !view.getTag().equals(mDisplayedUserName)) {
                        model.getPosUsers().add(mDisplayedUserName);
                        model.getNegUsers().remove(mDisplayedUserName);
                        showLikes(holder, model);
                        // The vote is stored by position so later binds of this row show it again,
                        // even if the loaded card data lacks it.
                        mFirebaseViewModel.getLocalLikeChangesOnCards().put(position, 1);
                        // The LikeUpate has a null tag, so the vote is for the card itself; the
                        // view model does the remote write.
                        mFirebaseViewModel.updateTagLikesOnCard(new LikeUpate(model,
                                null, mDisplayedUserName, 1));
                        // The time stamp is set only after a vote is accepted, so ignored clicks
                        // do not extend the block.
                        mFirebaseViewModel.setLastPressed(SystemClock.elapsedRealtime());
                    }
                }
            }
        });

        holder.thumbsDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: thumbsDown");
                if (SystemClock.elapsedRealtime() - mFirebaseViewModel.getLastPressed() > 1000) {
                    // Same rule as for thumbs up, with -1 in place of 1 and the two user lists
                    // swapped.
                    if (view.getTag() == null || !view.getTag().equals(mDisplayedUserName)) {
                        model.getNegUsers().add(mDisplayedUserName);
                        model.getPosUsers().remove(mDisplayedUserName);
                        showLikes(holder, model);
                        mFirebaseViewModel.getLocalLikeChangesOnCards().put(position, -1);
                        mFirebaseViewModel.updateTagLikesOnCard(new LikeUpate(model,
                                null, mDisplayedUserName, -1));
                        mFirebaseViewModel.setLastPressed(SystemClock.elapsedRealtime());
                    }
                }
            }
        });
    }



    /**
     * The caches are keyed by position, so they are dropped when the pages reload; otherwise they
     * would be applied to whatever card lands at the same position.
     */
    @Override
    public void refresh() {
        super.refresh();
        //clear the locally cached changes on refresh
        mFirebaseViewModel.clearCachedCardChanges();
    }

    /**
     * If the user is in both lists, the up vote wins because it is checked first. Exactly one
     * thumb gets the user name as its tag, or neither does when the user has not voted.
     */
    private void showLikes(final FCardItemViewHolder holder, FCard model) {
        mDisplayedUserName = mFirebaseViewModel.getDisplayedUserName();
        holder.likeCount.setText(String.valueOf(model.getLikeCount()));
        if (model.getPosUsers().contains(mDisplayedUserName)) {
            holder.thumbsUp.setColorFilter(mContext.getResources().getColor(R.color.colorGreen));
            holder.thumbsDown.setColorFilter(mContext.getResources().getColor(R.color.colorGrey));
            FUtilities.setScaleOnImage(1.1f, holder.thumbsUp);
            FUtilities.setScaleOnImage(0.9f, holder.thumbsDown);
            holder.thumbsUp.setTag(mDisplayedUserName);
            holder.thumbsDown.setTag(null);
        } else if (model.getNegUsers().contains(mDisplayedUserName)) {
            FUtilities.setScaleOnImage(1.1f, holder.thumbsDown);
            FUtilities.setScaleOnImage(0.9f, holder.thumbsUp);
            holder.thumbsDown.setColorFilter(mContext.getResources().getColor(R.color.colorRed));
            holder.thumbsUp.setColorFilter(mContext.getResources().getColor(R.color.colorGrey));
            holder.thumbsDown.setTag(mDisplayedUserName);
            holder.thumbsUp.setTag(null);
        } else {
            holder.thumbsDown.setTag(null);
            holder.thumbsUp.setTag(null);
            holder.thumbsUp.setColorFilter(mContext.getResources().getColor(R.color.colorGrey));
            holder.thumbsDown.setColorFilter(mContext.getResources().getColor(R.color.colorGrey));
            FUtilities.setScaleOnImage(1.0f, holder.thumbsDown);
            FUtilities.setScaleOnImage(1.0f, holder.thumbsUp);
        }
    }

    /*
    Remove all child views before adding new ones
     */
    private void resetTagsIfNeeded(FCardItemViewHolder holder, FCard model) {
            // Without this, a recycled holder would still show the tags of the card it showed
            // before, because addTags skips a non-empty area.
            holder.tagsParentLayout.removeAllViews();
    }

    /*
    Adds all tags to the cards depending on the available space in a new liner layout if there is
    too few space
     */
    private void addTags(final FCardItemViewHolder holder, final FCard model, final int position) {
        // Row breaks are found by comparing estimated tag widths with the full screen width in
        // pixels, not the width of the card.
        int screenWidth = MyUtilities.getScreenWidthInPx((Activity) mContext);
        float textSize = mContext.getResources().getDimension(R.dimen.card_item_tag_text_size);
        Log.d(TAG, "addTags: tags list size: " + model.getTags().size());
        // One LayoutParams object with the tag margins and centred gravity is shared by all tag
        // TextViews this call creates.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int margin = (int) mContext.getResources().getDimension(R.dimen.card_tag_margin);
        int paddingStartEnd = (int) mContext.getResources().getDimension(
                R.dimen.card_tag_padding_start_end);
        int paddingTopBottom = (int) mContext
                .getResources()
                .getDimension(R.dimen.card_tag_padding_top_bottom);
        params.setMargins(
                margin,
                margin,
                margin,
                margin
        );
        params.gravity = Gravity.CENTER;
        // The first row is always created; later rows are added only when a tag would overflow.
        if (holder.tagsParentLayout.getChildCount() == 0) { //run only if child views are not present
            LinearLayout linearLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            linearLayout.setLayoutParams(linearLayoutParams);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            holder.tagsParentLayout.addView(linearLayout);
            // Running estimate of the width used in the current row, in pixels.
            int currentWidth = 0;
            //the plus button for adding a tag is put at the start of the first row, only if the
            // card has fewer than 5 tags
            if (model.getTags().get(mLanguageSetting) == null
                    || model.getTags().get(mLanguageSetting).size() < 5) {
                // Uses the four-argument constructor so the item image button style applies
                // without a theme attribute.
                ImageButton imageButton = new ImageButton(
                        mContext,
                        null,
                        0,
                        R.style.itemImageButtonApperance
                );
                imageButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_fb_add_tag));
                imageButton.setColorFilter(mContext.getResources().getColor(R.color.secondaryColor));
                imageButton.setLayoutParams(linearLayoutParams);
                linearLayout.addView(imageButton);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View plusButton) {
                        // Passes this adapter as the RecyclerListener, so the tag list can reach
                        // addCachedTag and deleteCachedTag here.
                        mFCardAdapterInterface.openTagListForCard(model, position,
                                FireStoreCardAdapter.this);
                    }
                });
                // The plus button is counted as a fixed 100 px of the first row.
                currentWidth = 100;
            }
            if (model.getTags().get(mLanguageSetting) != null
                    && model.getTags().get(mLanguageSetting).size() > 0) {
                // Each tag gets the same look, its own click listener and a place in the current
                // row or a new one.
                for (String tag : model.getTags(mLanguageSetting)) {
                    TextView textView = new TextView(mContext);
                    MyUtilities.buttonEffect(textView, mContext);
                    textView.setLayoutParams(params);
                    textView.setElevation(mContext.getResources()
                            .getDimension(R.dimen.default_button_elevation));
                    textView.setSingleLine();
                    textView.setText(tag);
                    textView.setPadding(paddingStartEnd, paddingTopBottom, paddingStartEnd,
                            paddingTopBottom);
                    // The dimension is already in pixels, so the size is set in px to avoid
                    // scaling it again.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.setBackground(
                            mContext.getDrawable(R.drawable.grey_rounded_corner ));
                    addOnClickListenerOnTag(textView, model, tag, position, this);
                    // The width is estimated as 30 px per character, not measured. Example with a
                    // 1080 px screen and the plus button: "travel" gives 100+180=280, "restaurant"
                    // 580, "greetings" 850, then "business" 1090, which is not below 1080, so it
                    // starts a new row with currentWidth 240.
                    int width = textView.getText().length() * 30;
                    currentWidth = currentWidth + width;
                    // Strictly less than the screen width; a tag that lands exactly on it also
                    // starts a new row.
                    if (currentWidth < screenWidth) {
                        linearLayout.addView(textView);
                    } else {
                        Log.d(TAG, "orderTags: new linearlayout");
                        // A new row gets the shared wrap-content params and joins the parent below
                        // the earlier rows.
                        linearLayout = new LinearLayout(mContext);
                        linearLayout.setLayoutParams(linearLayoutParams);
                        holder.tagsParentLayout.addView(linearLayout);
                        linearLayout.addView(textView);
                        // The running width restarts at the width of the tag that opened the row.
                        currentWidth = width;
                    }
                }
            }
        }
    }

    /**
     * Captures the tag name and row position for the dialog; passing the adapter as
     * FireStoreCardAdapter selects that overload of openTagDialogOnCard.
     */
    private void addOnClickListenerOnTag(final TextView textView, final FCard model,
                                         final String tag, final int position,
                                         final FireStoreCardAdapter fireStoreCardAdapter) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFCardAdapterInterface.openTagDialogOnCard(model, tag, position, fireStoreCardAdapter);
            }
        });
    }

    @Override
    public FCardItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fb_card, parent, false);
        return new FCardItemViewHolder(view);
    }


    /**
     * Example: deleting "food" at index 2 and then adding it again leaves the delete set {2: {}}
     * and the add set {2: {"food"}}, so the next bind shows the tag.
     */
    @Override
    public void addCachedTag(FTag fTag, int index) {
        //a tag that is added again is no longer cached for deletion
        if (mFirebaseViewModel.getCachedTagsToDelete().get(index) != null) {
            mFirebaseViewModel.getCachedTagsToDelete().get(index)
                    .remove(fTag.getName());
        }
        cachedTagHandler(fTag.getName(), index,
                mFirebaseViewModel.getCachedTagsToAdd());
        Log.d(TAG, "addCachedTag: index: " + index);
    }

    /*
    caches and notifies adapter of added or deleted tag on cards
     */
    private void cachedTagHandler(String tagName, int index,
                                  HashMap<Integer, HashSet<String>> listOfTagsToAddOrDelete) {
        // The set for a position is created on its first use; a HashSet keeps one copy of each tag
        // name per position.
        if (listOfTagsToAddOrDelete.get(index) == null) {
            HashSet<String> listOfTags = new HashSet<>();
            listOfTags.add(tagName);
            listOfTagsToAddOrDelete.put(index, listOfTags);
        } else {
            HashSet<String> listOfTags = listOfTagsToAddOrDelete.get(index);
            listOfTags.add(tagName);
            listOfTagsToAddOrDelete.put(index, listOfTags);
        }
        // The rebind applies the changed cache through onBindViewHolder, which rebuilds the tags
        // of that row.
        notifyItemChanged(index);
    }

    /**
     * Mirror of addCachedTag: the name leaves the add set for this position and joins the delete
     * set, then the row is rebound.
     */
    @Override
    public void deleteCachedTag(String tagName, int index) {
        Log.d(TAG, "deleteCachedTag: tagName: " + tagName + " index: " + index);
        if (mFirebaseViewModel.getCachedTagsToAdd().get(index) != null) {
            mFirebaseViewModel.getCachedTagsToAdd()
                    .get(index).remove(tagName);
        }
        cachedTagHandler(tagName, index,
                mFirebaseViewModel.getCachedTagsToDelete());
    }

    /**
     * Copies the background through its ConstantState so the target gets a new Drawable instance,
     * plus text colours, elevation and alignment; other styling such as padding is not copied.
     */
    private static void cloneTextView(TextView from, TextView to) {
        to.setBackground(from.getBackground().getConstantState().newDrawable());
        to.setTextColor(from.getTextColors());
        to.setElevation(from.getElevation());
        to.setTextAlignment(from.getTextAlignment());
    }

    /**
     * Short toast in the adapter's context, used for end-of-list and load-error messages.
     */
    private void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
