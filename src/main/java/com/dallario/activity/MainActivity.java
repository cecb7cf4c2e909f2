package com.dallario.activity;

import android.os.Bundle;

import com.dallario.R;

/**
 * The launcher: the base screen with its navigation bar and reader state, which looks for the
 * reader as it opens.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setObserver(this);
        initBluetoothStateView();
        checkBluetooth();
    }
}
