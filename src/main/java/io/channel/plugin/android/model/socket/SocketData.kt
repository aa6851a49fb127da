package io.channel.plugin.android.model.socket

/**
 *
 * socket data 클래스들
 *
 */
interface SocketData
