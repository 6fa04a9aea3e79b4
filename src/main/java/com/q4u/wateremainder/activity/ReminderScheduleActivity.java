/*
 * Lists the reminders stored in DrinkWaterDatabase and lets the user select rows into a contextual
 * action mode whose delete item removes them from the list and the database. The selection is kept
 * in two places at once: the adapter's selected positions and selectedTimes, the time strings of
 * those rows; ending the action mode clears both. setupList rebuilds the database handle, list,
 * adapter and callback on create, on each resume, and 100 ms after an "updateViews" ViewEvent,
 * which arrives only between onStart and onStop.
 */
package com.q4u.wateremainder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.adapter.ReminderScheduleAdapter;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.fragment.ViewEvent;
import com.q4u.wateremainder.model.ReminderModel;
import com.q4u.wateremainder.util.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReminderScheduleActivity extends BaseActivity implements ReminderScheduleAdapter.ClickAdapterListener {

    public DrinkWaterDatabase database;
    public ArrayList<ReminderModel> reminders = new ArrayList<>();
    public ReminderScheduleAdapter mAdapter;
    /**
     * Time strings of the selected rows, each held once; setupList replaces it with an empty list,
     * so a reload during selection drops the collected times.
     */
    public ArrayList<String> selectedTimes;
    public ActionMode actionMode;
    public ActionModeCallback actionModeCallback;

    public RecyclerView recycler;


    @Override
    public int getLayoutId() {
        return R.layout.activity_reminder_schedule;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupList();
// Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);
    }


    public final void setupList() {
        PreferenceManager.getDefaultSharedPreferences(this).edit();

        setupToolbar("Reminder Schedule", true);
        database = new DrinkWaterDatabase(this);
        selectedTimes = new ArrayList<String>();
        addBannerAd(findViewById(R.id.adsbanner));

        reminders = database.getReminders();
        recycler.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The list keeps one divider however often it is set up again.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        // The activity is both the context and the row click listener, so adapter clicks come back
        // to onItemClick and onItemLongClick.
        mAdapter = new ReminderScheduleAdapter(this, reminders, this);
        recycler.setAdapter(mAdapter);

        actionModeCallback = new ActionModeCallback();
    }


    /**
     * Opens AddAlarmActivity; coming back runs onResume, which reloads the list so a new reminder
     * shows.
     */
    public void setAdd_button() {
        startActivity(new Intent(this, AddAlarmActivity.class));
    }

    /**
     * Back is dispatched first, then selection mode is switched off and every row is redrawn.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        mAdapter.selectionMode = false;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * mAdapter already exists here because onCreate's setupList runs before the first onResume;
     * setupList then replaces that adapter with a new one.
     */
    @Override
    public void onResume() {
        mAdapter.refresh();
        setupList();
        super.onResume();
    }

    /**
     * Registering in onStart pairs with unregistering in onStop; EventBus throws if the same
     * subscriber is registered twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // This method will be called when a ViewEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewEvent messageEvent) {
        // Only the message "updateViews" triggers a reload; it runs 100 ms later on the main
        // thread, since the event is delivered there and the Handler binds to that thread's
        // looper.
        if (messageEvent.getMessage().equals("updateViews")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupList();
                }
            }, 100);
        }
    }

    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_action_mode, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed when invalidate is
            // called.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            Log.d("API123", "here");
            switch (item.getItemId()) {
                // Finishing the mode after deleting triggers onDestroyActionMode, which clears the
                // adapter selection and selectedTimes.
                case R.id.action_delete:
                    deleteSelected();
                    mode.finish();
                    return true;

                default:
                    return false;
            }
        }

        /**
         * Runs however the mode ends, whether from the delete item, the close button or
         * toggleSelection; nulling actionMode lets the next selection start a new bar.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mAdapter.clearSelections();
            selectedTimes.clear();
            actionMode = null;
        }

    }

    /**
     * Walks the selected positions from the last entry to the first, so when the positions are
     * ascending a removal never shifts a row still waiting to be removed; with an empty adapter it
     * only resets the action mode field and the selection flag.
     */
    private void deleteSelected() {
        if (mAdapter.getItemCount() == 0) {
            actionMode = null;
            mAdapter.selectionMode = false;
        } else {
            List<Integer> selectedItemPositions = mAdapter.getSelectedPositions();

            for (int i = selectedItemPositions.size(); --i >= 0; ) {
                int position = selectedItemPositions.get(i);
                mAdapter.removeItem(position);
                for (int j = 0; j < selectedTimes.size(); j++) {
                    database.deleteReminder(selectedTimes.get(j));
                    Toast.makeText(getApplicationContext(), "Delete Successfully", Toast.LENGTH_SHORT).show();
                    System.out.println("ReminderScheduleActivity.deleteRows" + selectedItemPositions.get(i) + selectedTimes.get(j));
                }

            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, String timeString) {
        // A second click deselects the row, so its time is no longer collected. This comes
        // first, as deselecting the last row ends the action mode, which clears the times.
        if (!selectedTimes.remove(timeString)) {
            selectedTimes.add(timeString);
        }
        toggleSelection(position, timeString);
        System.out.println("ReminderScheduleActivity.onRowClicked" + position + timeString);
    }

    /**
     * A long click toggles exactly as a click does: remove returns false when the time is absent,
     * so it is added; e.g. two long clicks on "08:00" add it and then remove it.
     */
    @Override
    public void onItemLongClick(int position, String timeString) {
        if (!selectedTimes.remove(timeString)) {
            selectedTimes.add(timeString);
        }
        toggleSelection(position, timeString);
        System.out.println("ReminderScheduleActivity.onRowClickedlong" + position + timeString);

    }

    /**
     * Toggle the selection state of an item.
     */
    public final void toggleSelection(int position, String timeStr) {
        // Starts the bar lazily on the first toggle; after the adapter toggles, its selected count
        // decides whether the mode ends or shows the count as its title.
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
        }

        mAdapter.toggleSelection(position);
        int count = mAdapter.getSelectedCount();

        if (count == 0) {
            // finish runs onDestroyActionMode, which clears the selections and times and also
            // nulls actionMode.
            actionMode.finish();
            actionMode = null;
            mAdapter.selectionMode = false;

        } else {
            // With two rows selected the title reads "2"; invalidate asks onPrepareActionMode to
            // refresh the menu.
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }
}
