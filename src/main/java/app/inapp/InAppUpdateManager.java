/*
 * Wraps Play Core's AppUpdateManager for one activity. checkForUpdate asks for update info
 * asynchronously, and if an immediate update is allowed it starts the flow, whose result returns
 * to the activity under REQUEST_UPDATE. resumeUpdateCheck makes the same query but only restarts a
 * flow that Play reports as still in progress. Both methods start and finish asynchronously, and
 * resumeUpdateCheck never reports back.
 */
package app.inapp;

import android.app.Activity;
import android.content.IntentSender;

import app.listener.InAppUpdateListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Checks Play for an update of this app and starts the immediate update flow when one is there.
 */
public class InAppUpdateManager {
    /**
     * The request code the activity receives in onActivityResult when the update flow ends.
     */
    public static final int REQUEST_UPDATE = 530;
    private final Activity activity;
    private final AppUpdateManager appUpdateManager;

    public InAppUpdateManager(Activity activity) {
        this.activity = activity;
        appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    /**
     * Reports onUpdateAvailable when an immediate update starts, else onUpdateFailed.
     */
    public void checkForUpdate(final InAppUpdateListener listener) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                // Short-circuiting means startUpdate runs only when an update exists and immediate
                // updates are allowed, so onUpdateAvailable means the flow was actually launched,
                // not just that an update was found.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && startUpdate(info)) {
                    listener.onUpdateAvailable();
                } else {
                    listener.onUpdateFailed();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The info query itself failed, so the listener hears onUpdateFailed, just as it
                // does when no update is started.
                listener.onUpdateFailed();
            }
        });
    }

    /**
     * Brings back an immediate update that was started and left.
     */
    public void resumeUpdateCheck() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                // Every other state is ignored, and no listener is told.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startUpdate(info);
                }
            }
        });
    }

    private boolean startUpdate(AppUpdateInfo info) {
        try {
            // Returns whether Play started the flow, and a SendIntentException becomes false,
            // which checkForUpdate reports as onUpdateFailed.
            return appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            return false;
        }
    }
}
