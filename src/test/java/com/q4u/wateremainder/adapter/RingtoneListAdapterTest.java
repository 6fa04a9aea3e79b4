/*
 * Checks that the ringtone list adapter binds each row to its own entry. The test hands the
 * adapter an inflater and a name-to-URI map directly, builds a fresh holder per position, and
 * reads each row's text.
 */
package com.q4u.wateremainder.adapter;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;

import org.junit.Test;

import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;

public class RingtoneListAdapterTest extends AppTestCase {

    @Test
    public void eachRowShowsItsOwnTone() {
        RingtoneListAdapter adapter = new RingtoneListAdapter();
        adapter.inflater = LayoutInflater.from(app);
        // A LinkedHashMap keeps insertion order, so position 0 is Drops and position 1 is Chime.
        // Each row is expected to show the name, a space and the URI.
        adapter.ringtones = new LinkedHashMap<>();
        adapter.ringtones.put("Drops", "content://media/1");
        adapter.ringtones.put("Chime", "content://media/2");

        for (int position = 0; position < 2; position++) {
            RingtoneListAdapter.MyViewHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
            adapter.bindViewHolder(row, position);
            String shown = ((TextView) row.itemView.findViewById(R.id.tone_name)).getText().toString();
            assertEquals(position == 0 ? "Drops content://media/1" : "Chime content://media/2", shown);
        }
    }
}
