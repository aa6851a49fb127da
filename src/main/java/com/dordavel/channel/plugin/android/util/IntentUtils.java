/*
 * Builds and launches intents fluently. setNextActivity or setUrl creates an IntentBuilder, and
 * the put and set methods change its intent and return the builder. startActivity or
 * startActivityForResult then launches the intent and applies the chosen transition.
 */
package com.dordavel.channel.plugin.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.enumerate.Transition;

public class IntentUtils {

    public static IntentBuilder setNextActivity(Context context, Class<?> activityClass) {
        return new IntentBuilder(context, new Intent(context, activityClass));
    }

    public static IntentBuilder setUrl(Context context, String url) {
        return new IntentBuilder(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;
        /**
         * Null by default, which leaves the system's default animation.
         */
        @Nullable
        private Transition transition;

        IntentBuilder(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public IntentBuilder putExtra(String name, @Nullable String value) {
            intent.putExtra(name, value);
            return this;
        }

        public IntentBuilder putExtra(String name, boolean value) {
            intent.putExtra(name, value);
            return this;
        }

        public IntentBuilder putExtra(String name, @Nullable Parcelable value) {
            intent.putExtra(name, value);
            return this;
        }

        public IntentBuilder setTransition(Transition transition) {
            this.transition = transition;
            return this;
        }

        public IntentBuilder setFlag(int flag) {
            intent.addFlags(flag);
            return this;
        }

        public void startActivity() {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context, such as an application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The override must follow the start call, since it changes the transition just
            // requested.
            applyTransition();
        }

        /**
         * The context must be an Activity; any other context throws ClassCastException here.
         */
        public void startActivityForResult(int requestCode) {
            ((Activity) context).startActivityForResult(intent, requestCode);
            applyTransition();
        }

        private void applyTransition() {
            // Only Transition.NONE changes anything, passing 0, 0 to turn off both enter and exit
            // animations; a non-Activity context has no pending transition to override.
            if (context instanceof Activity && transition == Transition.NONE) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }
}
