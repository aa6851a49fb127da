/*
 * Callback that GlobalNavigation calls when its EXIT button is clicked.
 */
package com.dordavel.channel.plugin.android.activity.base.navigation;

public interface OnGlobalNavigationButtonClickListener {

    void onCloseButtonClick();
}
