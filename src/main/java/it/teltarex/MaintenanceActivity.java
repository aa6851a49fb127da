/*
 * Displays the maintenance layout; it reads no intent data and attaches no listeners.
 */
package it.teltarex;

import android.app.Activity;
import android.os.Bundle;

public class MaintenanceActivity extends Activity {
    private static final String TAG = "_" + MaintenanceActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maintenance);
    }
}
