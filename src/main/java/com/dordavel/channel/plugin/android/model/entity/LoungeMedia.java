/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.dordavel.channel.plugin.android.model.entity;

public class LoungeMedia {
}
