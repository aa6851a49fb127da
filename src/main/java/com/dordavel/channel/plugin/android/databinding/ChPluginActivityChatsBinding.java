/*
 * Wraps the chat list layout so callers reach its eleven child views as typed fields instead of
 * looking each one up by id. An instance comes from inflate, which builds the layout and hands its
 * root to bind, or from calling bind directly on a root the caller already has. bind looks up
 * every child in a fixed order and either builds the object or throws, naming the first id it
 * could not find. Once built, the instance holds only final references, and getRoot returns the
 * same frame layout that bind received.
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
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChCircularProgressIndicator;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.CancelButton;
import io.channel.plugin.android.view.button.NewChatButton;
import io.channel.plugin.android.view.recyclerview.ChRecyclerView;

public final class ChPluginActivityChatsBinding implements ViewBinding {
  /**
   * Root of the hierarchy, kept private and reached through getRoot, which returns it with the
   * layout's outer frame type.
   */
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final CancelButton chButtonChatsErrorClose;

  @NonNull
  public final NewChatButton chButtonChatsStartNewChat;

  @NonNull
  public final ChCardView chButtonReadChats;

  @NonNull
  public final GlobalNavigation chGnbChats;

  @NonNull
  public final ChLinearLayout chLayoutChatsEmpty;

  @NonNull
  public final ChFrameLayout chLayoutChatsStartNewChat;

  @NonNull
  public final ChFrameLayout chLayoutReadChats;

  @NonNull
  public final ChLoadingBox chLoaderChats;

  @NonNull
  public final ChCircularProgressIndicator chProgressReadChats;

  @NonNull
  public final ChRecyclerView chRecyclerChats;

  @NonNull
  public final ChTextView chTextReadChats;

  /**
   * Private, so bind is the only way in, and bind calls this only after every lookup has returned
   * a non-null view.
   */
  private ChPluginActivityChatsBinding(@NonNull ChFrameLayout rootView,
      @NonNull CancelButton chButtonChatsErrorClose,
      @NonNull NewChatButton chButtonChatsStartNewChat, @NonNull ChCardView chButtonReadChats,
      @NonNull GlobalNavigation chGnbChats, @NonNull ChLinearLayout chLayoutChatsEmpty,
      @NonNull ChFrameLayout chLayoutChatsStartNewChat, @NonNull ChFrameLayout chLayoutReadChats,
      @NonNull ChLoadingBox chLoaderChats, @NonNull ChCircularProgressIndicator chProgressReadChats,
      @NonNull ChRecyclerView chRecyclerChats, @NonNull ChTextView chTextReadChats) {
    this.rootView = rootView;
    this.chButtonChatsErrorClose = chButtonChatsErrorClose;
    this.chButtonChatsStartNewChat = chButtonChatsStartNewChat;
    this.chButtonReadChats = chButtonReadChats;
    this.chGnbChats = chGnbChats;
    this.chLayoutChatsEmpty = chLayoutChatsEmpty;
    this.chLayoutChatsStartNewChat = chLayoutChatsStartNewChat;
    this.chLayoutReadChats = chLayoutReadChats;
    this.chLoaderChats = chLoaderChats;
    this.chProgressReadChats = chProgressReadChats;
    this.chRecyclerChats = chRecyclerChats;
    this.chTextReadChats = chTextReadChats;
  }

  /**
   * Returns the exact object passed to bind, already narrowed to ChFrameLayout, so no cast is
   * needed at the call site.
   */
  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params for the root, so the root's
   * own layout params from the layout file are not applied; the caller must attach the returned
   * root itself.
   */
  @NonNull
  public static ChPluginActivityChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView.
   */
  @NonNull
  public static ChPluginActivityChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the layout's own root rather than
    // parent, which bind needs for its cast; parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.ch_plugin_activity_chats, parent, false);
    // Adding the view here after inflating attaches it just as the inflater would, while the value
    // handed to bind stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven children in field order; if rootView is not a ViewGroup it has no children,
   * so the first lookup already misses and ch_buttonChatsErrorClose is the id reported.
   */
  @NonNull
  public static ChPluginActivityChatsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block with id still set, so the code after the block
    // runs only on failure; the success path returns from inside.
    missingId: {
      id = R.id.ch_buttonChatsErrorClose;
      // findChildViewById searches the root's descendants, not the root itself, so only a child
      // carrying this id can match.
      CancelButton chButtonChatsErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatsErrorClose == null) {
        break missingId;
      }

      id = R.id.ch_buttonChatsStartNewChat;
      NewChatButton chButtonChatsStartNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatsStartNewChat == null) {
        break missingId;
      }

      id = R.id.ch_buttonReadChats;
      ChCardView chButtonReadChats = ViewBindings.findChildViewById(rootView, id);
      if (chButtonReadChats == null) {
        break missingId;
      }

      id = R.id.ch_gnbChats;
      GlobalNavigation chGnbChats = ViewBindings.findChildViewById(rootView, id);
      if (chGnbChats == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatsEmpty;
      ChLinearLayout chLayoutChatsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatsEmpty == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatsStartNewChat;
      ChFrameLayout chLayoutChatsStartNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatsStartNewChat == null) {
        break missingId;
      }

      id = R.id.ch_layoutReadChats;
      ChFrameLayout chLayoutReadChats = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutReadChats == null) {
        break missingId;
      }

      id = R.id.ch_loaderChats;
      ChLoadingBox chLoaderChats = ViewBindings.findChildViewById(rootView, id);
      if (chLoaderChats == null) {
        break missingId;
      }

      id = R.id.ch_progressReadChats;
      ChCircularProgressIndicator chProgressReadChats = ViewBindings.findChildViewById(rootView, id);
      if (chProgressReadChats == null) {
        break missingId;
      }

      id = R.id.ch_recyclerChats;
      ChRecyclerView chRecyclerChats = ViewBindings.findChildViewById(rootView, id);
      if (chRecyclerChats == null) {
        break missingId;
      }

      id = R.id.ch_textReadChats;
      ChTextView chTextReadChats = ViewBindings.findChildViewById(rootView, id);
      if (chTextReadChats == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ChFrameLayout; any other root type fails here with
      // ClassCastException, after all eleven lookups have succeeded.
      return new ChPluginActivityChatsBinding((ChFrameLayout) rootView, chButtonChatsErrorClose,
          chButtonChatsStartNewChat, chButtonReadChats, chGnbChats, chLayoutChatsEmpty,
          chLayoutChatsStartNewChat, chLayoutReadChats, chLoaderChats, chProgressReadChats,
          chRecyclerChats, chTextReadChats);
    }
    // getResourceName gives the full package, type and entry name, so the message names the layout
    // id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, since every public field is declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
