/*
 * Marks a resource id as a color and resolves it to a packed color int through ResUtils.
 */
package io.channel.plugin.android.model.resource

import android.content.Context
import com.dordavel.channel.plugin.android.util.ResUtils

class ColorResourceId(resId: Int) : ResourceId(resId) {

    fun getColorInt(context: Context) = ResUtils.getColor(context, resId)

    override fun toString(): String {
        return "ColorResourceId($resId)"
    }
}
