/*
 * Tags a resource id as a drawable and gives it a readable toString.
 */
package io.channel.plugin.android.model.resource

class DrawableResourceId(resId: Int) : ResourceId(resId) {
    override fun toString(): String {
        return "DrawableResourceId($resId)"
    }
}
