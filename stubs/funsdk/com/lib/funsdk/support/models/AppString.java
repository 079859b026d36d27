// Part of the camera SDK stand-in: finds a string resource of the running app by name, since the
// stand-in cannot see the app's R.
package com.lib.funsdk.support.models;

import android.content.Context;

class AppString {

    /**
     * The id of the app's string with this name, or android.R.string.unknownName when the app has
     * none (or no application is running).
     */
    static int find(String name) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                int id = app.getResources().getIdentifier(name, "string", app.getPackageName());
                if (id != 0) {
                    return id;
                }
            }
        } catch (ReflectiveOperationException e) {
            // no application to ask
        }
        return android.R.string.unknownName;
    }
}
