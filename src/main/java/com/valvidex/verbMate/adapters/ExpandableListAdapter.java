/*
 * Backs an expandable list whose group headers are strings and whose children, looked up by header
 * title in a map, are shown in editable fields. Each child gets a flat index, the sum of the child
 * counts of earlier groups plus its own position. That index serves as the child id and as the key
 * into cachedInput. Text typed into a child is lowercased and sent to cacheListItem when the field
 * loses focus, and the add button sends it with the index plus one to setButtonClick. The host can
 * push a saved map back through setCachedInput, which redraws the list.
 */
package com.valvidex.verbMate.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.helpers.MyUtilities;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "ExpandableListAdapter";
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    private AdapterInterface mAdapterInterface;
    /**
     * Maps a flat child index to text shown in place of the child's label. It starts empty and is
     * replaced whole by setCachedInput.
     */
    private HashMap<Integer, String> cachedInput = new HashMap<>();

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData, AdapterInterface adapterInterface) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.mAdapterInterface = adapterInterface;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
       // Finds the child list by header title, so two equal headers would share one list.
       return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Example: with 8 children in each group, group 1 child 2 gives 8 + 2 = 10, so ids stay
        // distinct across groups.
        int realPosition = 0;
        for (int i = 0; i < groupPosition; i++) {
            realPosition += getChildrenCount(i);
        }
        return realPosition + childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // Inflates only when no recycled view is given. The listeners below are set again on every
        // call so they capture this child's positions and field.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_item, null);
        }

        EditText txtListChild = convertView
                .findViewById(R.id.lblListItem);

        // Calculate here the tenses ID
        int cachedId = tenseIdCalculator(groupPosition, childPosition);
        // child's id must be used here
        if (cachedInput.get(cachedId) != null) {
            // Cached user text takes priority over the label and the default text.
            txtListChild.setText(cachedInput.get(cachedId));
        } else if (childText.equals("Yo") || childText.equals("Tu") || childText.equals("El/Ella/Usted") ||
                childText.equals("Ellos/Ellas/Ustedes") || childText.equals("Nosotros") || childText.equals("Vosotros") ||
                childText.equals("Present Particle") || childText.equals("Past Particle")) {
            // For the eight label strings, the field is cleared and the label becomes a hint, so a
            // recycled view keeps no text from another child.
            txtListChild.setText(null);
            txtListChild.setHint(childText);
        } else {
            Log.d(TAG, "getChildView: pre-written");
            // Any other child text is shown as real, editable text.
            txtListChild.setText(childText);
        }

        // Puts the cursor after the existing text.
        txtListChild.setSelection(txtListChild.getText().length());

        // Replaces any listener left on a recycled view. Empty input is never sent to
        // cacheListItem.
        txtListChild.setOnFocusChangeListener((view, hasFocus) -> {
            Log.d(TAG, "onFocusChange: called");
            String input = txtListChild.getText().toString().toLowerCase();
            if (!hasFocus && input.length() > 0) {
                Log.d(TAG, "onFocusChange: saved cached " + input);
                mAdapterInterface.cacheListItem(tenseIdCalculator(groupPosition, childPosition), input);
            }
        });
        ImageButton mAddButton = convertView.findViewById(R.id.btn_child_add);
        mAddButton.setOnClickListener(view -> {
            // The +1 makes the id one-based; for example, flat index 10 sends 11.
            int id = tenseIdCalculator(groupPosition, childPosition) + 1;
            String txt = txtListChild.getText().toString().toLowerCase();
            // Only non-empty input made of letters or spaces is passed on; anything else shows a
            // toast instead.
            if (MyUtilities.isOnlyLettersOrSpace(txt) && txt.length() > 0)
                mAdapterInterface.setButtonClick(id, txt);
            else
                Toast.makeText(_context, _context.getString(R.string.exp_adapter_only_letters_toast), Toast.LENGTH_LONG).show();
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Computes the same flat index as getChildId by summing the child counts of earlier groups, so
     * its cost grows with groupPosition.
     */
    private int tenseIdCalculator(int groupPosition, int childPosition) {
        int realPosition = 0;
        for (int i = 0; i < groupPosition; i++) {
            realPosition += getChildrenCount(i);
        }
        return realPosition + childPosition;
    }

    /**
     * Replaces the whole cache rather than merging it, then redraws so getChildView shows the new
     * texts.
     */
    public void setCachedInput(@NonNull HashMap<Integer, String> cache) {
        cachedInput = cache;
        Log.d(TAG, "setCachedInput: updated");
        notifyDataSetChanged();
    }

    public interface AdapterInterface {
        void setButtonClick(int id, String text);
        void cacheListItem(int cachedId, String cachedItem);
    }
}
