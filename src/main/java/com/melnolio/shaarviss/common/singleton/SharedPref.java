/*
 * Static wrapper over one private preferences file named after the package. write() stores a
 * string through apply() and throws NullPointerException if init() has not run.
 */
package com.melnolio.shaarviss.common.singleton;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences, opened once by init() at the start. */
public class SharedPref {
    private static SharedPreferences mSharedPref;

    public static void init(Context context) {
        mSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void write(String key, String value) {
        mSharedPref.edit().putString(key, value).apply();
    }
}
