/*
 * Shows a fixed about screen by inflating the about_us layout and keeps no state of its own.
 */
package com.ralberen.livetv;

import android.app.Activity;
import android.os.Bundle;

import com.letsfriend.livetv2g.R;

public class AboutUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
    }

}
