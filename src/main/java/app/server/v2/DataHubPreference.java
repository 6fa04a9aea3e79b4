package app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Engine data kept between launches, in its own SharedPreferences file.
 */
public class DataHubPreference {

    private static final String PREF_NAME = "datahub_preference";
    private static final String KEY_CAMPAIGN_DATA = "key_campaign_data";

    private final SharedPreferences preferences;

    public DataHubPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The last campaign envelope that parsed (still encrypted), or "NA" when none was stored.
     */
    public String getCampaignData() {
        return preferences.getString(KEY_CAMPAIGN_DATA, "NA");
    }

    public void setCampaignData(String value) {
        preferences.edit().putString(KEY_CAMPAIGN_DATA, value).apply();
    }
}
