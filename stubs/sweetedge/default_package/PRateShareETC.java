// Stand-in for the sweetedge library's PRateShareETC, which is not available.
package sweetedge.default_package;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Arrays;

public class PRateShareETC {

    public static boolean askforRate(Context context, int[] launches) {
        SharedPreferences preferences = context.getSharedPreferences("PRateShareETC", Context.MODE_PRIVATE);
        int launch = preferences.getInt("launches", 0) + 1;
        preferences.edit().putInt("launches", launch).apply();
        return Arrays.stream(launches).anyMatch(asked -> asked == launch);
    }

    public static void rate(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
