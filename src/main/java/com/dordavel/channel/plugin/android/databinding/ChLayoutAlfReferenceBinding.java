/*
 * Holds typed references to the views of the ch_layout_alf_reference layout: a linear-layout root
 * and four views below it that are looked up by id. Callers either inflate the layout through an
 * inflate overload, both of which end in bind, or pass an already inflated root to bind. bind
 * throws unless every view is found, so a binding that exists never holds a null view.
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

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChLayoutAlfReferenceBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned by getRoot as the concrete linear-layout type.
   */
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChImageView chIconAlfReferenceClickable;

  @NonNull
  public final ChTextView chTextAlfReferenceIndex;

  @NonNull
  public final ChFrameLayout chTextAlfReferenceIndexContainer;

  @NonNull
  public final ChTextView chTextAlfReferenceTitle;

  private ChLayoutAlfReferenceBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChImageView chIconAlfReferenceClickable,
      @NonNull ChTextView chTextAlfReferenceIndex,
      @NonNull ChFrameLayout chTextAlfReferenceIndexContainer,
      @NonNull ChTextView chTextAlfReferenceTitle) {
    this.rootView = rootView;
    this.chIconAlfReferenceClickable = chIconAlfReferenceClickable;
    this.chTextAlfReferenceIndex = chTextAlfReferenceIndex;
    this.chTextAlfReferenceIndexContainer = chTextAlfReferenceIndexContainer;
    this.chTextAlfReferenceTitle = chTextAlfReferenceTitle;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ChLayoutAlfReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChLayoutAlfReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. attachToRoot
    // stays false so that inflate returns the layout root rather than the parent, which is the
    // view bind needs. Attaching is then done by hand, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ch_layout_alf_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChLayoutAlfReferenceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup sets id before it searches, so breaking out of this labeled block leaves id
    // naming the first view not found. Lookups run in field order, so if both the index text and
    // the title are absent, the index text is the one reported.
    missingId: {
      id = R.id.ch_IconAlfReferenceClickable;
      ChImageView chIconAlfReferenceClickable = ViewBindings.findChildViewById(rootView, id);
      if (chIconAlfReferenceClickable == null) {
        break missingId;
      }

      id = R.id.ch_TextAlfReferenceIndex;
      ChTextView chTextAlfReferenceIndex = ViewBindings.findChildViewById(rootView, id);
      if (chTextAlfReferenceIndex == null) {
        break missingId;
      }

      id = R.id.ch_TextAlfReferenceIndexContainer;
      ChFrameLayout chTextAlfReferenceIndexContainer = ViewBindings.findChildViewById(rootView, id);
      if (chTextAlfReferenceIndexContainer == null) {
        break missingId;
      }

      id = R.id.ch_TextAlfReferenceTitle;
      ChTextView chTextAlfReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextAlfReferenceTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ChLinearLayout; any other root type fails here
      // with ClassCastException.
      return new ChLayoutAlfReferenceBinding((ChLinearLayout) rootView, chIconAlfReferenceClickable,
          chTextAlfReferenceIndex, chTextAlfReferenceIndexContainer, chTextAlfReferenceTitle);
    }
    // Converts the int id to its full resource name, so the message names the view rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
