/*
 * Declares an empty interface with no members for implementers to share.
 */
package io.channel.plugin.android.base.contract

interface BaseActivityContract
