package com.valvidex.verbMate.fireBase.fireStore.paging.adapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.fireBase.fireStore.paging.LoadingState;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the options' query page by page once shown and its lifecycle owner has started: first
 * the config's initial load size, then a page each time a row within the prefetch distance of the
 * end is bound. A page shorter than asked for is the last one. Documents are mapped to T when
 * their row is bound, so each bind starts from the loaded document.
 */
public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements LifecycleEventObserver {
    private final FirestorePagingOptions<T> mOptions;
    private final List<DocumentSnapshot> mSnapshots = new ArrayList<>();
    private boolean mLoading;
    private boolean mFinished;
    private boolean mFailed;
    /**
     * Counts refreshes, so a page asked for before one is dropped when it arrives.
     */
    private int mGeneration;

    public FirestorePagingAdapter(FirestorePagingOptions<T> options) {
        mOptions = options;
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);

    protected abstract void onLoadingStateChanged(@NonNull LoadingState state);

    protected abstract void onError(@NonNull Exception e);

    /**
     * Observes the owner only once shown, so a subclass has set its fields before any state is
     * reported.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (mOptions.getOwner() != null) {
            mOptions.getOwner().getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START && mSnapshots.isEmpty() && !mLoading && !mFinished) {
            loadPage();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }

    private void loadPage() {
        final boolean initial = mSnapshots.isEmpty();
        final int size = initial ? mOptions.getConfig().initialLoadSizeHint : mOptions.getConfig().pageSize;
        final int generation = mGeneration;
        Query query = mOptions.getQuery();
        if (!initial) {
            query = query.startAfter(mSnapshots.get(mSnapshots.size() - 1));
        }
        mLoading = true;
        mFailed = false;
        onLoadingStateChanged(initial ? LoadingState.LOADING_INITIAL : LoadingState.LOADING_MORE);
        query.limit(size).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (generation != mGeneration) {
                    return;
                }
                mLoading = false;
                if (!task.isSuccessful()) {
                    mFailed = true;
                    onError(task.getException());
                    onLoadingStateChanged(LoadingState.ERROR);
                    return;
                }
                List<DocumentSnapshot> page = task.getResult().getDocuments();
                mSnapshots.addAll(page);
                notifyItemRangeInserted(mSnapshots.size() - page.size(), page.size());
                mFinished = page.size() < size;
                onLoadingStateChanged(mFinished ? LoadingState.FINISHED : LoadingState.LOADED);
            }
        });
    }

    /**
     * Loads the page that failed again.
     */
    public void retry() {
        if (mFailed) {
            loadPage();
        }
    }

    /**
     * Drops the loaded pages and loads the query again from its start.
     */
    public void refresh() {
        mGeneration++;
        mSnapshots.clear();
        mFinished = false;
        notifyDataSetChanged();
        loadPage();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (!mLoading && !mFinished && !mFailed
                && position >= getItemCount() - mOptions.getConfig().prefetchDistance) {
            loadPage();
        }
        onBindViewHolder(holder, position, mSnapshots.get(position).toObject(mOptions.getModelClass()));
    }

    @Override
    public int getItemCount() {
        return mSnapshots.size();
    }
}
