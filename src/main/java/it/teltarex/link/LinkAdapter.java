/*
 * Adapter for link menu items that picks one of three row layouts from each item's image type
 * string. A null or unrecognised type gives a title-only row, "640x400" or "640x200" give an
 * image-only row, and "200x200" gives an image with title and description. getItemViewType and
 * getView apply the same mapping, so a recycled view passed back to getView always comes from the
 * layout that row needs.
 */
package it.teltarex.link;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.teltarex.R;
import it.teltarex.common.model.api.app_info.MenuItem;

import java.util.List;

public class LinkAdapter extends ArrayAdapter<MenuItem> {

  private List<MenuItem> mItems;
  private LayoutInflater mInflater;

  public LinkAdapter(Context context, List<MenuItem> items) {
    super(context, R.layout.list_item_link_image, items);
    mItems = items;
    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  // 置いるタイプの数
  @Override public int getViewTypeCount() {
    // Must match the distinct values 0, 1 and 2 returned by getItemViewType; ListView reuses a
    // view only for rows of the same type.
    return 3;
  }

  // 置いるタイプ
  @Override public int getItemViewType(int position) {
    MenuItem item = mItems.get(position);

    if (item.getImageType() == null) {
      return 0;
    }
    if (item.getImageType().equals("640x400") || item.getImageType().equals("640x200")) {
      return 1;
    }
    if (item.getImageType().equals("200x200")) {
      return 2;
    }
    return 0;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {

    final MenuItem item = mItems.get(position);

    if (item.getImageType() == null) {
      return getViewText(position, view);
    }
    // This mapping must stay identical to getItemViewType, or a recycled view of the wrong layout
    // would be reused here.
    if (item.getImageType().equals("640x400") || item.getImageType().equals("640x200")) {
      return getViewImage(position, view);
    }
    if (item.getImageType().equals("200x200")) {
      return getViewImageText(position, view);
    }

    return getViewText(position, view);
  }

  public View getViewImage(int position, View view) {

    if (view == null) {
      // Inflated without a parent, so the layout's root layout parameters are not resolved against
      // a parent.
      view = mInflater.inflate(R.layout.list_item_link_image, null);
    }

    final MenuItem item = mItems.get(position);

    final ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
    // onlyScaleDown shrinks larger images to 640x400 but leaves smaller ones at their own size.
    if (item.getImageType().equals("640x400")) {
      Picasso.get().load(item.getImageUrl()).resize(640, 400).onlyScaleDown().into(imageView);
    } else if (item.getImageType().equals("640x200")) {
      Picasso.get().load(item.getImageUrl()).resize(640, 200).onlyScaleDown().into(imageView);
    } else {
      // Not reached from getView, which routes only the two sizes above to this method.
      Picasso.get().load(item.getImageUrl()).into(imageView);
    }

    return view;
  }

  public View getViewImageText(int position, View view) {

    if (view == null) {
      view = mInflater.inflate(R.layout.list_item_link_image_text, null);
    }

    final MenuItem item = mItems.get(position);

    final ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
    TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
    TextView descriptionTextView = (TextView) view.findViewById(R.id.descriptionTextView);

    // fit() sizes the image to the ImageView's measured bounds, and centerCrop fills it by
    // cropping the overflow.
    Picasso.get().load(item.getImageUrl()).fit().centerCrop().into(imageView);
    titleTextView.setText(item.getTitle());
    descriptionTextView.setText(item.getDescription());

    return view;
  }

  public View getViewText(int position, View view) {

    if (view == null) {
      view = mInflater.inflate(R.layout.list_item_link_text, null);
    }

    final MenuItem item = mItems.get(position);

    TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);

    titleTextView.setText(item.getTitle());

    return view;
  }
}
