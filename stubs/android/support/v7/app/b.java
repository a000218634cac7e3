/*
 * Stand-in for the Android support library's activity base class, which the app names by its
 * obfuscated name. Every member LiveWallpaperMain calls is android.app.Activity's.
 */
package android.support.v7.app;

import android.app.Activity;

public class b extends Activity {
}
