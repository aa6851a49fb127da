package io.channel.plugin.android.deserializer

// marks the enum constant Gson falls back to for an unknown value
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultEnumValue
