/*
 * Builds Gson RuntimeTypeAdapterFactory instances that pick a concrete subclass of Action, Trigger
 * or WamEvent from the string in each JSON object's "type" field.
 */
package io.channel.plugin.android.deserializer

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.event.Trigger
import io.channel.plugin.android.model.web_view.WamEvent

object AppCommandRuntimeTypeAdapterFactory {
    /**
     * Passing true keeps the "type" field in the JSON handed to the subtype adapter, so subclasses
     * can still read it. A label with no registered subtype fails deserialization.
     */
    @JvmStatic
    fun createActionAdapterFactory(): RuntimeTypeAdapterFactory<Action> =
        RuntimeTypeAdapterFactory.of(Action::class.java, "type", true)
            .registerSubtype(Action.Command::class.java, "command")
            .registerSubtype(Action.Wam::class.java, "wam")
            .registerSubtype(Action.Web::class.java, "web")

    /**
     * The "command" label maps to Trigger.Message here, not to a class named Command.
     */
    @JvmStatic
    internal fun createTriggerAdapterFactory(): RuntimeTypeAdapterFactory<Trigger> =
        RuntimeTypeAdapterFactory.of(Trigger::class.java, "type", true)
            .registerSubtype(Trigger.Wam::class.java, "wam")
            .registerSubtype(Trigger.Message::class.java, "command")
            .registerSubtype(Trigger.Manual::class.java, "manual")

    @JvmStatic
    fun createWamEventAdapterFactory(): RuntimeTypeAdapterFactory<WamEvent> =
        RuntimeTypeAdapterFactory.of(WamEvent::class.java, "type", true)
            .registerSubtype(WamEvent.Command::class.java, "command")
            .registerSubtype(WamEvent.Close::class.java, "close")
            .registerSubtype(WamEvent.AuthTokenUpdated::class.java, "onAuthTokenUpdated")
}
