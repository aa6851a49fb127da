/*
 * Describes what started a command call. Each trigger pairs a fixed type string with an attributes
 * object, and only the message trigger carries data, a message id.
 */
package io.channel.plugin.android.model.event

internal sealed interface Trigger {
    val type: String
    @Suppress("PropertyName")
    val attributes: Attribute

    interface Attribute {
        object Manual : Attribute

        data class Message(val messageId: String) : Attribute

        object Wam : Attribute
    }

    /**
     * A message trigger sends the type "command", not "message", and of builds one from the
     * message id alone.
     */
    data class Message(override val attributes: Attribute.Message) : Trigger {
        override val type: String = "command"

        companion object {
            fun of(messageId: String): Message {
                return Message(
                    Attribute.Message(messageId)
                )
            }
        }
    }

    object Manual : Trigger {
        override val type: String = "manual"
        override val attributes: Attribute = Attribute.Manual
    }

    object Wam : Trigger {
        override val type: String = "wam"
        override val attributes: Attribute = Attribute.Wam
    }
}
