/*
 * Shows the welfare screen by inflating WelfareBinding and setting its root as the content view,
 * with no further logic.
 */
package com.belnelin.cdy.welfare.activity;

import android.os.Bundle;

import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.binding.WelfareBinding;

public class WelfareActivity extends BaseActivity {
    private WelfareBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WelfareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
