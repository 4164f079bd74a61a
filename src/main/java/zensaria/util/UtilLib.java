package zensaria.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class UtilLib {
    /**
     * Created on the first getInstance call.
     */
    private static UtilLib instance;

    public static UtilLib getInstance() {
        if (instance == null) {
            instance = new UtilLib();
        }
        return instance;
    }

    /**
     * Runs the work on the main thread, after what is already queued there.
     */
    public void handlerDoWork(Runnable work) {
        // Posts even from the main thread, so the work never runs inline.
        new Handler(Looper.getMainLooper()).post(work);
    }

    /**
     * The store page of the package: the store app, or the web page when there is none.
     */
    public void showDetailApp(Activity activity, String packageName) {
        // The market URI opens the store app; the https page is the fallback.
        openStore(activity, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * The developer's store page: by id in the store app, by name on the web.
     */
    public void nextMyListAppOnGooglePlay(Activity activity, String developerName, String developerId) {
        openStore(activity, "market://dev?id=" + developerId,
                "https://play.google.com/store/apps/developer?id=" + Uri.encode(developerName));
    }

    public void actionView(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // With no app for the URL, the failure is only printed.
            e.printStackTrace();
        }
    }

    private void openStore(Activity activity, String storeUri, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
        } catch (ActivityNotFoundException e) {
            // With no store app installed, the web URL is opened instead.
            actionView(activity, webUrl);
        }
    }
}
