/*
 * Lists the entries of a string map as rows, each showing the key and the value with a space
 * between. The inflater and ringtones fields are public and no constructor sets them, so both must
 * be assigned before the list creates rows. Without the inflater, onCreateViewHolder throws.
 */
package com.q4u.wateremainder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.wateremainder.R;

import java.util.Map;

public class RingtoneListAdapter extends RecyclerView.Adapter<RingtoneListAdapter.MyViewHolder> {

    public LayoutInflater inflater;
    public Map<String, String> ringtones;


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each row shows the entry at its own position, in the map's order.
        int index = 0;
        // Each bind walks the whole key set. For example, position 2 of a ten-entry map sets the
        // text at the third key and still goes on through all ten.
        for (String key: ringtones.keySet()) {
            String value = ringtones.get(key);
            if (index++ == position) {
                holder.toneName.setText(key + " " + value);
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null map counts as empty.
        return (ringtones != null) ? ringtones.size() : 0;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_ringtone, parent, false);
        return new MyViewHolder(view);
    }



    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's only kept view. The radio button is looked up but not stored or used.
         */
        public TextView toneName;

        public MyViewHolder(View itemView) {
            super(itemView);

            toneName = itemView.findViewById(R.id.tone_name);
            RadioButton radioButton = itemView.findViewById(R.id.tone_select);


        }
    }
}
