/*
 * Converts a decoded SVG into a Drawable for Glide. The SVG is recorded as a Picture, replayed
 * onto an ARGB_8888 bitmap of the picture's intrinsic size, and returned as a BitmapDrawable
 * wrapped in a SimpleResource.
 */
package io.channel.plugin.android.util.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable

import com.caverock.androidsvg.SVG

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

internal class SvgDrawableTranscoder(private val context: Context) : ResourceTranscoder<SVG, Drawable> {
    override fun transcode(
        toTranscode: Resource<SVG>,
        options: Options
    ): Resource<Drawable> {
        val svg = toTranscode.get()

        val picture = svg.renderToPicture()
        val pictureDrawable = PictureDrawable(picture)

        // The bitmap takes the picture's own width and height, so the options passed in play no
        // part in its size. createBitmap throws if either dimension is zero or negative.
        val bitmap = Bitmap.createBitmap(pictureDrawable.intrinsicWidth, pictureDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

        /** draw it to the bitmap */
        val canvas = Canvas(bitmap)
        canvas.drawPicture(pictureDrawable.picture)

        val bitmapDrawable: Drawable = BitmapDrawable(context.resources, bitmap)

        return SimpleResource(bitmapDrawable)
    }

}
