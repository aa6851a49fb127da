/*
 * Focuses a view and asks the input method manager to show the soft keyboard for it.
 */
package com.dordavel.channel.plugin.android.util.io;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Keyboard {

    public static void open(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input method service, the view isn't focused either.
        if (manager != null) {
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
