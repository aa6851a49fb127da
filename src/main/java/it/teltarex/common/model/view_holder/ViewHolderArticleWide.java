/*
 * Holds the title text, image and no-image placeholder views of one wide article row.
 * ArticleAdapter stores it as the row's tag, so a recycled row can be refilled without searching
 * its view tree again.
 */
package it.teltarex.common.model.view_holder;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderArticleWide {
	
	private TextView titleTextView;
	private ImageView imageView;
	private TextView noImageTextView;
	
	public TextView getTitleTextView() {
		return titleTextView;
	}
	public void setTitleTextView(TextView titleTextView) {
		this.titleTextView = titleTextView;
	}
	public ImageView getImageView() {
		return imageView;
	}
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	public TextView getNoImageTextView() {
		return noImageTextView;
	}
	public void setNoImageTextView(TextView noImageTextView) {
		this.noImageTextView = noImageTextView;
	}


}
