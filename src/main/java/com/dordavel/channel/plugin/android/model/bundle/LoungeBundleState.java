/*
 * Models loading of the lounge bundle as three states: the shared Loading instance, Idle carrying
 * the server's lists, and Error carrying the failure. The private constructor keeps subclasses to
 * the nested ones and the anonymous Loading. Callers can therefore branch with instanceof Idle,
 * instanceof Error, or a comparison against Loading.
 */
package com.dordavel.channel.plugin.android.model.bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.model.rest.AppMessenger;
import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.Session;
import com.dordavel.channel.plugin.android.model.rest.UserChat;

import java.util.List;

import io.channel.plugin.android.model.api.Bot;
import io.channel.plugin.android.model.api.Manager;
import io.channel.plugin.android.model.api.WorkflowEntry;

public abstract class LoungeBundleState {

    /**
     * There is one instance, so an identity comparison is enough to test for loading.
     */
    public static final LoungeBundleState Loading = new LoungeBundleState() {
    };

    private LoungeBundleState() {
    }

    // the lounge bundle as the server sends it
    public static class Idle extends LoungeBundleState {

        /**
         * These fields have no setter or constructor, so they can be filled only by reflection;
         * each stays null when not filled.
         */
        @Nullable
        private List<UserChat> userChats;

        @Nullable
        private List<Session> sessions;

        @Nullable
        private List<Message> messages;

        @Nullable
        private List<Manager> managers;

        @Nullable
        private List<Bot> bots;

        @Nullable
        private List<AppMessenger> appMessengers;

        @Nullable
        private List<AppWidgetInstallation> appWidgetInstallations;

        /**
         * Unlike the other fields, this is a single entry, not a list.
         */
        @Nullable
        private WorkflowEntry workflowEntry;

        @Nullable
        public List<UserChat> getUserChats() {
            return userChats;
        }

        @Nullable
        public List<Session> getSessions() {
            return sessions;
        }

        @Nullable
        public List<Message> getMessages() {
            return messages;
        }

        @Nullable
        public List<Manager> getManagers() {
            return managers;
        }

        @Nullable
        public List<Bot> getBots() {
            return bots;
        }

        @Nullable
        public List<AppMessenger> getAppMessengers() {
            return appMessengers;
        }

        @Nullable
        public List<AppWidgetInstallation> getAppWidgetInstallations() {
            return appWidgetInstallations;
        }

        @Nullable
        public WorkflowEntry getWorkflowEntry() {
            return workflowEntry;
        }
    }

    /**
     * Wraps the throwable that ended loading; it is required to be non-null.
     */
    public static class Error extends LoungeBundleState {

        @NonNull
        private final Throwable throwable;

        /**
         * There is no default constructor, unlike Idle, so an Error always carries its cause.
         */
        public Error(@NonNull Throwable throwable) {
            this.throwable = throwable;
        }

        @NonNull
        public Throwable getThrowable() {
            return throwable;
        }
    }
}
