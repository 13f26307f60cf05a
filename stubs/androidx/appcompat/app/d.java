/*
 * Stand-in for the support library's activity base (minified name), which no published build
 * carries under this name: a plain Activity, which the app's screens extend.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class d extends Activity {
}
