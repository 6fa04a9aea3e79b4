/*
 * Shows one day's drink log as a list of rows, each pairing a drink time with an amount stored in
 * millilitres, and lets the user delete or edit a row from a popup menu. Binding reads the unit
 * preference to decide whether a row shows millilitres or ounces and which container icon it
 * draws. A delete or an edit writes the two parallel lists back through DrinkWaterDatabase under
 * today's date, posts "updateViews" on the EventBus and rebinds every row. After a delete, the
 * remaining amounts are summed and sent to the WaterClickListerner as a total, a "total/goal"
 * string and a percentage capped at 100, and that percentage is also saved in AppPreference.
 */
package com.q4u.wateremainder.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.fragment.ViewEvent;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Row i is built from waterValues.get(i) and drinkTimes.get(i), so the two lists must stay the
 * same length and order; a delete removes from both at one index to keep them aligned.
 */
public class WaterListSchduleAdapter extends RecyclerView.Adapter<WaterListSchduleAdapter.MyViewHolder> {


    /**
     * Used for inflating, popups, dialogs, toasts and colour lookups; it has to be a
     * FragmentActivity because the edit dialog takes its layout inflater from it.
     */
    public FragmentActivity context;
    public LayoutInflater inflater;
    /**
     * Amounts as decimal strings in millilitres, parsed with Integer.parseInt on every bind and
     * every total. The caller's list is held by reference, so removals and sets made here also
     * change the caller's list.
     */
    public ArrayList<String> waterValues;
    /**
     * Drink times, parallel to waterValues and also held by reference; binding splits each entry
     * on ":" and parses the part before the first colon as an integer.
     */
    public ArrayList<String> drinkTimes;
    /**
     * Becomes true when any size option is picked in an edit dialog. It is an adapter field, so
     * every row shares it, and nothing in this class sets it back to false. The Save button reads
     * it to decide whether empty time fields may still close the dialog.
     */
    public boolean selection = false;


    /**
     * Every change made in this adapter is persisted through this helper, keyed by the current
     * date.
     */
    public DrinkWaterDatabase database ;
    /**
     * Supplies the unit setting, the daily goal in millilitres, a per-day counter keyed by today's
     * date, and the saved percentage.
     */
    public AppPreference preferences;
    /**
     * Receives the recomputed total, goal text and percentage after a delete.
     */
    public WaterClickListerner listener;


    /**
     * The lists are stored without copying, so the adapter and its caller share a single set of
     * data.
     */
    public WaterListSchduleAdapter(FragmentActivity context, ArrayList<String> result, ArrayList<String> drinkTimes, WaterClickListerner listener) {
        this.context=context;
        waterValues =result;
        this.inflater=LayoutInflater.from(context);
        this.drinkTimes =drinkTimes;
        this.listener = listener;
        // Both helpers are built from the same activity when the adapter is created, and the row
        // listeners reuse them.
        preferences = new AppPreference(context);
        database = new DrinkWaterDatabase(context);
    }

    @Override
    public WaterListSchduleAdapter.MyViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_water_schdule_timeline, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Fills one row and installs its popup listener. Every listener created here captures this
     * bind's position and holder, so rows must be rebound after the lists change for those indexes
     * to stay correct.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position)
    {
        // A new set of lists is made on each bind and captured by the listeners below. The lists
        // stay empty until a delete or a save fills them with copies of the current data to hand
        // to the database.
        final ArrayList<String> currentList = new ArrayList<>();
        final ArrayList<String> timeList = new ArrayList<>();
        final ArrayList<String> timeUpdate = new ArrayList<>();
        final String time = drinkTimes.get(position);
        String hour = time.split(":")[0];
        if (Integer.parseInt(hour) >= 12) {
            int value = Integer.parseInt(hour);
        }
        holder.currentTime.setText(drinkTimes.get(position));
        // Unit setting 1 shows ounces converted from the stored millilitres; the else branch only
        // handles 0, so any other value leaves the amount and icon unset by this method.
        if (preferences.getUnits()==1)
        {

            System.out.println("WaterListSchduleAdapter.onBindViewHolder currntList"+waterValues.get(position));
            // Conversion goes through AppUtils.mlToOunces on the stored integer, and the icon is
            // then chosen from the converted ounce figure, not from the millilitre value.
            int  currentWater =AppUtils.mlToOunces(Integer.parseInt(waterValues.get(position)));
            System.out.println("WaterListSchduleAdapter.onBindViewHolder"+currentWater);
            holder.amountText.setText(String.valueOf(currentWater));
            // Icons by ounce figure: 3 is a cup, 7 a glass, 10 and 14 a bottle, 17 a tank. The
            // edit dialog stores 100, 200, 300 and 500 ml for its 3, 7, 10 and 17 options. Any
            // other figure leaves the image from the layout or from this view's previous binding.
            if(currentWater==3)
            {
                holder.tankImage.setImageResource(R.mipmap.ic_cup);
            }
            else
            if(currentWater==7)
            {
                holder.tankImage.setImageResource(R.mipmap.ic_glass);
            }
            else
            if(currentWater==10)
            {
                holder.tankImage.setImageResource(R.mipmap.ic_bottle);
            }
            else
            if(currentWater==14)
            {
                holder.tankImage.setImageResource(R.mipmap.ic_bottle);
            }
            else
            if(currentWater==17)
            {
                holder.tankImage.setImageResource(R.mipmap.ic_tank);
            }
        }

        else
        if(preferences.getUnits()==0)
        {
            // Metric mode shows the stored millilitre string as it is.
            holder.amountText.setText(String.valueOf(waterValues.get(position))+"");
            // Icons by millilitres: 100 is a cup, 200 a glass, 300 and 400 a bottle, 500 a tank.
            // Other amounts keep whatever image the recycled view already had.
            if(Integer.parseInt(waterValues.get(position))==100)
            {
                holder.tankImage.setImageResource(R.mipmap.ic_cup);
            }
            else
            if(Integer.parseInt(waterValues.get(position))==200)
            {
                holder.tankImage.setImageResource(R.mipmap.ic_glass);
            }
            else
            if(Integer.parseInt(waterValues.get(position))==300)
            {
                holder.tankImage.setImageResource(R.mipmap.ic_bottle);
            }
            else
            if(Integer.parseInt(waterValues.get(position))==400)
            {
                holder.tankImage.setImageResource(R.mipmap.ic_bottle);
            }
            else
            if(Integer.parseInt(waterValues.get(position))==500)
            {
                holder.tankImage.setImageResource(R.mipmap.ic_tank);
            }
        }


        // A new PopupMenu is built on each click, so the menu and its item listener always use the
        // position and holder from this row's latest bind.
        holder.popupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu=new PopupMenu(context,v);

                Menu menu=popupMenu.getMenu();
                MenuInflater inflater=popupMenu.getMenuInflater();
                inflater.inflate(R.menu.home_popup_menu,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Today's counter is read before either action runs; only the delete path
                        // uses it.
                        int value= preferences.getInt(AppUtils.getTodayDate());
                        System.out.println("WaterListSchduleAdapter.onMenuItemClickvalueueue"+value);
                        // The database key is the current date as a two-digit day, a two-digit
                        // month and a four-digit year with no separators, so every change made in
                        // this adapter lands on today's record.
                        String date = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
                        // Items are matched by their title text, so the titles in home_popup_menu
                        // must be exactly "Delete" and "Edit" for either branch to run.
                        if (item.getTitle().equals("Delete")) {


                            // Removing at the same index from both lists keeps times and amounts
                            // paired.
                            drinkTimes.remove(position);
                            waterValues.remove(position);



                            // Copies of the shortened lists are handed to updateDayData, which
                            // replaces the day's stored times and amounts together.
                            timeList.addAll(drinkTimes);
                            currentList.addAll(waterValues);

                            // Each delete raises today's counter in AppPreference by one.
                            int valueIncrement = value+1;

                            preferences.saveInt(AppUtils.getTodayDate(), valueIncrement);

                            System.out.println("WaterListSchduleAdapter.onMenuItemClickincrement " + value + " " + valueIncrement);


                            System.out.println("WaterListSchduleAdapter.onMenuItemClick timeArrayList" + currentList +" "+timeList);
                            database.updateDayData(date, timeList, currentList);


                            Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                            // Sums the remaining amounts in millilitres; for example "200" and
                            // "300" give 500. An empty list gives 0, which falls into the
                            // zero-percent branch below.
                            int totalCurrent=0;
                            for (int i = 0; i <currentList.size() ; i++) {
                                System.out.println("WaterListSchduleAdapter.onMenuItemClick"+currentList.get(i) +" "+ currentList.size());
                                totalCurrent +=Integer.parseInt(String.valueOf(currentList.get(i)));
                            }

                                // In ounce mode the display total and goal are converted, but the
                                // percentage still divides millilitres by millilitres, so the
                                // units cancel.
                                if(preferences.getUnits()==1)
                                {
                                        int totalOunces=AppUtils.mlToOunces(totalCurrent);
                                    int goal =AppUtils.mlToOunces(preferences.getWaterNeed());
                                    // Integer division truncates. With a 2000 ml goal, 500 ml
                                    // gives 25, 2500 ml gives 125, which the check below caps at
                                    // 100, and 15 ml gives 0, which takes the zero branch.
                                    int percent =(totalCurrent*100) / preferences.getWaterNeed();
                                    if(percent!=0)
                                    {
                                        if(percent<=100)
                                        {
                                            preferences.setPercentage(percent);
                                            listener.showPercentage(String.valueOf(percent)+"%");
                                        }
                                        else
                                        {
                                            listener.showPercentage(String.valueOf(100)+"%");
                                            preferences.setPercentage(100);
                                        }

                                    }else {
                                        preferences.setPercentage(0);
                                        listener.showPercentage("0"+"%");
                                    }


                                    // The listener gets the total in ounces, followed by an
                                    // "ounces/ounces" progress string built from the converted
                                    // total and goal.
                                    listener.showTotal(totalOunces);


                                    listener.showGoalProgress(String.valueOf(totalOunces)+"/"+goal+"");
                                    EventBus.getDefault().post("updateViews");
                                }
                                else
                                {

                                    // Metric mode passes the raw millilitre total.
                                    listener.showTotal(totalCurrent);

                                    // Same percentage rule as the ounce branch: truncated integer
                                    // percent, 0 reported as "0%", anything above 100 capped at
                                    // 100.
                                    int percent =(totalCurrent*100) / preferences.getWaterNeed();
                                    if(percent!=0)
                                    {
                                        if(percent<=100)
                                        {
                                            listener.showPercentage(String.valueOf(percent)+"%");
                                            preferences.setPercentage(percent);
                                        }
                                        else
                                        {
                                            listener.showPercentage(String.valueOf(100)+"%");
                                            preferences.setPercentage(100);
                                        }

                                    }else {
                                        preferences.setPercentage(0);
                                        listener.showPercentage("0"+"%");
                                    }
                                    System.out.println("WaterListSchduleAdapter.onMenuItemClick"+totalCurrent);
                                    // Progress text in millilitres, for example "500/2000" for a
                                    // 500 ml total against a 2000 ml goal.
                                    listener.showGoalProgress(String.valueOf(totalCurrent)+"/"+preferences.getWaterNeed()+"");
                                }




                            // The refresh goes out as a plain String event. notifyDataSetChanged
                            // then rebinds every row so each popup captures an index that fits the
                            // shortened lists.
                            EventBus.getDefault().post("updateViews");
                            notifyDataSetChanged();
                        }
                        else
                        if(item.getTitle().equals("Edit"))
                        {

                            // The edit dialog offers four size options and two text fields for
                            // hour and minute. Picking a size saves it at once, while the time is
                            // saved only by the Save button.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                            LayoutInflater layoutInflater = context.getLayoutInflater()  ;
                            final View dialogView = layoutInflater.inflate(R.layout.custom_edit_layout, null);
                            alertDialogBuilder.setView(dialogView);

                            final TextView threeText = (TextView) dialogView.findViewById(R.id.threeText);
                            final TextView sevenText = (TextView) dialogView.findViewById(R.id.sevenText);
                            final TextView tenText = (TextView) dialogView.findViewById(R.id.ten_text);
                            final TextView seventeenText = (TextView) dialogView.findViewById(R.id.seventeenText);


                            final LinearLayout threeLayout = (LinearLayout) dialogView.findViewById(R.id.three_layout);
                            final LinearLayout sevenLayout = (LinearLayout) dialogView.findViewById(R.id.seven_layout);
                            final LinearLayout tenLayout = (LinearLayout) dialogView.findViewById(R.id.ten_layout);
                            final LinearLayout seventeenLayout = (LinearLayout) dialogView.findViewById(R.id.seventeen_layout);

                            final ImageView threeImage = (ImageView) dialogView.findViewById(R.id.three_image);
                            final ImageView sevenImage = (ImageView) dialogView.findViewById(R.id.seven_image);
                            final ImageView tenImage = (ImageView) dialogView.findViewById(R.id.ten_image);
                            final ImageView seventeenImage = (ImageView) dialogView.findViewById(R.id.seventeen_image);


                            final Button saveButton = (Button) dialogView.findViewById(R.id.save);
                            Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);
                            NumberPicker numberPicker = (NumberPicker) dialogView.findViewById(R.id.select_units);


                            // A one-element array lets the anonymous picker listener write the
                            // selected index, which a plain local variable captured by an inner
                            // class could not do.
                            final int valueHolder[] = new int[1];


                            // The picker offers two entries, indices 0 and 1, both with blank
                            // labels, and starts on 0.
                            numberPicker.setDisplayedValues(new String[]{"", ""});
                            numberPicker.setMinValue(0);
                            numberPicker.setMaxValue(1);
                            numberPicker.setValue(0);

                            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                @Override
                                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {



                                    valueHolder[0] = newVal;

                                    System.out.println("WaterListSchduleAdapter.onValueChange" + valueHolder[0] + " " + newVal);


                                }
                            });

                            // In ounce mode each option puts an ounce figure on the row but stores
                            // a millilitre value: 3 stores 100, 7 stores 200, 10 stores 300 and 17
                            // stores 500. Binding converts these back to ounces later.
                            if(preferences.getUnits()==1)
                            {

                                threeText.setText("");
                                sevenText.setText("");
                                tenText.setText("");
                                seventeenText.setText("");
                                threeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selection=true;
                                        int currentWater = AppUtils.ouncesToMl(3);
                                        holder.amountText.setText(String.valueOf(3)+"");
                                        // The new amount is written into the list and persisted
                                        // with updateListItems as soon as the option is tapped,
                                        // before Save; Cancel does not undo it.
                                        waterValues.set(position,String.valueOf(100));
                                        database.updateListItems(date,waterValues);


                                        // Highlighting is done by hand: the chosen option's text
                                        // turns red and its image becomes the red drawable, while
                                        // the other three get black text and their normal icons
                                        // back.
                                        threeText.setTextColor(context.getResources().getColor(R.color.redColor));
                                        sevenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        tenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        seventeenText.setTextColor(context.getResources().getColor(R.color.colorblack));

                                        threeImage.setImageResource(R.drawable.rec_cup);
                                        sevenImage.setImageResource(R.mipmap.ic_glass);
                                        tenImage.setImageResource(R.mipmap.ic_bottle);
                                        seventeenImage.setImageResource(R.mipmap.ic_tank);


                                        // The row's icon is changed directly through the captured
                                        // holder, without a rebind.
                                        holder.tankImage.setImageResource(R.mipmap.ic_cup);

                                    }
                                });

                                sevenLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selection=true;
                                        // The same steps run for the 7 option, storing 200 ml and
                                        // showing a glass on the row.
                                        int currentWater = AppUtils.ouncesToMl(7);
                                        holder.amountText.setText(String.valueOf(7)+"");
                                        waterValues.set(position,String.valueOf(200));
                                        database.updateListItems(date,waterValues);


                                        sevenText.setTextColor(context.getResources().getColor(R.color.redColor));
                                        tenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        seventeenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        threeText.setTextColor(context.getResources().getColor(R.color.colorblack));

                                        sevenImage.setImageResource(R.drawable.red_glass);
                                        tenImage.setImageResource(R.mipmap.ic_bottle);
                                        seventeenImage.setImageResource(R.mipmap.ic_tank);
                                        threeImage.setImageResource(R.mipmap.ic_cup);

                                        holder.tankImage.setImageResource(R.mipmap.ic_glass);

                                    }
                                });

                                tenLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selection=true;
                                        // The same steps run for the 10 option, storing 300 ml and
                                        // showing a bottle on the row.
                                        int currentWater = AppUtils.ouncesToMl(10);
                                        holder.amountText.setText(String.valueOf(10)+"");
                                        waterValues.set(position,String.valueOf(300));
                                        database.updateListItems(date,waterValues);


                                        tenText.setTextColor(context.getResources().getColor(R.color.redColor));
                                        seventeenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        threeText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        sevenText.setTextColor(context.getResources().getColor(R.color.colorblack));

                                        tenImage.setImageResource(R.drawable.red_bottle);
                                        seventeenImage.setImageResource(R.mipmap.ic_tank);
                                        threeImage.setImageResource(R.mipmap.ic_cup);
                                        sevenImage.setImageResource(R.mipmap.ic_glass);

                                        holder.tankImage.setImageResource(R.mipmap.ic_bottle);


                                    }
                                });


                                seventeenLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selection=true;
                                        // The same steps run for the 17 option, storing 500 ml and
                                        // showing a tank on the row.
                                        int currentWater = AppUtils.ouncesToMl(17);
                                        holder.amountText.setText(String.valueOf(17)+"");
                                        waterValues.set(position,String.valueOf(500));
                                        database.updateListItems(date,waterValues);


                                        seventeenText.setTextColor(context.getResources().getColor(R.color.redColor));
                                        threeText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        sevenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        tenText.setTextColor(context.getResources().getColor(R.color.colorblack));

                                        seventeenImage.setImageResource(R.drawable.red_tank);
                                        threeImage.setImageResource(R.mipmap.ic_cup);
                                        tenImage.setImageResource(R.mipmap.ic_bottle);
                                        sevenImage.setImageResource(R.mipmap.ic_glass);
                                        AnimationUtils.loadAnimation(context, R.anim.bottom_down);
                                        holder.tankImage.setImageResource(R.mipmap.ic_tank);
                                    }
                                });


                            }
                            else {

                                // In metric mode the same four options show and store 100, 200,
                                // 300 and 500 ml directly.
                                threeText.setText("");
                                sevenText.setText("");
                                tenText.setText("");
                                seventeenText.setText("");
                                threeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.amountText.setText(String.valueOf(100)+"");
                                        selection=true;
                                         // Stored and persisted immediately, as in ounce mode.
                                         waterValues.set(position,String.valueOf(100));
                                        database.updateListItems(date,waterValues);


                                        threeText.setTextColor(context.getResources().getColor(R.color.redColor));
                                        sevenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        tenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        seventeenText.setTextColor(context.getResources().getColor(R.color.colorblack));

                                        threeImage.setImageResource(R.drawable.rec_cup);
                                        sevenImage.setImageResource(R.mipmap.ic_glass);
                                        tenImage.setImageResource(R.mipmap.ic_bottle);
                                        seventeenImage.setImageResource(R.mipmap.ic_tank);


                                        holder.tankImage.setImageResource(R.mipmap.ic_cup);

                                    }
                                });

                                sevenLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.amountText.setText(String.valueOf(200)+"");
                                        selection=true;

                                        waterValues.set(position,String.valueOf(200));
                                        database.updateListItems(date,waterValues);


                                        sevenText.setTextColor(context.getResources().getColor(R.color.redColor));
                                        tenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        seventeenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        threeText.setTextColor(context.getResources().getColor(R.color.colorblack));

                                        sevenImage.setImageResource(R.drawable.red_glass);
                                        tenImage.setImageResource(R.mipmap.ic_bottle);
                                        seventeenImage.setImageResource(R.mipmap.ic_tank);
                                        threeImage.setImageResource(R.mipmap.ic_cup);

                                        holder.tankImage.setImageResource(R.mipmap.ic_glass);

                                    }
                                });

                                tenLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.amountText.setText(String.valueOf(300)+"");
                                        selection=true;

                                        waterValues.set(position,String.valueOf(300));
                                        database.updateListItems(date,waterValues);


                                        tenText.setTextColor(context.getResources().getColor(R.color.redColor));
                                        seventeenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        threeText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        sevenText.setTextColor(context.getResources().getColor(R.color.colorblack));

                                        tenImage.setImageResource(R.drawable.red_bottle);
                                        seventeenImage.setImageResource(R.mipmap.ic_tank);
                                        threeImage.setImageResource(R.mipmap.ic_cup);
                                        sevenImage.setImageResource(R.mipmap.ic_glass);

                                        holder.tankImage.setImageResource(R.mipmap.ic_bottle);


                                    }
                                });


                                seventeenLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.amountText.setText(String.valueOf(500)+"");
                                        selection=true;

                                        waterValues.set(position,String.valueOf(500));
                                        database.updateListItems(date,waterValues);


                                        seventeenText.setTextColor(context.getResources().getColor(R.color.redColor));
                                        threeText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        sevenText.setTextColor(context.getResources().getColor(R.color.colorblack));
                                        tenText.setTextColor(context.getResources().getColor(R.color.colorblack));

                                        seventeenImage.setImageResource(R.drawable.red_tank);
                                        threeImage.setImageResource(R.mipmap.ic_cup);
                                        tenImage.setImageResource(R.mipmap.ic_bottle);
                                        sevenImage.setImageResource(R.mipmap.ic_glass);

                                        holder.tankImage.setImageResource(R.mipmap.ic_tank);
                                    }
                                });


                                // These two calls run while the dialog is still being built,
                                // before any option is picked, and only in metric mode.
                                EventBus.getDefault().post("updateViews");
                                notifyDataSetChanged();

                            }


                            // Hour and minute are typed separately and read only when Save is
                            // pressed.
                            final EditText time1 = (EditText) dialogView.findViewById(R.id.time1);
                            final EditText time2 = (EditText) dialogView.findViewById(R.id.time2);



                            // The dialog is created before the button listeners are set so that
                            // they can dismiss it.
                            final AlertDialog alertDialog = alertDialogBuilder.create();


                            saveButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    String  hour = time1.getText().toString();
                                    String  minute = time2.getText().toString();


                                    // Both fields must be non-empty before either one is parsed.
                                    if(time1.getText().length()>0 && time2.getText().length()>0)
                                    {
                                        int actualHour=Integer.parseInt(hour);
                                        int actualMinute=Integer.parseInt(minute);
                                        // A time is accepted when the hour is below 24 and the
                                        // minute is below 60; both selection branches then take
                                        // the same steps.
                                        if(selection && actualHour<24 && actualMinute<60 )
                                        {
                                            // Hour and minute are joined with no separator,
                                            // exactly as typed: "9" and "05" give "905", while
                                            // "09" and "30" give "0930".
                                            String  updateTime = hour + "" + minute;
                                            System.out.println("WaterListSchduleAdapter.onMenuItemClick"+hour +minute + updateTime);
                                            drinkTimes.set(position,updateTime);
                                            // A copy of the updated times goes to
                                            // updateCurrentTimes for today's record. The amounts
                                            // were already persisted by the option listeners.
                                            timeUpdate.addAll(drinkTimes);

                                            database.updateCurrentTimes(date,timeUpdate);
                                            alertDialog.dismiss();
                                        }
                                        else
                                        if(!selection && actualHour<24 && actualMinute<60 )
                                        {
                                            String  updateTime = hour + "" + minute;
                                            System.out.println("WaterListSchduleAdapter.onMenuItemClick"+hour +minute + updateTime);
                                            drinkTimes.set(position,updateTime);


                                            timeUpdate.addAll(drinkTimes);
                                            database.updateCurrentTimes(date,timeUpdate);
                                            alertDialog.dismiss();
                                        }

                                        else
                                        {
                                            // A rejected time clears both fields and shows a
                                            // toast, and the dialog stays open for another try.
                                            time1.setText("");
                                            time2.setText("");
                                            Toast.makeText(context, "Please Enter the Correct Time", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else
                                    if(selection)
                                    {
                                        alertDialog.dismiss();
                                    }

                                    // Every Save press reaches this line, even when it rejects the
                                    // input. The event is a ViewEvent object, unlike the String
                                    // events posted elsewhere, and EventBus delivers by event
                                    // type, so a subscriber has to handle both types to see every
                                    // refresh.
                                    EventBus.getDefault().post(new ViewEvent("updateViews"));
                                    notifyDataSetChanged();
                                }
                            });

                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel only closes the dialog; any size already picked stays
                                    // saved in the list and the database.
                                    alertDialog.dismiss();
                                }
                            });


                            alertDialog.show();
                        }

                        // Returning false reports the menu click as not consumed.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }



    // total number of rows
    @Override
    public int getItemCount() {
        // The count comes from waterValues alone, so drinkTimes needs at least as many entries or
        // binding the last rows will fail; a null list shows no rows.
        if(waterValues != null)
            return waterValues.size();
        else
            return 0;
    }


    // stores and recycles views as they are scrolled off screen
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views for one row, looked up once here so that binding does not repeat the findViewById
         * calls.
         */
        public TextView amountText,currentTime;
        public ImageView popupButton,tankImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            amountText = (TextView) itemView.findViewById(R.id.current_water);
            currentTime=(TextView)itemView.findViewById(R.id.current_Time);
            popupButton=(ImageView) itemView.findViewById(R.id.pop_Up);
            tankImage=(ImageView)itemView.findViewById(R.id.water_tank);
        }
    }


    /**
     * Callbacks used only by the delete path, which pushes the recomputed day totals to the host
     * screen.
     */
    public interface WaterClickListerner
    {
        /**
         * The total is in the current display unit: ounces when the unit setting is 1, millilitres
         * otherwise.
         */
        void showTotal( int total);
        /**
         * Receives a "consumed/goal" string in the same unit as showTotal.
         */
        void showGoalProgress(String goal );
        /**
         * Receives a whole-number percentage from 0 to 100 followed by "%".
         */
        void showPercentage(String percentage);
    }
}
