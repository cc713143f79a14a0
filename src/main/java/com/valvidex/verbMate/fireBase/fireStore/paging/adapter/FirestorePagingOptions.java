package com.valvidex.verbMate.fireBase.fireStore.paging.adapter;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

import com.google.firebase.firestore.Query;

/**
 * What a FirestorePagingAdapter pages: the query, the page sizes, the model class each document
 * maps to, and the lifecycle owner whose start begins the loading.
 */
public class FirestorePagingOptions<T> {
    private final Query mQuery;
    private final PagedList.Config mConfig;
    private final Class<T> mModelClass;
    private final LifecycleOwner mOwner;

    private FirestorePagingOptions(Query query, PagedList.Config config, Class<T> modelClass,
                                   LifecycleOwner owner) {
        mQuery = query;
        mConfig = config;
        mModelClass = modelClass;
        mOwner = owner;
    }

    Query getQuery() {
        return mQuery;
    }

    PagedList.Config getConfig() {
        return mConfig;
    }

    Class<T> getModelClass() {
        return mModelClass;
    }

    LifecycleOwner getOwner() {
        return mOwner;
    }

    public static class Builder<T> {
        private Query mQuery;
        private PagedList.Config mConfig;
        private Class<T> mModelClass;
        private LifecycleOwner mOwner;

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            mOwner = owner;
            return this;
        }

        public Builder<T> setQuery(Query query, PagedList.Config config, Class<T> modelClass) {
            mQuery = query;
            mConfig = config;
            mModelClass = modelClass;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            return new FirestorePagingOptions<>(mQuery, mConfig, mModelClass, mOwner);
        }
    }
}
