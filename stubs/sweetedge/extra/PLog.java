// Stand-in for the sweetedge library's PLog, which is not available.
package sweetedge.extra;

import android.util.Log;

public class PLog {

    public static void print(String message) {
        Log.d("PLog", message);
    }
}
