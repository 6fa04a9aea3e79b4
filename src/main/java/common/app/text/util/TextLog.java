package common.app.text.util;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.q4u.wateremainder.fragment.ViewEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.PrintStream;

/**
 * Small text, colour, log and event helpers shared by the screens. Some exist under two names,
 * because the screens call them so.
 */
public class TextLog {

    public static StringBuilder newMessage(String message) {
        return new StringBuilder(message);
    }

    public static StringBuilder begin(String message) {
        return newMessage(message);
    }

    public static void logValue(StringBuilder message, String value, PrintStream out) {
        out.println(message.append(value));
    }

    /**
     * Posts a ViewEvent with the message (e.g. "updateViews") to the subscribers of the bus.
     */
    public static void logEvent(String message, EventBus bus) {
        bus.post(new ViewEvent(message));
    }

    public static void postEvent(String message, EventBus bus) {
        logEvent(message, bus);
    }

    /**
     * Shows the number followed by the suffix, e.g. "34 fl oz".
     */
    public static void showValue(int value, StringBuilder text, String suffix, TextView view) {
        view.setText(text.append(value).append(suffix));
    }

    public static void setNumberText(int value, StringBuilder text, String suffix, TextView view) {
        showValue(value, text, suffix, view);
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void applyColor(Fragment fragment, int colorRes, TextView view) {
        view.setTextColor(fragment.getResources().getColor(colorRes));
    }

    public static void applyText(Fragment fragment, int stringRes, TextView view) {
        view.setText(fragment.getResources().getString(stringRes));
    }

    public static void setResourceText(Fragment fragment, int stringRes, TextView view) {
        view.setText(fragment.getActivity().getResources().getString(stringRes));
    }
}
