// Stand-in for the engine activity that draws this app's own screens, which is not part of this
// code: a plain activity that opens; the manifest's theme gives it the action bar with the label.
package unnamed;

import android.app.Activity;

public class HostActivity extends Activity {
}
