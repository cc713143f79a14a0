/*
 * Shows a paged, pull-to-refresh list of the Firestore tags for the current language, and adds the
 * one the user picks to a card. onCreate reads the card, its index and a RecyclerListener from the
 * arguments. onCreateView builds the query and page config, which onViewCreated then needs to
 * create the FireStoreTagAdapter. The adapter calls back into addTagToCard or sendReport through
 * FTagAdapterInterface. The host must implement Listener, which receives the reports.
 */
package com.valvidex.verbMate.fireBase.fireStore.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.fireStore.FirebaseViewModel;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;
import com.valvidex.verbMate.fireBase.fireStore.paging.adapter.FireStoreTagAdapter;
import com.valvidex.verbMate.fireBase.fireStore.paging.adapter.FirestorePagingOptions;
import com.valvidex.verbMate.fireBase.fireStore.paging.adapter.RecyclerListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

public class DialogTagRecyclerFragment extends DialogFragment implements FireStoreTagAdapter.FTagAdapterInterface{

    /**
     * The host activity implements this; onAttach throws otherwise.
     */
    public interface Listener {

        void sendReport(FCard failedCard, FTag failedTag);
    }

    private static final String CARD_TO_ADD_TAG = "card_to_add_tag";
    private static final String RECYCLER_LISTENER = "card_interface";
    private static final String CARD_INDEX = "card_index";

    private FCard mCard;
    private RecyclerView mRecyclerView;
    private ImageButton exit;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Listener mListener;
    private FirebaseFirestore db;
    private Query mQuery;
    private FirestorePagingOptions<FTag> tagOptions;
    private PagedList.Config config;
    private SharedPreferences mSharedPreferences;
    private String languageSetting;
    private FirebaseViewModel mFirebaseViewModel;
    private RecyclerListener mRecyclerListener;
    private int cardIndex;

    /**
     * cardNumber is stored as the card index. An index of -33 makes addTagToCard skip the
     * Firestore write and update only the cached list.
     */
    public static DialogTagRecyclerFragment newInstance(FCard fCard, int cardNumber, RecyclerListener recyclerListener) {

        Bundle args = new Bundle();
        args.putSerializable(CARD_TO_ADD_TAG, fCard);
        args.putInt(CARD_INDEX, cardNumber);
        args.putSerializable(RECYCLER_LISTENER, recyclerListener);

        DialogTagRecyclerFragment fragment = new DialogTagRecyclerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseViewModel = ViewModelProviders.of(getActivity()).get(FirebaseViewModel.class);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Falls back to "en" when no language is stored; the query filters tags by this value.
        languageSetting = mSharedPreferences.getString(getString(R.string.language_selector), "en");
        mCard = (FCard) getArguments().getSerializable(CARD_TO_ADD_TAG);
        mRecyclerListener = (RecyclerListener) getArguments().getSerializable(RECYCLER_LISTENER);
        cardIndex = getArguments().getInt(CARD_INDEX);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            mListener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DialogTagRecyclerFragment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_tags_dialog, container);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mRecyclerView = view.findViewById(R.id.fb_recycler);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Must run before onViewCreated, which passes mQuery and config into the paging options.
        initFireStoreList(languageSetting);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        exit = getView().findViewById(R.id.dialog_button_dismiss);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getDialog().setCanceledOnTouchOutside(true);
        // Tying the options to this fragment's lifecycle lets the adapter follow it.
        tagOptions = new FirestorePagingOptions.Builder<FTag>()
                .setLifecycleOwner(this)
                .setQuery(mQuery, config, FTag.class)
                .build();
        final FireStoreTagAdapter adapter = new FireStoreTagAdapter(tagOptions,mSwipeRefreshLayout,getActivity(), this, R.layout.fragment_fb_add_tag, mFirebaseViewModel);
        adapter.invalidateExistingTags(mCard);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads the pages through the adapter.
                adapter.refresh();
            }
        });
    }

    private void initFireStoreList(String languageSetting) {
        db = FirebaseFirestore.getInstance();
        // Only tags whose language field equals the setting, sorted by name in ascending order.
        mQuery = db.collection("verbMate_ESP").document("cards_tags").collection("tags")
                .whereEqualTo("language", languageSetting).orderBy("name", Query.Direction.ASCENDING);
        // Loads pages of 20 and fetches the next page when within 10 items of the end. With
        // placeholders off, the list holds only loaded items.
        config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(10)
                .setPageSize(20)
                .build();
    }

    //Override from FTagAdapterInterface;
    @Override
    public void addTagToCard(FTag fTag) {
        // Resets the picked tag to one like from the current user: likes set to 1, both user lists
        // cleared, then the user's name added as the only positive voter. The cached list is
        // updated and the dialog closes whatever the index.
        fTag.setLikes(1);
        fTag.getNegUsers().clear();
        fTag.getPosUsers().clear();
        fTag.getPosUsers().add(mFirebaseViewModel.getDisplayedUserName());
        if (cardIndex != -33) {
            mFirebaseViewModel.addTagFromDialogFragment(fTag, mCard);
        }
        mRecyclerListener.addCachedTag(fTag, cardIndex);
        dismiss();
    }

    @Override
    public void sendReport(FCard failedCard, FTag failedTag) {
        // The card received from the adapter is dropped; the host gets null with the tag.
        mListener.sendReport(null, failedTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the single-tag dialog, this one fills the whole window in both directions.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The animation is set on the window attributes here, before the dialog is shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

    }
}
