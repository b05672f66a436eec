package base;

import android.app.Activity;

/**
 * Common parent of the editing screens.
 */
public class BaseActivity extends Activity {
}
