/*
 * Shows the activity_write_novel_data layout and adds no state, listeners or handling of the saved
 * bundle beyond the superclass.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rensarix.qingxiaoshuo.R;

public class WriteNovelDataActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_novel_data);
    }
}
