package com.belletra.jsbc.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Util3D {
    /**
     * Shows a short Toast on the UI thread, whichever thread the race calls from.
     */
    public static void showToastInGLThread(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
