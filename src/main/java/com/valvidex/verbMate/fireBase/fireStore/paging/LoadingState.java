package com.valvidex.verbMate.fireBase.fireStore.paging;

/**
 * Where a paging adapter is in loading its query: FINISHED means the last page has come in.
 */
public enum LoadingState {
    LOADING_INITIAL,
    LOADING_MORE,
    LOADED,
    FINISHED,
    ERROR
}
