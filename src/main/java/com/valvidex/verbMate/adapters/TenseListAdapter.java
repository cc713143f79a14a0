/*
 * Lists a set of tense names given at construction, each with a visible checkbox. Ticking or
 * unticking records the state by position in checkTracker, which onBindViewHolder reads back for
 * recycled rows. It also passes the tense name to addTense or removeTense.
 */
package com.valvidex.verbMate.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.R;

import java.util.ArrayList;

public class TenseListAdapter extends RecyclerView.Adapter<TenseListAdapter.TenseViewHolder> {
    private final LayoutInflater mInflater;
    private ArrayList<String> mTenses;
    private SparseBooleanArray checkTracker;
    private AdapterInterface mAdapterInterface;

    public TenseListAdapter(Context context, AdapterInterface adapterInterface, ArrayList<String> tenses) {
        mInflater = LayoutInflater.from(context);
        mAdapterInterface = adapterInterface;
        mTenses = tenses;
        // Sized from the list, so tenses must be non-null here. The tracker starts empty, so every
        // row starts unchecked.
        checkTracker = new SparseBooleanArray(mTenses.size());
    }

    @NonNull
    @Override
    public TenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.verb_list_item, parent, false);
        return new TenseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TenseViewHolder holder, int position) {
        if (mTenses != null) {
            String currentTense = mTenses.get(position);
            holder.tenseItemView.setText(currentTense);
            // A position missing from the tracker reads as false.
            if (checkTracker.get(position)) {
                holder.mCheckBox.setChecked(true);
            } else holder.mCheckBox.setChecked(false);
        } else {
            // Covers the case of data not being ready yet
            holder.tenseItemView.setText(Resources.getSystem().getString(R.string.no_verb));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mTenses != null ? mTenses.size() : 0;
    }

    public interface AdapterInterface {
        void addTense(String newTense);

        void removeTense(String newTense);
    }

    class TenseViewHolder extends RecyclerView.ViewHolder {
        private final TextView tenseItemView;
        private CheckBox mCheckBox;

        private TenseViewHolder(View itemView) {
            super(itemView);
            tenseItemView = itemView.findViewById(R.id.tv_verbItem);
            mCheckBox = itemView.findViewById(R.id.checkbox_verb_item);
            mCheckBox.setVisibility(View.VISIBLE);
            // Reports by tense name, not by position. A state change from setChecked in
            // onBindViewHolder also runs this listener and reaches the host.
            mCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                int position = getAdapterPosition();
                if (checked) {
                    checkTracker.append(position, true);
                    mAdapterInterface.addTense(mTenses.get(position));
                } else {
                    checkTracker.append(position, false);
                    mAdapterInterface.removeTense(mTenses.get(position));
                }
            });
        }
    }
}
