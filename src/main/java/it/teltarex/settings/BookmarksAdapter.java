/*
 * Turns each bookmark into a list row showing its thumbnail and title. The list given to the
 * constructor goes both to ArrayAdapter and to mItems, so positions from the list view index the
 * same items. A row is inflated only when there is no recycled view to reuse. Picasso loads the
 * thumbnail, fitted and center-cropped, and rows with no thumbnail collapse their image.
 */
package it.teltarex.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.teltarex.R;
import it.teltarex.common.model.realm.ASLBookmark;

import java.util.List;

public class BookmarksAdapter extends ArrayAdapter<ASLBookmark> {
    private int mResource;
    private List<ASLBookmark> mItems;
    private LayoutInflater mInflater;

    public BookmarksAdapter(Context context, int resource, List<ASLBookmark> objects) {
        super(context, resource, objects);

        mResource = resource;
        mItems = objects;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_bookmarks, null);
        }

        ASLBookmark item = mItems.get(position);
        ImageView thumbnailImageView = (ImageView) convertView.findViewById(R.id.imageView);
        TextView titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);

        // A null or empty thumbnail makes the image GONE so the title can take its space. Picasso
        // loads the image asynchronously into whichever ImageView this row holds at the time.
        if (item.getThumbnail() != null && item.getThumbnail().length() > 0) {
            // Recycled rows may have been hidden before
            thumbnailImageView.setVisibility(View.VISIBLE);
            Picasso
                    .get()
                    .load(item.getThumbnail())
                    .fit()
                    .centerCrop()
                    .into(thumbnailImageView);
        } else {
            thumbnailImageView.setVisibility(View.GONE);
        }

        titleTextView.setText(item.getTitle());

        return convertView;
    }

}
