/*
 * Subscribes an action to the user state of UserStore through Binder1, passing the rest User
 * model. The caller must keep the returned Binder and unbind it.
 */
package com.dordavel.channel.plugin.android.selector;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.store.binder.Binder1;

import io.channel.plugin.android.store.UserStore;
import rx.functions.Action1;

public class UserSelector {

    public static Binder bindUser(@NonNull Action1<User> action) {
        return new Binder1<>(UserStore.get().getUser()).bind(action);
    }
}
