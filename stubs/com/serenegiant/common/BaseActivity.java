/*
 * Stand-in for serenegiant's common BaseActivity (com.serenegiant.common, not served here): the program only
 * uses it as a base class.
 */
package com.serenegiant.common;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
