package com.valvidex.verbMate.fireBase.fireStore.paging.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.DownloadViewModel;
import com.valvidex.verbMate.helpers.Conjugations;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbTense;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * This is a recycle view adapter to bind cards for download verbs from the database.
 */
public class VerbCompareAdapter extends RecyclerView.Adapter<VerbCompareAdapter.VerbItemViewHolder> {
    //Constants
    private static final String TAG = "CustomCardAdapter";
    /**
     * These values only tell the two adapter modes apart; they are not passed to RecyclerView as
     * view types.
     */
    private static final int CHANGED_VERB = 0;
    private static final int NEW_VERB = 1;
//Variables
    private Context mContext;
    private ArrayList<Integer> tenseIDs = new ArrayList<>();
    private String verbString; //Key of the verb in the download view model's verb maps
    private Verb newVerb = null;
    private Verb localVerb = null;
    /**
     * This stays false, so each confirmed replacement repeats the
     * created-by-user update.
     */
    private boolean verbUpdated = false;
    private DownloadViewModel mDownloadViewModel;
    private VerbViewModel mVerbViewModel;
    private int verbType;

    //CONSTRUCTOR
    public VerbCompareAdapter(Context context, VerbViewModel vViewModel, DownloadViewModel downloadViewModel, String vString) {
        this.mContext = context;
        this.verbString = vString;
        this.mDownloadViewModel = downloadViewModel;
        this.mVerbViewModel = vViewModel;

        //If the verb has cached tense differences it is a changed local verb, otherwise it was a new download.
        if (mDownloadViewModel.getCachedDiffTense().containsKey(vString)) {
                verbType = CHANGED_VERB; //Compare the differing tenses with the local verb
                for (Map.Entry<String,ArrayList<Integer>> entry : mDownloadViewModel.getCachedDiffTense().entrySet()){
                    Log.d(TAG, "VerbCompareAdapter: entry key: " + entry.getKey() + " verbString: " + vString);

                }
                // tenseIDs is replaced by the cached list for this verb; the logging on the next
                // line assumes that list is not null.
                tenseIDs = mDownloadViewModel.getCachedDiffTense().get(vString);
            Log.d(TAG, "VerbCompareAdapter: tenseIds.size " + tenseIDs.size());
                localVerb = mVerbViewModel.getVerb(vString);
        } else {
            verbType = NEW_VERB; //Show all tenses of the newly downloaded verb
            // For a new download only newVerb is set; localVerb and tenseIDs stay at their
            // defaults and are not used in this mode.
            newVerb = mDownloadViewModel.getNewCardVerbs().get(vString)
            ;
        }
    }

    @NonNull
    @Override
    public VerbCompareAdapter.VerbItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_fb_verb, parent, false);
        return new VerbCompareAdapter.VerbItemViewHolder(itemView);

    }

    @Override
    //Method that updates and reuses ViewHolders as the user scrolls
    public void onBindViewHolder(@NonNull VerbCompareAdapter.VerbItemViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: tenseIDs.size(): " + tenseIDs.size());
        if (verbType == CHANGED_VERB){
            // In the changed mode the position indexes tenseIDs, so row n shows the n-th differing
            // tense ID, not tense n; e.g. tenseIDs [2, 5] gives two rows for tenses 2 and 5.
            int tenseID =tenseIDs.get(position);
            holder.typeVariable.setText(Conjugations.tenseForm(tenseID));
            holder.downloadTense.setText(mDownloadViewModel.getExistingVerbsWithChanges().get(verbString).getVerbTenses().get(tenseID));
            holder.localTense.setText(localVerb.getVerbTenses().get(tenseID));

            // Equal texts mean this tense was already replaced, so the replace button is hidden
            // and the card gets the other view effect; this is how a refreshed row shows the
            // replacement took effect.
            if (holder.localTense.getText().toString().equals(holder.downloadTense.getText().toString())){
                holder.saveButton.setVisibility(View.INVISIBLE);
                MyUtilities.viewEffect(holder.itemView, mContext,true);
            }
            else {
                holder.saveButton.setVisibility(View.VISIBLE);
                MyUtilities.viewEffect(holder.itemView, mContext,false);
            }
        /*
        Adds functionality to the replace button. The first part confirms the user wants to replace the local tense
        with the download tense. Then the local verb is marked as created by the user, the local tense gets the
        download tense value and is saved, the local verb's tense map is updated and the card is refreshed,
        then the dialog closes.
         */
            holder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyUtilities.yesNoDialog(mContext.getString(R.string.ad_replace_tense_title),
                            mContext.getString(R.string.ad_replace_msg), mContext)
                            .setPositiveButton(mContext.getString(R.string.ad_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The verb is marked as created by the user and saved only on
                                    // the first replacement made through this adapter; later
                                    // replacements skip the extra verb update.
                                    if (!verbUpdated){
                                        localVerb.setCreatedByUser(true);
                                        mVerbViewModel.updateVerb(localVerb);
                                    }
                                    // The stored tense row is fetched by verb key and tense ID,
                                    // given the downloaded value and saved; the tense itself is
                                    // what gets persisted.
                                    VerbTense newTense = mVerbViewModel.getVerbTense(verbString, tenseID);
                                    newTense.setTenseValue(mDownloadViewModel.getExistingVerbsWithChanges().get(verbString).getVerbTenses().get(tenseID));
                                    mVerbViewModel.updateVerbTense(newTense);
                                    makeToast(mContext.getString(R.string.fb_verb_tense_replaced_toast));

                                    // Replaces existing value in HashMap verb object that will be rerun through OnBindViewHolder method when changed.
                                    localVerb.getVerbTenses().put(tenseID, newTense.getTenseValue());
                                    // The captured position is the one from when this row was
                                    // bound; the row list never changes here, so it stays valid.
                                    notifyItemChanged(position);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(mContext.getString(R.string.ad_no), new DialogInterface.OnClickListener() {
                                @Override //cancels dialog
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });
        }
        else if (verbType == NEW_VERB){
            holder.localTense.setText("---");
            // In the new-verb mode the row position is used directly as the tense ID, so this
            // relies on the downloaded tense map being keyed 0 to size-1 with no gaps.
            holder.downloadTense.setText(newVerb.getVerbTenses().get(position));
            holder.typeVariable.setText(Conjugations.tenseForm(position));
            holder.saveButton.setVisibility(View.GONE);
        }
        else {
            holder.localTense.setText(mContext.getString(R.string.fb_add_verb_error));
            holder.downloadTense.setText(mContext.getString(R.string.fb_add_verb_error));
            holder.typeVariable.setText(mContext.getString(R.string.fb_add_verb_error));
            holder.saveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the same mode as binding: the number of differing tense IDs, or
        // the size of the downloaded tense map.
        if (verbType == CHANGED_VERB ){
            Log.d(TAG, "getItemCount: tenseIDs.size(): " + tenseIDs.size());
            if (tenseIDs == null) {
                return 0;
            }
            else
                return tenseIDs.size();
        }
        else {
            Log.d(TAG, "getItemCount: newVerb.getVerbTenses().size(): " + newVerb.getVerbTenses().size());
            if (newVerb.getVerbTenses() == null) {
                return 0;
            }
            else
                return newVerb.getVerbTenses().size();
        }
    }

    //A ViewHolder describes an item view and its metadata about its place within the RecyclerView.
    class VerbItemViewHolder extends RecyclerView.ViewHolder {
        //Links Views with the id variables in class
        private final TextView typeVariable;
        private final TextView localTense;
        private final TextView downloadTense;
        private final ImageButton saveButton;

        private VerbItemViewHolder(View itemView) {
            super(itemView);
            typeVariable = itemView.findViewById(R.id.fb_item_verb_type);
            localTense = itemView.findViewById(R.id.fb_item_verb_local);
            downloadTense = itemView.findViewById(R.id.fb_item_verb_download);
            saveButton = itemView.findViewById(R.id.fb_item_verb_download_button);

        }
    }
        //CUSTOM METHODS
        private void makeToast (String string){
        Toast.makeText(mContext,string, Toast.LENGTH_SHORT).show();
    }
}
