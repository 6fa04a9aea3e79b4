/*
 * Main screen of the water reminder: a three-page pager with matching tabs, a navigation drawer
 * and a banner ad. During creation it may first offer a device maker's auto-start settings screen.
 * It then chains two system prompts through the shared dialog field: battery-optimization
 * exemption first, then, once that prompt closes or is skipped, background-data restriction. It
 * reads the launching intent's extras to choose the starting page, cancel a notification by
 * broadcast and store the notification status in AppPreference. ButterKnife.bind must fill drawer
 * and navigationView before onCreate uses them, and back presses step from an open drawer to the
 * home tab before default handling.
 */
package com.q4u.wateremainder;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.adshandler.AHandler;
import app.inapp.InAppUpdateManager;
import app.listener.InAppUpdateListener;
import app.server.v2.Slave;
import app.serviceprovider.Utils;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.q4u.wateremainder.activity.BaseActivity;
import com.q4u.wateremainder.activity.FAQActivity;
import com.q4u.wateremainder.activity.TutorialsActivity;
import com.q4u.wateremainder.adapter.MyPagerAdapter;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.fragment.HistoryFragment;
import com.q4u.wateremainder.fragment.HomeFragment;
import com.q4u.wateremainder.fragment.SettingFragment;
import com.q4u.wateremainder.reciever.CancelNotifyReciever;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;

public class DashboardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, InAppUpdateListener {

    /**
     * Assigned by ButterKnife.bind through the binding class, as is navigationView; both stay null
     * until that call.
     */
    public DrawerLayout drawer;
    public NavigationView navigationView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AppPreference appPreference;
    /**
     * Holds the "water_let_go" extra; only the exact text "waterLetGo" switches the pager to the
     * settings page.
     */
    public String waterLetGo;
    /**
     * value is always replaced in onCreate by the "click_value" extra, which may be null, so the
     * initial single space is not read there; clickValue gets the same extra only when the intent
     * has extras.
     */
    public String clickValue, value = " ";

    public InAppUpdateManager inAppUpdateManager;
    /**
     * The one prompt currently showing, battery or background-data; dismiss listeners reset it to
     * null, and onDestroy closes it if it is still set.
     */
    public AlertDialog dialog;

    @Override
    public int getLayoutId() {
        // The layout must contain every view looked up in onCreate and bound by the binding class.
        return R.layout.activity_main;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the drawer setup below, since this call assigns drawer and
        // navigationView.
        ButterKnife.bind(this);

        appPreference = new AppPreference(this);

        new ArrayList<>();
        DrinkWaterDatabase drinkWaterDatabase = new DrinkWaterDatabase(this);

        inAppUpdateManager = new InAppUpdateManager(this);

        // Offer the manufacturer's auto-start settings until the user has opened them once
        if (!appPreference.getAutoPermission()) {
            try {
                final Intent autoStartIntent = new Intent();
                // The maker name is compared case-insensitively; with no match the intent gets no
                // component, and the prompt appears only if queryIntentActivities still finds an
                // activity for it.
                String manufacturer = Build.MANUFACTURER;
                if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                    autoStartIntent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                    autoStartIntent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                    autoStartIntent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                    autoStartIntent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                    autoStartIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                }

                // An empty list means the target settings screen does not exist on this device, so
                // no prompt is shown.
                List<ResolveInfo> list = getPackageManager().queryIntentActivities(autoStartIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = getLayoutInflater().inflate(R.layout.custom_autostart_prompt, null);
                    builder.setView(view);
                    Button ok = view.findViewById(R.id.ok);
                    Button cancel = view.findViewById(R.id.cancel);
                    SwitchCompat ringing = view.findViewById(R.id.ringing);
                    SwitchCompat vibration = view.findViewById(R.id.vibration);
                    SwitchCompat silent = view.findViewById(R.id.silent);

                    final AlertDialog autoStartDialog = builder.create();
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(autoStartIntent);
                            // Only OK sets the flag, so after Cancel the prompt comes back on the
                            // next onCreate.
                            appPreference.setAutoPermission(true);
                            autoStartDialog.dismiss();
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            autoStartDialog.dismiss();
                        }
                    });

                    autoStartDialog.show();
                }
            } catch (Exception e) {
                // A failure in the lookup or the dialog setup is only logged, and the rest of
                // onCreate continues.
                Log.e("exc", String.valueOf(e));
            }
        }

        // Check and request battery optimization if necessary
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Used only by the battery prompt: when it closes, the field is cleared and the
            // background-data prompt follows, so the two never show together. Below API 23 this
            // whole block is skipped and neither prompt appears.
            DialogInterface.OnDismissListener oDismiss = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    DashboardActivity.this.dialog = null;
                    showBackgroundDataDialog();
                }
            };
            final Intent ignoreBatteryOptimization = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            // The prompt is needed only when the app is not yet exempt and the device has the
            // settings screen; otherwise the flow goes straight to the background-data check.
            if (!((PowerManager) getSystemService(POWER_SERVICE)).isIgnoringBatteryOptimizations(getPackageName()) && getPackageManager().resolveActivity(ignoreBatteryOptimization, 0) != null) {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // "nodoze" holds the "don't ask" checkbox from the last answer; when it is true
                // the battery prompt is skipped.
                if (!prefs.getBoolean("nodoze", false)) {
                    View view = LayoutInflater.from(this).inflate(R.layout.doze, null, false);
                    CheckBox checkBox = view.findViewById(R.id.cbDontAsk);
                    dialog = new AlertDialog.Builder(this)
                            .setView(view)
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Both buttons save the checkbox, so ticking it on Yes or No
                                    // stops future prompts; left unticked, the prompt returns on
                                    // the next launch.
                                    prefs.edit().putBoolean("nodoze", checkBox.isChecked()).apply();
                                    startActivity(ignoreBatteryOptimization);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    prefs.edit().putBoolean("nodoze", checkBox.isChecked()).apply();
                                }
                            })
                            .setOnDismissListener(oDismiss)
                            .create();
                    // These calls override the builder's setCancelable(true), so back and outside
                    // touches cannot close the dialog; it ends through a button, which fires the
                    // dismiss listener and the next prompt.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    showBackgroundDataDialog();
                }
            } else {
                showBackgroundDataDialog();
            }
        }

        viewPager = findViewById(R.id.viewpageHome);
        tabLayout = findViewById(R.id.tabMode);

        // Tabs are added in the same order as the pages below, so a tab's position equals its page
        // index: 0 home, 1 history, 2 settings.
        tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.ic_home));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.ic_history));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.ic_settings));



        MyPagerAdapter mainActivityAdapter = new MyPagerAdapter(getSupportFragmentManager());

        mainActivityAdapter.addFragment(new HomeFragment());
        mainActivityAdapter.addFragment(new HistoryFragment());
        mainActivityAdapter.addFragment(new SettingFragment());

        viewPager.setAdapter(mainActivityAdapter);
        viewPager.setCurrentItem(0);

        // Moves the tab indicator in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Initial look: the home icon is tinted white and the other two tabs get their unselected
        // icons.
        tabLayout.getTabAt(0).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).setIcon(R.mipmap.ic_unselected_graph);
        tabLayout.getTabAt(2).setIcon(R.mipmap.ic_unselect_settings);

        // All three callbacks are overridden without calling super, so the page change on a tab
        // click is made by hand in onTabSelected.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition());

                // TabLayout reports the old tab as unselected before it reports the new one as
                // selected, so the icon reset in onTabUnselected is already done when this tints
                // the chosen tab's icon white.
                tab.getIcon().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);

                // Swipes also select tabs through the page listener above, so each page change,
                // whether by swipe or by click, calls the inherited interstitial method.
                showInterstitial();

                if (tab.getPosition() == 0) {
                    FirebaseUtils.logEvent(DashboardActivity.this, "AN_dashboard_tab_click");
                } else if (tab.getPosition() == 1) {
                    FirebaseUtils.logEvent(DashboardActivity.this, "AN_History_tab_click");
                } else if (tab.getPosition() == 2) {
                    FirebaseUtils.logEvent(DashboardActivity.this, "AN_Setting_tab_click");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Resets every tab, not just the one leaving, to its unselected icon;
                // onTabSelected then tints the new one.
                tabLayout.getTabAt(0).setIcon(R.mipmap.ic_unselect_home);
                tabLayout.getTabAt(1).setIcon(R.mipmap.ic_unselected_graph);
                tabLayout.getTabAt(2).setIcon(R.mipmap.ic_unselect_settings);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Uses the bound drawer and the toolbar from the base class; syncState below makes the
        // toggle icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, getToolbar(), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // A null tint list shows menu icons in their own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);


        View headerview = navigationView.getHeaderView(0);

        LinearLayout mDrawer = headerview.findViewById(R.id.drawer);
        ImageView mCloseImage = headerview.findViewById(R.id.back_arrow);
        // In the header, a click on this layout closes every open drawer.
        mDrawer.setOnClickListener(view -> drawer.closeDrawers());
        toggle.syncState();


        waterLetGo = getIntent().getStringExtra("water_let_go");

        if (waterLetGo != null && waterLetGo.equals("waterLetGo")) {
            viewPager.setCurrentItem(2);

        }

        System.out.println("DashboardActivity.onCreatesssss " + waterLetGo);

        // Any extras at all, not only those from a notification, log the cancel-notify event and
        // broadcast "cancel_btn" with type_id 5 to CancelNotifyReciever.
        if (getIntent().getExtras() != null) {
            String click_type = getIntent().getExtras().getString("click_type");
            clickValue = getIntent().getExtras().getString("click_value");
            FirebaseUtils.logEvent(DashboardActivity.this, "AN_drink_water_cancel_notify_click");
            Intent i = new Intent(this, CancelNotifyReciever.class);
            i.putExtra("type_id", 5);
            i.setAction("cancel_btn");
            sendBroadcast(i);
            System.out.println("DashboardActivity.onCreate  " + clickValue + " " + click_type);

            // Example: "app_dashboard" sets the notify status to true and "app_history" sets it to
            // false; with no click_value the stored status is left unchanged.
            if (clickValue != null) {
                if (clickValue.equals("app_dashboard")) {
                    FirebaseUtils.logEvent(DashboardActivity.this, "AN_drink_water_notify_click");
                    appPreference.setNotifyStatus(true);
                } else {
                    appPreference.setNotifyStatus(false);
                    System.out.println("DashboardActivity.onCreate notify" + appPreference.getNotifyStatus());
                }
            }
        }

        // Started once per creation; onResume calls resumeUpdateCheck on every return to the
        // screen.
        inAppUpdateManager.checkForUpdate(this);


        value = getIntent().getStringExtra("click_value");
        System.out.println("0643 key value " + value);

        // The page change is posted 200 ms later on a Handler of the main thread, so it runs after
        // onCreate has returned. For example, "app_history" has already set the notify status to
        // false above, and then page 1 shows once the delay passes.
        if (value != null) {
            if (value.equalsIgnoreCase("app_history")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(1);
                    }
                }, 200);

            } else if (value.equalsIgnoreCase("app_setting")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(2);
                    }
                }, 200);

            }
        }


        System.out.println("DashboardActivity.onCreate ETC_1 " + Slave.clickLink);
        // Copies the current Slave.clickLink value into preferences on every creation.
        appPreference.setSlaveEtc(Slave.clickLink);


        LinearLayout linearLayout = findViewById(R.id.banner_dashboard);

        // The banner view from the shared ad handler is appended to the banner_dashboard
        // container.
        linearLayout.addView(AHandler.getInstance().getBanner(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A prompt still open goes with the screen; the next one is not chained from here.
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }


    /**
     * Offers the system screen that lifts background-data restriction for this package, only on
     * API 24 or later, when restriction is enabled, the screen resolves and "nodata" is not set.
     * It is reached from onCreate directly or when the battery prompt closes. Its dismiss listener
     * only clears the field, so the chain ends here, and any Throwable while building or showing
     * the prompt is swallowed.
     */
    public final void showBackgroundDataDialog() {
        if (Build.VERSION.SDK_INT >= 24) {
            final Intent enableBackgroundData = new Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS, Uri.parse("package:" + getPackageName()));
            // Only the RESTRICT_BACKGROUND_STATUS_ENABLED status counts; the other statuses skip
            // the prompt.
            boolean backgroundDataRestricted = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
            if (backgroundDataRestricted && getPackageManager().resolveActivity(enableBackgroundData, 0) != null) {
                try {
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

                    if (!prefs.getBoolean("nodata", false)) {
                        View view = LayoutInflater.from(this).inflate(R.layout.datasaving, null, false);
                        CheckBox checkBox = view.findViewById(R.id.cbDontAsk);
                        dialog = new AlertDialog.Builder(this)
                                .setView(view)
                                .setCancelable(true)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // As with the battery prompt, both buttons store the
                                        // checkbox, here under "nodata".
                                        prefs.edit().putBoolean("nodata", checkBox.isChecked()).apply();
                                        startActivity(enableBackgroundData);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        prefs.edit().putBoolean("nodata", checkBox.isChecked()).apply();
                                    }
                                })
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        DashboardActivity.this.dialog = null;
                                    }
                                })
                                .create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public final void closeDrawer() {
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    public void selectHomeTab() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        // Back presses that get this far go to the inherited exitApp; onKeyDown below handles the
        // open-drawer and non-home-page cases first.
        exitApp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: on the history page with the drawer closed, the first back press returns to the
        // home page without calling super, and only a press on the home page passes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isDrawerOpen = drawer != null && drawer.isDrawerOpen(GravityCompat.START);
            if (isDrawerOpen) {
                closeDrawer();
                return false;
            }
            boolean isHomeTabSelect = viewPager.getCurrentItem() == 0;
            if (!isHomeTabSelect) {
                selectHomeTab();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Each branch closes the drawer before acting, and true is returned for every item, so the
        // navigation view shows it as selected.
        switch (menuItem.getItemId()) {

            case R.id.nav_aboutus:
                closeDrawer();
                showExitAd();
                break;


            case R.id.nav_share_this_app:
                closeDrawer();
                shareApp();
                break;

            case R.id.nav_more_app:
                drawer.closeDrawers();
                // closeDrawers closes any open drawer, not only the start one.
                new Utils().moreApps(getApplicationContext());
                break;

            case R.id.nav_tutorials:
                closeDrawer();
                startActivity(new Intent(getApplicationContext(), TutorialsActivity.class));
                break;

            case R.id.nav_rate_this_app:
                closeDrawer();
                showPrompt();
                break;

            case R.id.nav_feedback:
                closeDrawer();

                showAppUpdate();
                break;
        }
        return true;
    }

    @Override
    public void onUpdateAvailable() {
    }

    @Override
    public void onUpdateFailed() {
        // A failed update check falls back to the inherited interstitial ad.
        showInterstitialAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        inAppUpdateManager.resumeUpdateCheck();
    }

    public void setDrawer() {
        // Wired to the R.id.drawer click by the binding class.
        drawer.openDrawer(GravityCompat.START);
    }

    public void setmFaq() {
        // Bound to the R.id.faq click; it logs the FAQ event before opening FAQActivity.
        FirebaseUtils.logEvent(DashboardActivity.this, "AN_Faq_click");
        Intent intent = new Intent(DashboardActivity.this, FAQActivity.class);
        startActivity(intent);
    }

    public interface OnChnageEvent {
    }
}
