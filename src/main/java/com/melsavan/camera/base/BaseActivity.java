package com.melsavan.camera.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base screen. Screens that set their own content view extend it directly; the ones
 * built on a view binding extend {@link BaseBindingActivity}.
 */
public class BaseActivity extends AppCompatActivity {
}
