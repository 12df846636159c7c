package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API name, typed by the options that the API takes.
 */
public class Api<O> {
}
