/*
 * Drives the app through a scripted list of user steps inside Robolectric and records each screen
 * reached. main joins the arguments into a system property and runs Host as a JUnit class.
 * Host.run launches the app and hands each step to act, which performs it, then calls settle and
 * show. settle advances the main looper and starts the services and activities the app queued.
 * show prints the top screen and draws it to a PNG. The activity stack, service controllers,
 * picture counter and last answered permission request are fields that these methods share and
 * update in that order.
 */
package com.q4u.wateremainder;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.RemoteViews;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TimePicker;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host, Robolectric, as a phone would. It launches the launcher
 * activity, follows every activity and service the app starts, and after each step prints the
 * screen reached and saves a picture of it under target/screens. Not a test: Surefire's default
 * includes never pick it up. Steps, given as arguments:
 * tap:ID[#N] or tap:ID>N (the N-th view with that id, or child N of the view, in the dialog on top if
 * one shows; else a popup, drawer or action menu item of that id or title), hold:ID[#N] (long press),
 * type:ID=TEXT (an EditText, a TimePicker HH:mm, a
 * NumberPicker value, or a SeekBar dragged to a value), tab:N, back, wait:SECONDS, allow / deny (the host's permission
 * dialog), notification:N[:ID] (tap the N-th posted notification, or a view of its layout), launch,
 * broadcast:CLASS[:KEY=VALUE] (an engine push: stores the id it carries, then sends the broadcast).
 */
public class Phone {
    /**
     * Prints every failure's trace before exiting, so a failing step shows where it stopped.
     */
    public static void main(String[] args) {
        // Robolectric loads the host in its own class loader, so the steps travel as a property.
        System.setProperty("phone.steps", String.join("\n", args));
        // Host holds the only test, run, so this executes the whole script once in the Robolectric
        // runner.
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 when JUnit reports success and 1 otherwise, so a calling script can
        // check the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The qualifiers fix a 360 by 740 dp screen. Native graphics mode lets View.draw produce real
     * pixels for the saved pictures.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    public static class Host {
        /**
         * Holds the controllers of the activities the app started, with the top one last. settle
         * pushes and pops entries, and top() reads the last one.
         */
        final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        /**
         * Keyed by class name, so a second start of the same service reuses its controller and
         * only delivers another onStartCommand.
         */
        final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        final Application app = RuntimeEnvironment.getApplication();
        /**
         * Advanced only when a picture is saved, so the files are numbered 00, 01, … in step
         * order.
         */
        int shot;
        /**
         * settle and answerPermissions compare requests against this by identity, so the same
         * request is never answered twice.
         */
        ShadowActivity.PermissionsRequest answered;

        @Test
        public void run() throws Exception {
            // The launch always comes first, so even an empty argument list produces one screen.
            act("launch");
            for (String step : System.getProperty("phone.steps", "").split("\n")) {
                // With no arguments the property is empty and splits into a single empty string,
                // which is skipped here.
                if (step.isEmpty()) continue;
                System.out.println("> " + step);
                act(step);
            }
        }

        /**
         * Splits only at the first colon, so the argument may hold more colons, as in
         * "type:time=08:30" or "notification:0:button". Every step, even one that changes nothing,
         * is followed by settle and show.
         */
        void act(String step) throws Exception {
            String[] parts = step.split(":", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            switch (parts[0]) {
                case "launch":
                    // This only queues the launcher intent. settle then finds it among the started
                    // activities and builds the activity.
                    app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                    break;
                case "tap":
                    tap(arg);
                    break;
                case "hold":
                    find(arg).performLongClick();
                    break;
                case "type":
                    // Splits at the first '=': "type:weight=70" finds the view "weight" and types
                    // "70" into it.
                    type(find(arg.substring(0, arg.indexOf('='))), arg.substring(arg.indexOf('=') + 1));
                    break;
                case "tab":
                    ((TabLayout) find("tabMode")).getTabAt(Integer.parseInt(arg)).select();
                    break;
                case "back":
                    // With no activity open, back does nothing, but the step still settles and
                    // prints.
                    if (top() == null) break;
                    Dialog dialog = dialog();
                    // A press is a down then an up event. It goes to a dialog showing over the top
                    // screen, else to the activity.
                    for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                        KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                        if (dialog != null) dialog.dispatchKeyEvent(key);
                        else top().dispatchKeyEvent(key);
                    }
                    break;
                case "wait":
                    // Runs ten rounds per second. Each round moves the looper clock 100 ms and
                    // sleeps 100 ms of real time, so background threads also progress: "wait:3"
                    // gives 30 rounds.
                    for (long i = 0; i < Long.parseLong(arg) * 10; i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                        Thread.sleep(100);
                    }
                    break;
                case "allow":
                case "deny":
                    // The two words share one path and differ only in the grant flag.
                    answerPermissions(parts[0].equals("allow"));
                    break;
                case "broadcast":
                    // What an engine push hands the app: the id it stores, then the alarm's broadcast.
                    String[] sent = arg.split(":");
                    // "broadcast:pkg.Receiver:key=value" splits into the class and "key=value".
                    // The pair is committed synchronously, so the receiver can read it when the
                    // broadcast arrives.
                    if (sent.length > 1) {
                        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                                .putString(sent[1].split("=")[0], sent[1].split("=")[1]).commit();
                    }
                    // The intent names only the class and carries no action or extras.
                    app.sendBroadcast(new Intent().setClassName(app, sent[0]));
                    break;
                case "notification":
                    tapNotification(arg);
                    break;
                default:
                    // An unknown step ends the run with an exception, which JUnit reports as a
                    // failure, so main exits with 1.
                    throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            show();
        }

        /** Lets time pass as on a phone, starting what the app asked for, until nothing changes. */
        void settle() throws Exception {
            // Runs a fixed ten rounds, each moving the looper 300 ms. Each round drains queued
            // services, then activities, then auto-answers permissions, then pops finishing
            // activities. Work queued in one round is handled in a later round.
            for (int round = 0; round < 10; round++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                Thread.sleep(30);
                Intent intent;
                // A service is built and created once. Every start intent then delivers
                // onStartCommand, with the round number as the start id.
                while ((intent = shadowOf(app).getNextStartedService()) != null) {
                    String name = intent.getComponent().getClassName();
                    if (!services.containsKey(name)) {
                        services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
                    }
                    services.get(name).withIntent(intent).startCommand(0, round);
                }
                while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                    // An intent with no component, such as one for another app, is printed and
                    // dropped, so the stack is unchanged.
                    if (intent.getComponent() == null) {
                        System.out.println("  opens outside the app: " + intent);
                        continue;
                    }
                    // With CLEAR_TASK, every activity is torn down, top first, before the new one
                    // is pushed.
                    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                        while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                    // The old top is paused before the new activity is set up. It is stopped
                    // afterwards only if the new one covers it fully.
                    ActivityController<? extends Activity> covered = stack.isEmpty() ? null : stack.get(stack.size() - 1).pause();
                    Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    // setup takes the new activity through create, start and resume and makes it
                    // visible.
                    stack.add(Robolectric.buildActivity(cls, intent).setup());
                    // As on a phone, an activity under a translucent or floating one is only paused.
                    if (covered != null && opaque(top())) covered.stop();
                }
                // As on a phone, a request for permissions that are all granted is answered at once.
                ShadowActivity.PermissionsRequest asked = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
                // A new request is answered automatically only when every permission in it is
                // already granted. One with an empty permission list also counts as granted.
                // Otherwise it waits for an allow or deny step.
                if (asked != null && asked != answered) {
                    boolean granted = true;
                    for (String permission : asked.requestedPermissions) {
                        granted &= app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                    }
                    if (granted) answerPermissions(true);
                }
                // Walks from the top down, so removing an entry never shifts the indices still to
                // visit. Only removing the top resumes the one beneath. That one gets restart
                // first only when the removed activity was opaque, because only then had it been
                // stopped.
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).get().isFinishing()) {
                        boolean wasTop = i == stack.size() - 1;
                        boolean coveredAll = opaque(stack.get(i).get());
                        stack.remove(i).pause().stop().destroy();
                        if (wasTop && !stack.isEmpty()) {
                            if (coveredAll) stack.get(stack.size() - 1).restart();
                            stack.get(stack.size() - 1).resume();
                        }
                    }
                }
            }
        }

        /**
         * Reads windowIsFloating and windowIsTranslucent from the activity's theme. The activity
         * is opaque only when both are false, and a missing attribute counts as false.
         */
        boolean opaque(Activity activity) {
            android.content.res.TypedArray window = activity.getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
            boolean opaque = !window.getBoolean(0, false) && !window.getBoolean(1, false);
            window.recycle();
            return opaque;
        }

        /**
         * Returns null when the stack is empty, and callers check for that.
         */
        Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        /**
         * Only the latest dialog is considered. It counts only while it shows and belongs to the
         * top activity.
         */
        Dialog dialog() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return null;
            // A dialog goes with the screen that showed it: one left by a closed screen is gone.
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            return owner == top() ? dialog : null;
        }

        /**
         * Needs an activity on the stack whenever no dialog is showing.
         */
        View root() {
            Dialog dialog = dialog();
            return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        }

        /**
         * Looks up the app's own id first, then falls back to a framework id. It returns 0 when
         * neither exists.
         */
        int id(String name) {
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
        }

        /**
         * "list>2" is child 2 of the view with id list. "item#1" is the second view with id item
         * in depth-first order, and a bare name takes the first. The result is null when there are
         * too few matches.
         */
        View find(String name) {
            if (name.contains(">")) {
                View parent = find(name.substring(0, name.indexOf('>')));
                return parent == null ? null : ((ViewGroup) parent).getChildAt(Integer.parseInt(name.substring(name.indexOf('>') + 1)));
            }
            String[] at = name.split("#");
            List<View> found = new ArrayList<>();
            collect(root(), id(at[0]), found);
            int n = at.length > 1 ? Integer.parseInt(at[1]) : 0;
            return n < found.size() ? found.get(n) : null;
        }

        void collect(View view, int id, List<View> found) {
            // Visits a parent before its children. Id 0, from an unknown name, never matches, so
            // an unknown name finds nothing.
            if (view.getId() == id && id != 0) found.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }

        /**
         * Tries a shown view first, then an item of a showing popup menu, matched by title
         * ignoring case or by id. Then it tries an item in the navView drawer menu. If none match,
         * it throws. A hidden view falls through to the menus.
         */
        void tap(String name) {
            View view = find(name);
            if (view != null && view.isShown()) {
                // A row inside an AdapterView is reported as an item click, with its position and
                // item id, so the list's item listener hears it.
                if (view.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                    list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
                } else {
                    view.performClick();
                }
                return;
            }
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            if (popup != null && shadowOf(popup).isShowing()) {
                Menu menu = popup.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i).getTitle().toString().equalsIgnoreCase(name) || (id(name) != 0 && menu.getItem(i).getItemId() == id(name))) {
                        // The popup is dismissed before its listener is called directly, as a real
                        // menu closes on selection.
                        popup.dismiss();
                        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                        return;
                    }
                }
            }
            // When there is no view with this id, find returns null, the instanceof check fails,
            // and the tap falls through to the exception.
            View nav = find("navView");
            if (nav instanceof NavigationView && ((NavigationView) nav).getMenu().findItem(id(name)) != null) {
                ((NavigationView) nav).getMenu().performIdentifierAction(id(name), 0);
                return;
            }
            throw new IllegalArgumentException("nothing to tap named " + name);
        }

        void type(View view, String text) {
            // A TimePicker takes "HH:mm": "08:30" sets hour 8 and minute 30.
            if (view instanceof EditText) {
                ((EditText) view).setText(text);
            } else if (view instanceof TimePicker) {
                ((TimePicker) view).setHour(Integer.parseInt(text.split(":")[0]));
                ((TimePicker) view).setMinute(Integer.parseInt(text.split(":")[1]));
            } else if (view instanceof NumberPicker) {
                // Called with notify set to true, so the picker's value-change listener fires, as
                // it would for a user scroll.
                ReflectionHelpers.callInstanceMethod(view, "setValueInternal",
                        ClassParameter.from(int.class, Integer.parseInt(text)), ClassParameter.from(boolean.class, true));
            } else if (view instanceof SeekBar) {
                // As a finger does: touch the thumb, move to the value's place on the track, let go.
                SeekBar bar = (SeekBar) view;
                // Maps progress onto the track between the paddings. Take width 300, padding 16 on
                // each side, range 0–100 and progress 20. Then track is 268, from is 16 + 268·0.2
                // = 69.6, and typing 50 gives to = 16 + 134 = 150. The bar must be laid out and
                // have max different from min.
                float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
                float from = bar.getPaddingLeft() + track * (bar.getProgress() - bar.getMin()) / (bar.getMax() - bar.getMin());
                float to = bar.getPaddingLeft() + track * (Integer.parseInt(text) - bar.getMin()) / (bar.getMax() - bar.getMin());
                float y = bar.getHeight() / 2f;
                long down = SystemClock.uptimeMillis();
                // All three events share one down time. Their event times fall 0, 50 and 100 ms
                // after it, making one continuous drag.
                bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
                bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, to, y, 0));
                bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, to, y, 0));
            } else {
                // Any other view type ends the step with an exception.
                throw new IllegalArgumentException("can't type into " + view);
            }
        }

        /**
         * Throws when no new request is pending. Allowing grants every requested permission, so
         * later checkSelfPermission calls return granted. The result is then delivered straight to
         * the activity, with the same answer for every permission.
         */
        void answerPermissions(boolean allow) {
            Activity activity = top();
            ShadowActivity.PermissionsRequest asked = activity == null ? null : shadowOf(activity).getLastRequestedPermission();
            if (asked == null || asked == answered) throw new IllegalArgumentException("no permission dialog shows");
            answered = asked;
            String[] permissions = asked.requestedPermissions;
            int[] results = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            if (allow) shadowOf(app).grantPermissions(permissions);
            activity.onRequestPermissionsResult(asked.requestCode, permissions, results);
        }

        /**
         * "2" sends the tap action of the third posted notification. "0:button" clicks the first
         * view with that id in the first notification's custom layout. An intent started this way
         * is picked up by the next settle.
         */
        void tapNotification(String arg) throws Exception {
            String[] at = arg.split(":");
            Notification notification = notifications().get(Integer.parseInt(at[0]));
            if (at.length == 1) {
                // A notification with no tap action does nothing when tapped, as on a phone.
                if (notification.contentIntent != null) notification.contentIntent.send();
                return;
            }
            // The expanded layout is preferred and the collapsed one used otherwise. The layout is
            // inflated into a throwaway FrameLayout to reach its views.
            RemoteViews views = notification.bigContentView != null ? notification.bigContentView : notification.contentView;
            View shown = views.apply(app, new FrameLayout(app));
            List<View> found = new ArrayList<>();
            collect(shown, id(at[1]), found);
            // When no view in the layout has the id, get(0) throws and the step fails.
            found.get(0).performClick();
        }

        /**
         * Lists everything posted through the NotificationManager, in the order the shadow keeps.
         */
        List<Notification> notifications() {
            return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        }

        /** Prints the screen on top and the posted notifications, and saves a picture of the screen. */
        void show() throws Exception {
            // The same name is used in the printout and, with its non-word characters replaced, in
            // the file name.
            Activity activity = top();
            Dialog dialog = dialog();
            String name = activity == null ? "(no screen: the app is closed)" : activity.getClass().getSimpleName()
                    + (dialog != null ? " + dialog" : "");
            System.out.println("screen: " + name);
            for (Notification n : notifications()) {
                System.out.println("  notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                        + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
            // With the app closed, the notifications are still listed but no picture is made.
            if (activity == null) return;
            View view = root();
            // A root that has not been laid out yet has width 0. It is skipped without using up a
            // picture number.
            if (view.getWidth() == 0) return;
            // A dialog, or an activity that doesn't cover all, shows over the screen beneath it.
            View screen = dialog != null ? activity.getWindow().getDecorView()
                    : !opaque(activity) && stack.size() > 1 ? stack.get(stack.size() - 2).get().getWindow().getDecorView() : null;
            // When there is a backdrop, the picture takes its size and the overlay is drawn on top
            // of it.
            View whole = screen != null ? screen : view;
            Bitmap bitmap = Bitmap.createBitmap(whole.getWidth(), whole.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (screen != null) {
                screen.draw(canvas);
                // Draws a half-transparent black scrim (alpha 128), then centres the overlay. A
                // 900×600 dialog on a 1080×2220 screen is drawn at offset 90, 810.
                canvas.drawARGB(128, 0, 0, 0);
                canvas.translate((screen.getWidth() - view.getWidth()) / 2f, (screen.getHeight() - view.getHeight()) / 2f);
            }
            view.draw(canvas);
            // "HomeActivity + dialog" at picture 3 becomes
            // target/screens/03-HomeActivity_dialog.png, relative to the working directory.
            File file = new File("target/screens/" + String.format("%02d", shot++) + "-" + name.replaceAll("\\W+", "_") + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + file);
        }
    }
}
