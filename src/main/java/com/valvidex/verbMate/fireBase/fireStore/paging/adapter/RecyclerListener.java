/*
 * Callback for adding a cached tag or deleting one by name at a card's page position.
 */
package com.valvidex.verbMate.fireBase.fireStore.paging.adapter;

import com.valvidex.verbMate.fireBase.fireStore.model.FTag;

import java.io.Serializable;

public interface RecyclerListener extends Serializable {
    void addCachedTag(final FTag fTag, final int cardPagePosition);
    void deleteCachedTag(final String tagName, final int cardPagePosition);
}
