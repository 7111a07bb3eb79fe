/*
 * Activity that only inflates the activity_dialog layout; MainActivityTest reaches it through the
 * intent started by the info button.
 */
package com.dorvivo.realrazor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
    }
}
