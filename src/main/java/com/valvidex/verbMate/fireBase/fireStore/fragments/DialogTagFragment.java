/*
 * Shows one tag of a card in a dialog, lets the user vote it up or down, and writes the vote back
 * when the dialog closes. onCreate reads the card, tag name and list position from the arguments
 * and asks the shared FirebaseViewModel for the tag document. On success the tag is cached in a
 * fragment-scoped TagFragmentViewModel and the text and buttons are filled in; a missing document
 * makes RecyclerListener drop the tag, and a failed lookup just closes the dialog. Each thumb
 * click moves the user's name between the tag's positive and negative user lists and records the
 * response. onDismiss then, if the view model reports changes, either deletes the tag from the
 * card or updates its likes.
 */
package com.valvidex.verbMate.fireBase.fireStore.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.TagFragmentViewModel;
import com.valvidex.verbMate.fireBase.fireStore.FUtilities;
import com.valvidex.verbMate.fireBase.fireStore.FirebaseViewModel;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;
import com.valvidex.verbMate.fireBase.fireStore.model.LikeUpate;
import com.valvidex.verbMate.fireBase.fireStore.paging.adapter.RecyclerListener;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * The host activity must implement Listener, which onAttach checks. The RecyclerListener arrives
 * through the arguments, so the dialog can ask the caller's list to drop a cached tag.
 */
public class DialogTagFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "DialogTagFragment";

    /**
     * Declares no methods; onAttach only uses it to require the host to implement it.
     */
    public interface Listener {

    }
    private Listener mListener;
    private RecyclerListener mRecyclerListener;
    private FirebaseViewModel mFirebaseViewModel;
    private TagFragmentViewModel mTagFragmentViewModel;
    private SharedPreferences mSharedPreferences;
    private String languageSetting;
    private String mDisplayedUserName;
    private FirebaseAuth mFirebaseAuth;

    private LinearLayout likeLayout;
    private TextView titleName;
    private TextView description;
    private TextView actualPoints;
    private TextView creator;
    private ImageButton disagree;
    private ImageButton agree;
    private ImageButton exit;

    private FCard fCard;
    private String tagName;
    /**
     * Position handed back to RecyclerListener.deleteCachedTag together with the tag name.
     */
    private int itemIndex;

    private static final String TAG_NAME = "tag_name";
    private static final String ACTUAL_CARD = "actual_card";
    private static final String ITEM_INDEX = "item_index";
    private static final String RECYCLER_LISTENER = "dialog_interface";

    /**
     * All four values go into the arguments Bundle, so they are read back in onCreate and survive
     * recreation. putSerializable accepts fCard and recyclerListener only because their types are
     * Serializable.
     */
    public static DialogTagFragment newInstance(FCard fCard,
                                                String tagName,
                                                int itemIndex,
                                                RecyclerListener recyclerListener) {

        Bundle args = new Bundle();
        args.putSerializable(ACTUAL_CARD, fCard);
        args.putString(TAG_NAME, tagName);
        args.putInt(ITEM_INDEX, itemIndex);
        args.putSerializable(RECYCLER_LISTENER, recyclerListener);
        DialogTagFragment fragment = new DialogTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseViewModel = ViewModelProviders.of(getActivity()).get(FirebaseViewModel.class);
        // Scoped to this fragment, so the cached tag and the like response belong to this dialog
        // alone. FirebaseViewModel is scoped to the activity and shared.
        mTagFragmentViewModel = ViewModelProviders.of(this).get(TagFragmentViewModel.class);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Falls back to "en" when no language is stored. The value also goes into the FTag below
        // and later into deleteTagFromCard.
        languageSetting = mSharedPreferences.getString(getString(R.string.language_selector), "en");
        fCard = (FCard) getArguments().getSerializable(ACTUAL_CARD);
        tagName = getArguments().getString(TAG_NAME);
        // A throwaway FTag built only to call getTagID for this name and language; its two null
        // arguments are never read here.
        FTag createdTag = new FTag(tagName, null, null, languageSetting);
        String tagID = createdTag.getTagID();
        Log.d(TAG, "onCreate:   String tagID = " + tagID);
        itemIndex = getArguments().getInt(ITEM_INDEX);
        mRecyclerListener = (RecyclerListener) getArguments().getSerializable(RECYCLER_LISTENER);
        mDisplayedUserName = mFirebaseViewModel.getDisplayedUserName();
        mFirebaseViewModel.getTagInfoFromFB(fCard, tagID).addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                // The user may have closed the dialog before the lookup answered.
                if (!isAdded()) {
                    return;
                }
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    // setCachedTag must run before buttonsStatus and setLikeCount, because both
                    // read the cached tag without a null check.
                    if (document.exists()) {
                        FTag foundFTag = document.toObject(FTag.class);
                        mTagFragmentViewModel.setCachedTag(foundFTag);
                        setTagView(description, actualPoints, creator);
                        //Actualización de las imagenes, en función de la respuesta del usuario.
                        buttonsStatus();
                        setLikeCount();
                        Log.d(TAG, "getTagInfoFromFB onComplete: tag saved to model");
                    } else {
                        // The tag document is gone, so the caller's list drops the tag at
                        // itemIndex and the dialog closes.
                        makeToast(getActivity().getString(R.string.fb_error_tag_not_found));
                        mRecyclerListener.deleteCachedTag(tagName, itemIndex);
                        dismiss();
                        Log.d(TAG, "getTagInfoFromFB onComplete: No such document");
                    }
                } else {
                    // Any failed query closes the dialog with a no-connection message and caches
                    // no tag.
                    Log.d(TAG, "getTagInfoFromFB get failed with ", task.getException());
                    makeToast(getActivity().getString(R.string.fb_sign_in_no_connection));
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws if the host does not implement Listener, so the dialog can only be shown from
        // such an activity.
        if (context instanceof Listener) {
            mListener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DialogTagFragment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_fb_tag, container);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background lets the inflated layout alone give the dialog its
            // shape.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Mostramos los botones que esta vez son necesarios.
        likeLayout = getView().findViewById(R.id.fb_likelayout);
        likeLayout.setVisibility(View.VISIBLE);

        // The thumbs get no click listener here; updateButtons adds one only after the tag has
        // loaded, so no vote can be cast before the data arrives.
        disagree = getView().findViewById(R.id.fb_thumb_down);
        disagree.setImageDrawable(getResources().getDrawable(R.drawable.ic_tag_desagree,null));

        agree = getView().findViewById(R.id.fb_thumb_up);
        agree.setImageDrawable(getResources().getDrawable(R.drawable.ic_tag_agree,null));

        titleName = getView().findViewById(R.id.tv_fb_tag_name);
        titleName.setText(tagName);
        description = getView().findViewById(R.id.tv_fb_tag_description);
        actualPoints = getView().findViewById(R.id.fb_like_count);
        creator = getView().findViewById(R.id.tv_fb_creator);
        exit = getView().findViewById(R.id.dialog_button_dismiss);
        exit.setVisibility(View.VISIBLE);
        exit.setOnClickListener(this);

        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Does nothing while no tag is cached.
     */
    private void setTagView(TextView description, TextView actualPoints, TextView creator) {

        if (mTagFragmentViewModel.getCachedTag() != null) {
            description.setText(mTagFragmentViewModel.getCachedTag().getDescription());
            actualPoints.setText(String.valueOf(mTagFragmentViewModel.getCachedTag().getLikeCount()));
            creator.setText(getString(R.string.created_by, mTagFragmentViewModel.getCachedTag().getCreatedBy()));
        }
    }

    /**
     * Maps the user's vote to -1, 1 or 0. The negative list is checked first, so a name found in
     * both lists counts as a dislike.
     */
    private void buttonsStatus() {

        if (mTagFragmentViewModel.getCachedTag().getNegUsers().contains(mDisplayedUserName)) {
            updateButtons(-1);
        } else if (mTagFragmentViewModel.getCachedTag().getPosUsers().contains(mDisplayedUserName)) {
            updateButtons(1);
        } else {
            updateButtons(0);
        }
    }

    /**
     * For 1 or -1, the chosen button is tinted and scaled to 1.1 and loses its listener, so the
     * same vote cannot be repeated. The other button turns grey at 0.9 and stays clickable. For 0,
     * both buttons become clickable and their tint and scale are left as they are. Any other value
     * changes nothing. The stored response is what onClick and onDismiss read.
     */
    private void updateButtons(int response) {

        if (response == 1) {
            agree.setColorFilter(getResources().getColor(R.color.colorGreen));
            disagree.setColorFilter(getResources().getColor(R.color.colorGrey));
            FUtilities.setScaleOnImage(1.1f,agree);
            FUtilities.setScaleOnImage(0.9f,disagree);
            agree.setOnClickListener(null);
            disagree.setOnClickListener(this);
            mTagFragmentViewModel.setLikeResponse(1);
        } else if (response == -1) {
            disagree.setColorFilter(getResources().getColor(R.color.colorRed));
            agree.setColorFilter(getResources().getColor(R.color.colorGrey));
            FUtilities.setScaleOnImage(1.1f,disagree);
            FUtilities.setScaleOnImage(0.9f,agree);
            disagree.setOnClickListener(null);
            agree.setOnClickListener(this);
            mTagFragmentViewModel.setLikeResponse(-1);
        } else if (response == 0) {
            disagree.setOnClickListener(this);
            agree.setOnClickListener(this);
            mTagFragmentViewModel.setLikeResponse(0);
        }
    }

    /**
     * Reads the count from the cached tag again after each vote, so the label follows whatever the
     * tag now reports.
     */
    private void setLikeCount() {
        int actualPointsNumber = mTagFragmentViewModel.getCachedTag().getLikeCount();
        actualPoints.setText(String.valueOf(actualPointsNumber));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.dialog_button_dismiss:
                dismiss();
                break;

            case R.id.fb_thumb_down:
                Log.d(TAG, "onClick: dislike");
                // Acts only when the current vote is a like or no vote. Example with response 1:
                // the name is added to negUsers and removed from posUsers. Since the argument is a
                // String, remove takes out its first occurrence. buttonsStatus then finds the name
                // in negUsers and sets -1.
                if (mTagFragmentViewModel.getLikeResponse() == 1 || mTagFragmentViewModel.getLikeResponse() == 0) {
                    mTagFragmentViewModel.getCachedTag().getNegUsers().add(mDisplayedUserName);
                    mTagFragmentViewModel.getCachedTag().getPosUsers().remove(mDisplayedUserName);
                    mTagFragmentViewModel.getCachedTag().getPosUsers().trimToSize();
                    buttonsStatus();
                    setLikeCount();
                }
                break;

            case R.id.fb_thumb_up:
                Log.d(TAG, "onClick: like");
                // Mirror of the dislike case. From -1, the name moves from negUsers to posUsers
                // and buttonsStatus sets 1.
                if (mTagFragmentViewModel.getLikeResponse() == -1 || mTagFragmentViewModel.getLikeResponse() == 0) {
                    mTagFragmentViewModel.getCachedTag().getPosUsers().add(mDisplayedUserName);
                    mTagFragmentViewModel.getCachedTag().getNegUsers().remove(mDisplayedUserName);
                    mTagFragmentViewModel.getCachedTag().getNegUsers().trimToSize();
                    buttonsStatus();
                    setLikeCount();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Nothing is written unless the view model reports a change.
        if (mTagFragmentViewModel.changesMade()) {
            //A tag without likes left is deleted on a dislike, so it is removed from the recycler.
            if (mTagFragmentViewModel.getCachedTag().getLikeCount()-1 < 0 && mTagFragmentViewModel.getLikeResponse() == -1) {
                // With int counts, count-1 < 0 equals count <= 0. Example: a count of 0 gives -1,
                // so the tag leaves the list; a count of 1 gives 0, so it stays. This matches the
                // delete check below.
                mRecyclerListener.deleteCachedTag(mTagFragmentViewModel.getCachedTag().getName(), itemIndex);
            }

            // Bundles card, cached tag, user name and final response for whichever write is chosen
            // next; both branches need a non-null card and tag.
            LikeUpate likeUpate = new LikeUpate(fCard, mTagFragmentViewModel.getCachedTag(),
                    mDisplayedUserName, mTagFragmentViewModel.getLikeResponse());

            if (likeUpate.getFCard() != null && likeUpate.getTag() != null) {
                    // The same rule as above: a count of zero or less with a dislike deletes the
                    // tag from the card, given the language and the shared FirebaseViewModel. Any
                    // other change updates the likes on the card.
                    if (likeUpate.getTag().getLikeCount() <= 0 && likeUpate.getResponse() == -1) {
                        Log.d(TAG, "onDismiss: delete tag");
                        mTagFragmentViewModel.deleteTagFromCard(likeUpate,languageSetting,mFirebaseViewModel);
                    } else {
                        Log.d(TAG, "onDismiss: edit tag");
                        mFirebaseViewModel.updateTagLikesOnCard(likeUpate);
                    }
            }
        }
    }

    private void makeToast(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        int mWidth = MyUtilities.getScreenWidthInPx(getActivity());
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // The dialog takes 80% of the screen width, truncated by the cast; for example, 1080 px
        // gives 864 px. Height wraps the content.
        params.width = (int) (mWidth * 0.80);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // getAttributes returns WindowManager.LayoutParams, so the cast back to that type holds.
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The animation is set on the window attributes here, before the dialog is shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }
}
