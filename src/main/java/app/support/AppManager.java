/*
 * Holds process-wide statics: the Application that other helpers read through
 * AppManager.application, and an activity stack created when the lazily built singleton is first
 * requested.
 */
package app.support;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Stack;

public class AppManager {
    public static Application application;
    public static Stack<AppCompatActivity> activities;
    public static AppManager instance;

    public AppManager() {
        activities = new Stack<>();
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }
}
