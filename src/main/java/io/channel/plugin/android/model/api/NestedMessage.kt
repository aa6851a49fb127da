package io.channel.plugin.android.model.api

import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage
import io.channel.plugin.android.model.entity.Form

data class NestedMessage(
    val blocks: List<Block>?,
    val files: List<File>?,
    val webPage: WebPage?,
    val buttons: List<Button>?,
    val form: Form?,
)
