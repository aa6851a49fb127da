package io.channel.plugin.android.util

import com.dordavel.channel.plugin.android.model.rest.File

// Images before videos
internal val fileComparator: Comparator<File> = compareBy { it.isVideo }
