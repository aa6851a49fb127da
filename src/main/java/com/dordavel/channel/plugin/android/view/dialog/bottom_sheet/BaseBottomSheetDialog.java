/*
 * A Material bottom sheet dialog whose addContentView(View) replaces the sheet's content with the
 * given view through setContentView, rather than adding beside it.
 */
package com.dordavel.channel.plugin.android.view.dialog.bottom_sheet;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BaseBottomSheetDialog extends BottomSheetDialog {

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public void addContentView(@NonNull View view) {
        setContentView(view);
    }
}
