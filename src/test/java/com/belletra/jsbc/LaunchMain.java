/*
 * Builds the main screen up to its visible state, prints its visible view tree, and then reports
 * any activity the screen started.
 */
package com.belletra.jsbc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletra.jsbc.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches MainActivity under Robolectric (onCreate, onStart,
 * onResume) and prints what the main screen shows. Not part of the test run (its name matches
 * none of surefire's patterns).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMain {
    @Test
    public void launch() {
        // visible() attaches the window, so the decor view has children to walk.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        System.out.println("== " + activity.getString(com.eltetor.huiyiyou.vasjifei.R.string.app_name) + ": main screen ==");
        print(activity.getWindow().getDecorView(), "");
        // getNextStartedActivity returns null when nothing was started; otherwise the printout
        // names the screen that would open on top.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("opened on top: " + next.getComponent().getShortClassName());
        }
    }

    private static void print(View v, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id has View.NO_ID (-1), so only positive ids are looked up as resource
        // names.
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        CharSequence desc = v.getContentDescription();
        // A view is printed only if it has a name, non-empty text or a description. Bare
        // containers are not printed, but their children still are, one indent deeper.
        if (name != null || (text != null && !text.isEmpty()) || desc != null) {
            System.out.println(indent + v.getClass().getSimpleName() + (name != null ? " #" + name : "")
                    + (text != null && !text.isEmpty() ? " \"" + text + "\"" : "")
                    + (desc != null ? " [" + desc + "]" : "")
                    + (v.hasOnClickListeners() ? " (button)" : ""));
        }
        // Recurses depth-first, so children print in layout order under their parent.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
