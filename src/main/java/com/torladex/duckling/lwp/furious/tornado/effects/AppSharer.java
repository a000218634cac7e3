/*
 * Builds an app-sharing message and checks network connectivity, both through the Context given at
 * construction. shareApp opens a system chooser with a plain-text send intent, and isOnline
 * queries the connectivity service.
 */
package com.torladex.duckling.lwp.furious.tornado.effects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.torladex.duckling.lwp.furious.tornado.R;

public class AppSharer {
    private Context context;

    public AppSharer(Context context) {
        this.context = context;
    }



    /**
     * The context must be an Activity, because the chooser is started through a cast to Activity;
     * any other Context fails with ClassCastException.
     */
    public void shareApp() {
        // The store link is built from the running package name.
        String text = "Hey there,\n\nI found this awesome " + context.getString(R.string.app_name) + " app on Google Play Store.\n"
                + "You can also download this app from Google Play: https://play.google.com/store/apps/details?id=" + context.getPackageName()+"\n Check it out & Enjoy!";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Awesome Application : " + context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        ((Activity) context).startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }



    public boolean isOnline() {
        // Any failure during the lookup is reported as offline instead of being thrown.
        try {

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                    && cm.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {

                return false;

            }
        } catch (Exception e) {

            return false;

        }

    }
}
