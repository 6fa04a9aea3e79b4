/*
 * Shows reminder models as rows with a time, a repeat label, an on/off switch and a day-chip
 * editor. Each user change is written at once to DrinkWaterDatabase and AppPreference, keyed by
 * the reminder's time string. A long press reports to the listener and turns on selection mode.
 * After that, rebound rows report taps as item clicks, and the caller changes selectedPositions
 * through toggleSelection. Tapping the time opens a 24-hour picker that renames the reminder
 * unless that time exists. Tapping the manage text opens chips filled from the model's JSON week
 * flags, and every chip change is saved on the spot.
 */
package com.q4u.wateremainder.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import common.app.text.util.TextLog;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.model.ReminderModel;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReminderScheduleAdapter extends RecyclerView.Adapter<ReminderScheduleAdapter.MyViewHolder> {


    public ClickAdapterListener listener;
    /**
     * Holds only selected positions, each mapped to true, because toggleSelection deletes a key on
     * deselect. Its size is therefore the selected count.
     */
    public SparseBooleanArray selectedPositions;
    public Context context;
    public DrinkWaterDatabase database;
    public AppPreference appPreference;
    /**
     * Day flags last parsed by any row's manage handler. All rows share this field.
     */
    public ArrayList<String> checkedDays;
    public ArrayList<String> dayLabels;
    public ArrayList<ReminderModel> reminders;
    public LayoutInflater inflater;
    /**
     * Set to true by the first long press. Nothing in this class sets it back, and clearSelections
     * leaves it on.
     */
    public boolean selectionMode = false;


    /**
     * The list is kept by reference, and the switches show and change the states of its models. A
     * null list throws here.
     */
    public ReminderScheduleAdapter(Context context, ArrayList<ReminderModel> modelArrayList, ClickAdapterListener listener) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.reminders = modelArrayList;

        this.database = new DrinkWaterDatabase(this.context);
        this.appPreference = new AppPreference(this.context);
        this.dayLabels = new ArrayList<>();
        this.listener = listener;
        selectedPositions = new SparseBooleanArray();

        notifyDataSetChanged();

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.item_reminder_timeline, parent, false);
        return new MyViewHolder(v);

    }

    public int getSelectedCount() {

        return selectedPositions.size();
    }

    /**
     * Returns the selected positions as Integers in ascending order, because SparseBooleanArray
     * keeps its keys sorted.
     */
    public List getSelectedPositions() {

        List<Integer> items = new ArrayList<>(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); i++) {
            items.add(selectedPositions.keyAt(i));
        }
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.timeText.setText(reminders.get(position).time);
        TextLog.logValue(TextLog.newMessage("ReminderSccccccheduleAdapter.onBindViewHolder")
                , reminders.get(position).switchStatus, System.out);
        // The repeat mode is stored in preferences under the reminder's time. Any value other than
        // "Everyday" shows the custom label.
        if (appPreference.getRepeatMode(reminders.get(position).time).equals("Everyday")) {
            holder.everydayText.setText(context.getResources().getString(R.string.everyday));
        } else {
            holder.everydayText.setText(context.getResources().getString(R.string.custom));

        }
        // The activated state lets the row's background show whether it is selected.
        holder.itemView.setActivated(selectedPositions.get(position));
        final String time = reminders.get(position).time;

        // The tap listener is attached only when the row is bound in selection mode.
        // notifyDataSetChanged in the long-press handler only schedules a rebind, so rows rebind
        // after selectionMode is already true.
        if (selectionMode) {
            holder.mainLayout.setOnClickListener(view -> {
                System.out.println("ReminderScheduleAdapter.onClickpostsison" + position);
                listener.onItemClick(position, reminders.get(position).time);
            });
        }
        holder.mainLayout.setOnLongClickListener(view -> {
            listener.onItemLongClick(position, reminders.get(position).time);

            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

            notifyDataSetChanged();

            selectionMode = true;
            return true;

        });
        // Only the last row shows reminder_relative.
        if (position == reminders.size() - 1) {
            holder.reminder_relative.setVisibility(View.VISIBLE);
        } else {
            holder.reminder_relative.setVisibility(View.GONE);
        }
        // The listener is attached before the switch is set from the model. If that set changes
        // the switch's state, the listener fires and writes the model's own status back to the
        // database unchanged.
        holder.statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Status is kept as the strings "true" or "false", which are read back with
                    // equalsIgnoreCase.
                    reminders.get(position).switchStatus = "true";

                    database.updateSwitchStatus(reminders.get(position).time, "true");
                } else {
                    reminders.get(position).switchStatus = "false";
                    database.updateSwitchStatus(reminders.get(position).time, "false");
                }

            }
        });

        if (reminders.get(position).switchStatus.equalsIgnoreCase("true")) {
            holder.statusSwitch.setChecked(true);
        } else {
            holder.statusSwitch.setChecked(false);
        }
        TextLog.logValue(TextLog.newMessage("ReminderScheduleAdapter.onBindViewHolder switchStstus")
                , reminders.get(position).switchStatus, System.out);


        holder.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker is built with the current time, then updateTime moves it to the
                // reminder's own time before it opens.
                Calendar myCalender = Calendar.getInstance();
                int hour = myCalender.get(Calendar.HOUR_OF_DAY);
                int minute = myCalender.get(Calendar.MINUTE);

                TimePickerDialog myTimePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {


                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        if (selectedHour < 12) {
                            ReminderScheduleAdapter adapter = ReminderScheduleAdapter.this;
                        } else {
                            ReminderScheduleAdapter adapter = ReminderScheduleAdapter.this;
                        }

                        // Times use the two-digit "HH:mm" form of the database keys; for example,
                        // 7 and 5 give "07:05". If a reminder with that time exists, only a toast
                        // appears and nothing is renamed.
                        if (database.hasReminder(String.format("%02d:%02d", selectedHour, selectedMinute))) {
                            Toast.makeText(context, TextLog.newMessage("Reminder for ").append(String.format("%02d:%02d", selectedHour, selectedMinute)).append(" already exists.").toString(), Toast.LENGTH_SHORT).show();
                        } else {
                            holder.timeText.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                            database.renameReminder(reminders.get(position).time, String.format("%02d:%02d", selectedHour, selectedMinute));

                        }
                        // The update event is sent whether or not the rename happened.
                        TextLog.logEvent("updateViews", EventBus.getDefault());

                    }
                }, hour, minute, true);

                // The stored time must be "hour:minute" with numeric parts; any other form makes
                // the split or parseInt throw.
                String[] parts = reminders.get(position).time.split(":");
                String hourPart = parts[0];
                String minutePart = parts[1];

                myTimePickerDialog.updateTime(Integer.parseInt(hourPart), Integer.parseInt(minutePart));
                myTimePickerDialog.setTitle("Select Time");
                myTimePickerDialog.show();


            }
        });
        holder.manageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.chipLayout.setVisibility(View.VISIBLE);
                holder.manageText.setTextColor(context.getResources().getColor(R.color.redColor));

                // Holds one "true" or "false" per day. Chip index i matches entry i, and the list
                // is filled from the week flags after the cloud is built, before any chip can be
                // tapped.
                final ArrayList<String> chipStates = new ArrayList<>();

                new ChipCloud.Configure()
                        .chipCloud(holder.chipCloud)
                        .selectedColor(context.getResources().getColor(R.color.colorPrimary))
                        .selectedFontColor(context.getResources().getColor(R.color.white))
                        .deselectedColor(Color.parseColor("#e1e1e1"))
                        .deselectedFontColor(Color.parseColor("#333333"))
                        .selectTransitionMS(500)
                        .deselectTransitionMS(250)
                        .labels(context.getResources().getStringArray(R.array.days))
                        .mode(ChipCloud.Mode.MULTI)
                        .gravity(FlowLayout.Gravity.LEFT)
                        .textSize(context.getResources().getDimensionPixelSize(R.dimen.default_textsize))
                        .verticalSpacing(context.getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                        .minHorizontalSpacing(context.getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))
                        .chipListener(new ChipListener() {
                            @Override
                            public void chipSelected(int index) {

                                // With the entries in this list all "true" after this change, the
                                // mode becomes "Everyday"; any "false" left makes it "Custom". The
                                // full list goes to the database on each change.
                                chipStates.set(index, String.valueOf(true));
                                // The repeat mode is "Everyday" once every chip is selected, and
                                // deselecting any chip sets it to "Custom".
                                appPreference.saveString(reminders.get(position).time, chipStates.contains("false") ? "Custom" : "Everyday");
                                database.updateReminderDays(reminders.get(position).time, chipStates);
                            }

                            @Override
                            public void chipDeselected(int index) {
                                // Deselecting a chip always makes the mode "Custom", because at
                                // least one day is now off.
                                chipStates.set(index, String.valueOf(false));
                                appPreference.saveString(reminders.get(position).time, "Custom");
                                database.updateReminderDays(reminders.get(position).time, chipStates);

                            }
                        }).build();
                ArrayList<String> checkedDayCpy = new ArrayList<>();

                System.out.println(TextLog.newMessage("ReminderScheduleAdapter.onClick").append(dayLabels.size()).toString());
                // This list holds one element, the model's weekFlags JSON, so the loop below runs
                // once, and checkedDays becomes the list parsed by AppUtils.fromJsonList.
                checkedDayCpy.add(reminders.get(position).weekFlags);


                for (int i = 0; i < checkedDayCpy.size(); i++) {

                    checkedDays = AppUtils.fromJsonList(checkedDayCpy.get(i));
                    chipStates.addAll(checkedDays);


                }


                // Chip i is selected for each "true" entry, so the chips follow the stored order
                // of days.
                for (int i = 0; i < checkedDays.size(); i++) {
                    System.out.println(TextLog.newMessage("ReminderScheduleAdapter.onClicksize").append(checkedDays.size()).toString());
                    if (checkedDays.get(i).equals("true")) {
                        TextLog.logValue(TextLog.newMessage("ReminderScheduleAdapter.onClick")
                                ,checkedDays.get(i),System.out);
                        holder.chipCloud.setSelectedChip(i);
                    } else {
                        holder.chipCloud.setSelected(false);
                    }
                }

            }

        });
        // OK only hides the panel and restores the text colour. Chip changes were already saved by
        // the chip listener.
        holder.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.chipLayout.setVisibility(View.GONE);
                holder.manageText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                TextLog.logEvent("updateViews",EventBus.getDefault());
            }
        });
        // Cancel also just hides the panel; it does not undo chip changes, because each one was
        // saved when it was made.
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.chipLayout.setVisibility(View.GONE);
                TextLog.setTextColor(context, R.color.colorPrimary, holder.manageText);

            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty instead of throwing.
        return (reminders != null) ? reminders.size() : 0;
    }

    public void refresh() {

        notifyDataSetChanged();
    }

    /**
     * Removes the item from the shared list without notifying the view or shifting
     * selectedPositions. Rows repaint only after a later refresh.
     */
    public void removeItem(int position) {

        reminders.remove(position);

    }

    /**
     * Each call flips the selected state of one position and rebinds only that row.
     */
    public void toggleSelection(int position) {

        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
        } else {
            selectedPositions.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void clearSelections() {

        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * The host receives the tapped position and the reminder's time; the time is the key used for
     * database and preference lookups.
     */
    public interface ClickAdapterListener {

        void onItemClick(int position, String time);

        void onItemLongClick(int position, String time);
    }

    /**
     * Looks up the row's views once, so each bind only sets values and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText, manageText, everydayText;
        public Button okButton, cancelButton;

        public SwitchCompat statusSwitch;
        public RelativeLayout mainLayout, chipLayout, reminder_relative;
        public ChipCloud chipCloud;

        public MyViewHolder(View itemView) {

            super(itemView);

            timeText = itemView.findViewById(R.id.time_text);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.relative_layout);
            chipLayout = itemView.findViewById(R.id.chip_layout);
            chipCloud = itemView.findViewById(R.id.chip_cloud);
            statusSwitch = itemView.findViewById(R.id.switchStatus);
            manageText = itemView.findViewById(R.id.manage);
            okButton = itemView.findViewById(R.id.ok);
            cancelButton = itemView.findViewById(R.id.cancel);
            everydayText = itemView.findViewById(R.id.everyday);
            mainLayout = itemView.findViewById(R.id.linear_main);
            reminder_relative = itemView.findViewById(R.id.reminder_relative);

        }
    }
}
