// Stand-in for the sweetedge library's PScreen, which is not available.
package sweetedge.screen;

import android.app.Activity;
import android.view.WindowManager;

public class PScreen {

    public static void FullScreenButShowActionbar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
