/*
 * Exposes one shared object through the static instance field, which holds a private MoreFeature
 * list that starts empty.
 */
package app.server.v2;

import java.util.ArrayList;

public class MoreFeatureResponseHandler {
    public static final MoreFeatureResponseHandler instance = new MoreFeatureResponseHandler();
    private ArrayList<MoreFeature> appModels = new ArrayList<>();

    public void setMoreFeatures(ArrayList<MoreFeature> appModels) {
    }
}
