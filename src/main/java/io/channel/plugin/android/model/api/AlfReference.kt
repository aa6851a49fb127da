/*
 * Holds one reference's type, title, published URL and index, each possibly null.
 */
package io.channel.plugin.android.model.api

import io.channel.plugin.android.model.enumerate.AlfReferenceType

internal data class AlfReference(
  val type: AlfReferenceType? = null,
  val title: String?,
  val publishedUrl: String?,
  val index: Int?
)
