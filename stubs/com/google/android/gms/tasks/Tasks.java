// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): completed tasks whose
// listeners run on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return completed(true);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return completed(false);
    }

    private static <TResult> Task<TResult> completed(boolean successful) {
        return new Task<TResult>() {
            @Override
            public boolean isSuccessful() {
                return successful;
            }

            @Override
            public Task<TResult> addOnCompleteListener(Activity activity,
                    OnCompleteListener<TResult> listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
                return this;
            }
        };
    }
}
