/*
 * Declares an empty public base class with no fields or methods.
 */
package com.norrezo.geekfest.ui;

public class BaseActivity {
}
