package io.channel.plugin.android.network
