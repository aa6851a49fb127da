/*
 * One-method callback for a boot result: the status is annotated non-null, and the user may be
 * null.
 */
package com.dordavel.channel.plugin.android.open.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.open.enumerate.BootStatus;
import com.dordavel.channel.plugin.android.open.model.User;

public interface BootCallback {
    void onComplete(@NonNull BootStatus bootStatus, @Nullable User user);
}
