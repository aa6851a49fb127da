package com.dordavel.channel.plugin.android.action;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.global.Api;

import java.util.Collections;

import io.channel.plugin.android.store.PopupStore;
import io.channel.plugin.android.store.UserStore;

public class UserAction {

    public static void closePopUp() {
        PopupStore.get().getPopupMessage().set(null);
    }

    // sets one field of the user, then keeps the user the server sends back
    public static void updateField(@NonNull String field, boolean value) {
        Api.updateUser(Collections.<String, Object>singletonMap(field, value))
                .call(user -> UserStore.get().getUser().set(user));
    }
}
