/*
 * Binds an auto-complete overlay item: a card root holding a title and a description text view.
 * Both inflate overloads end in bind, which looks up the description first and then the title. It
 * constructs the binding when both exist and otherwise throws a NullPointerException naming the
 * first missing id. The instance only stores references.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChCardView;

public final class ChViewAutoCompleteOverlayItemBinding implements ViewBinding {
  /**
   * Root card, returned by getRoot.
   */
  @NonNull
  private final ChCardView rootView;

  /**
   * 내용
   */
  @NonNull
  public final ChTextView chTextAutoCompleteOverlayItemDescription;

  /**
   * 제목
   */
  @NonNull
  public final ChTextView chTextAutoCompleteOverlayItemTitle;

  /**
   * Arguments arrive non-null from bind; the description comes before the title, matching the
   * lookup order.
   */
  private ChViewAutoCompleteOverlayItemBinding(@NonNull ChCardView rootView,
      @NonNull ChTextView chTextAutoCompleteOverlayItemDescription,
      @NonNull ChTextView chTextAutoCompleteOverlayItemTitle) {
    this.rootView = rootView;
    this.chTextAutoCompleteOverlayItemDescription = chTextAutoCompleteOverlayItemDescription;
    this.chTextAutoCompleteOverlayItemTitle = chTextAutoCompleteOverlayItemTitle;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewAutoCompleteOverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewAutoCompleteOverlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card itself. When attachToParent is true, the parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.ch_view_auto_complete_overlay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewAutoCompleteOverlayItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out to report the first missing id.
    int id;
    missingId: {
      // Description is checked before title, so a layout missing both reports the description's
      // id.
      id = R.id.ch_textAutoCompleteOverlayItemDescription;
      ChTextView chTextAutoCompleteOverlayItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextAutoCompleteOverlayItemDescription == null) {
        break missingId;
      }

      id = R.id.ch_textAutoCompleteOverlayItemTitle;
      ChTextView chTextAutoCompleteOverlayItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextAutoCompleteOverlayItemTitle == null) {
        break missingId;
      }

      // The cast requires a ChCardView root.
      return new ChViewAutoCompleteOverlayItemBinding((ChCardView) rootView,
          chTextAutoCompleteOverlayItemDescription, chTextAutoCompleteOverlayItemTitle);
    }
    // Maps the id of the failed lookup to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
