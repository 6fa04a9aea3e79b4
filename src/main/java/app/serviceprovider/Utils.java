package app.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.server.v2.Slave;

/**
 * The engine's service helpers: share, more apps, store page, the terms links and the network
 * check. Links come from Slave where it holds them.
 */
public class Utils {

    public static String storeUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public void shareApp(Activity activity) {
        String text = Slave.shareText.equals("") ? storeUrl(activity) : Slave.shareText + " " + Slave.shareUrl;
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * Opens the developer's page. The context may be the application's, so a new task is asked for.
     */
    public void moreApps(Context context) {
        String url = Slave.moreAppsUrl.equals("") ? Slave.developerUrl : Slave.moreAppsUrl;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void showAppUpdate(Activity activity) {
        String url = Slave.updateUrl.equals("") ? storeUrl(activity) : Slave.updateUrl;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * On first launch shows the terms and privacy links in the layout; later launches hide it.
     */
    public void setupTncLayout(final Activity activity, LinearLayout layout, boolean firstLaunch) {
        layout.removeAllViews();
        layout.setVisibility(firstLaunch ? View.VISIBLE : View.GONE);
        if (firstLaunch) {
            layout.addView(link(activity, "Terms of Service", Slave.termsUrl));
            layout.addView(link(activity, "Privacy Policy", Slave.privacyUrl));
        }
    }

    private TextView link(final Activity activity, String text, final String url) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(16, 8, 16, 8);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String target = url.equals("") ? storeUrl(activity) : url;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            }
        });
        return view;
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
