/*
 * Shows verbs as their infinitive plus a translation chosen by the language setting, with
 * behaviour picked by the exact class of the context. Under CustomVerbDrillActivity, each row has
 * a checkbox whose state is kept on the Verb itself and reported by infinitive to
 * AdapterInterface. Under VerbListActivity, rows are tinted by whether the user created the verb.
 * setVerbs swaps the list and redraws every row.
 */
package com.valvidex.verbMate.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.CustomVerbDrillActivity;
import com.valvidex.verbMate.activities.VerbListActivity;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import java.util.List;
import java.util.Map;

public class VerbListAdapter extends RecyclerView.Adapter<VerbListAdapter.VerbViewHolder> {
    private final LayoutInflater mInflater;
    private List<Verb> mVerbs;
    private Context mContext;
    private AdapterInterface mAdapterInterface;
    private String mLanguageSetting;

    /**
     * Used only to look up translation maps by infinitive.
     */
    private VerbViewModel mVerbViewModel;

    public VerbListAdapter(Context context, AdapterInterface adapterInterface, VerbViewModel verbViewModel, String lang) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mAdapterInterface = adapterInterface;
        mVerbViewModel = verbViewModel;
        mLanguageSetting = lang;
    }

    @NonNull
    @Override
    public VerbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.verb_list_item, parent, false);
        return new VerbViewHolder(itemView);
    }

    /**
     * Fetches the verb's translation map by infinitive and picks the entry for the language. A
     * missing entry gives null.
     */
    private String getTranslation(String language, String verbName) {
        Map<String, String> map = mVerbViewModel.getVerbTranslations(verbName);
        return map.get(language);
    }

    @Override
    public void onBindViewHolder(@NonNull VerbViewHolder holder, int position) {
        if (mVerbs != null) {
            Verb current = mVerbs.get(position);
            holder.verbItemView.setText(mContext.getString(R.string.verb_item, current.getInfinitiveForm(), getTranslation(mLanguageSetting, current.getInfinitiveForm())));

            // getClass() == matches that exact class only, not subclasses. This is the same test
            // the holder uses, so this branch runs exactly when the holder found a checkbox.
            if (mContext.getClass() == CustomVerbDrillActivity.class) {
                if (current.isChecked())
                    holder.mCheckBox.setChecked(true);
                else holder.mCheckBox.setChecked(false);
            } else if (mContext.getClass() == VerbListActivity.class) {
                // Both colours are set explicitly so a recycled row never keeps the previous
                // verb's background.
                if (current.isCreatedByUser())
                    holder.verbItemView.setBackgroundColor(mContext.getResources().getColor(R.color.secondaryLightColor));
                else holder.verbItemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            }
        } else {
            // Covers the case of data not being ready yet
            holder.verbItemView.setText(Resources.getSystem().getString(R.string.no_verb));
        }
    }

    /**
     * Keeps the given list itself and redraws all rows. Passing null empties the view.
     */
    public void setVerbs(List<Verb> verbs) {
        mVerbs = verbs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mVerbs != null)
            return mVerbs.size();
        else return 0;
    }

    public interface AdapterInterface {
        void addVerb(String newVerb);

        void removeVerb(String newVerb);
    }

    /**
     * Indexes the current list directly, so the position must come from the list last passed to
     * setVerbs.
     */
    public Verb getVerbAtPosition(int position) {
        return mVerbs.get(position);
    }

    class VerbViewHolder extends RecyclerView.ViewHolder {
        private final TextView verbItemView;
        private CheckBox mCheckBox;

        private VerbViewHolder(View itemView) {
            super(itemView);
            verbItemView = itemView.findViewById(R.id.tv_verbItem);

            // Other contexts leave mCheckBox null, so any code touching it must sit behind the
            // same class check.
            if (mContext.getClass() == CustomVerbDrillActivity.class) {
                mCheckBox = itemView.findViewById(R.id.checkbox_verb_item);
                mCheckBox.setVisibility(View.VISIBLE);

                // Writes the state onto the Verb so a later bind restores it. A state change from
                // setChecked in onBindViewHolder also runs this listener and reaches the host.
                mCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                    int position = getAdapterPosition();
                    if (checked) {
                        mVerbs.get(position).setChecked(true);
                        mAdapterInterface.addVerb(mVerbs.get(position).getInfinitiveForm());
                    } else {
                        mVerbs.get(position).setChecked(false);
                        mAdapterInterface.removeVerb(mVerbs.get(position).getInfinitiveForm());
                    }
                });
            }
        }
    }

}
