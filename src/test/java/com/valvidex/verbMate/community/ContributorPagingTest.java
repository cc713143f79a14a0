/*
 * A single test seeds five contributors in a new collection, pages them through
 * FireStoreContributorAdapter and checks the order, labels and end of paging. The documents get
 * contributions 10 to 50, and the query sorts them in descending order. With a page size of 2 the
 * pages hold 2, 2 and 1 rows, and the final short page triggers the end-reached toast.
 */
package com.valvidex.verbMate.community;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.fireStore.model.FContributor;
import com.valvidex.verbMate.fireBase.fireStore.paging.adapter.FireStoreContributorAdapter;
import com.valvidex.verbMate.fireBase.fireStore.paging.adapter.FirestorePagingOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The ranking pages its query in contribution order as rows come into view, until a short page ends it. */
@RunWith(RobolectricTestRunner.class)
public class ContributorPagingTest {

    @Test
    public void rankingPagesInOrderUntilTheLastShortPage() {
        // The nanoTime suffix gives each run an empty collection, so rows from other tests cannot
        // enter the ranking.
        CollectionReference contributors = FirebaseFirestore.getInstance()
                .collection("ranking" + System.nanoTime());
        for (int points = 1; points <= 5; points++) {
            Map<String, Object> contributor = new HashMap<>();
            contributor.put("userName", "user" + points);
            contributor.put("contributions", points * 10);
            contributors.document("user" + points).set(contributor);
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recycler);
        // Five documents with a page size of 2 load as pages of 2, 2 and 1; the page of 1 is short
        // and ends the paging.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(2).setInitialLoadSizeHint(2).setPrefetchDistance(1).build();
        FirestorePagingOptions<FContributor> options = new FirestorePagingOptions.Builder<FContributor>()
                .setLifecycleOwner(activity)
                .setQuery(contributors.orderBy("contributions", Query.Direction.DESCENDING), config,
                        FContributor.class)
                .build();
        FireStoreContributorAdapter adapter = new FireStoreContributorAdapter(options,
                new SwipeRefreshLayout(activity), activity);
        recycler.setAdapter(adapter);
        // Idling lets the pages load as rows come into view, until all five rows have been bound.
        AppStart.idle(500);

        assertEquals(5, adapter.getItemCount());
        String[] names = new String[5];
        for (int i = 0; i < 5; i++) {
            // Reads each child by index, which requires all five rows to be laid out at the same
            // time.
            TextView name = recycler.getChildAt(i).findViewById(R.id.fb_tv_cont_item_name);
            names[i] = name.getText().toString();
        }
        assertEquals("user5 user4 user3 user2 user1", String.join(" ", names));
        // The top contributor's 50 contributions are shown as "50 points".
        assertEquals("50 points", ((TextView) recycler.getChildAt(0).findViewById(R.id.fb_tv_cont_item_points)).getText());
        assertEquals(activity.getString(R.string.fb_page_end_reached), ShadowToast.getTextOfLatestToast());
    }
}
