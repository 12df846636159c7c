package com.google.firebase.database;

/**
 * Stand-in for the Firebase realtime database client's error. The in-memory database never
 * refuses a listener, so none is ever made.
 */
public class DatabaseError {
}
