/*
 * Builds the settings rows for SettingsFragment, picking a layout from each item's type and from
 * whether notifications are currently enabled. When notifications are on, the notification prompt
 * row becomes an empty blank row; when they are off, the switch row becomes an empty none row. The
 * notification row also shows a text saying whether notifications are enabled. The enabled flag is
 * set in the constructor and replaced by setNotificationsEnabled; rows only change after the owner
 * calls notifyDataSetChanged, which SettingsFragment does in onResume. The prompt row's title and
 * message come from app info stored on the device.
 */
package it.teltarex.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.teltarex.BaseApplication;
import it.teltarex.R;
import it.teltarex.common.consts.ASLConst;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.settings.SettingsItem;

import java.util.List;

public class SettingsAdapter extends ArrayAdapter<SettingsItem> {
    private static final String TAG = "_SettingsAdapter";

    private LayoutInflater mInflater;
    /**
     * Kept alongside the superclass copy so each getter can read an item's type, title, icon and
     * URL by position.
     */
    private List<SettingsItem> mSettingsItems;

    /**
     * A boxed Boolean that is unboxed wherever a branch tests it.
     */
    private Boolean mNotificationsEnabled;


    public SettingsAdapter(Context context, int resource, List<SettingsItem> mSettingsItems, Boolean mNotificationsEnabled) {
        super(context, resource, mSettingsItems);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mSettingsItems = mSettingsItems;
        this.mNotificationsEnabled = mNotificationsEnabled;
    }

    public void setNotificationsEnabled(Boolean notificationsEnabled) {
        mNotificationsEnabled = notificationsEnabled;
    }

    /**
     * Reports the layout a row will really use, not its raw type. The list view hands a recycled
     * view only to a row with the same reported type. Example: a Prompt item with notifications on
     * reports Blank, so it is given a recycled blank row rather than a prompt layout.
     */
    @Override
    public int getItemViewType(int position) {
        int type = this.mSettingsItems.get(position).getType();
        if (type == ASLConst.kASL_App_SettingsItemType_Prompt) {
            if (mNotificationsEnabled) {
                type = ASLConst.kASL_App_SettingsItemType_Blank;
            }
        } else if (type == ASLConst.kASL_App_SettingsItemType_Switch) {
            if (!mNotificationsEnabled) {
                type = ASLConst.kASL_App_SettingsItemType_None;
            }
        }

        return type;
    }

    @Override
    public int getViewTypeCount() {
        // The list view requires every value returned by getItemViewType to be below this count.
        return 9;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = null;

        // Switches on the raw type and applies the same notification-based substitutions as
        // getItemViewType, so each layout matches the type that was reported.
        int type = this.mSettingsItems.get(position).getType();
        switch (type) {
            case ASLConst.kASL_App_SettingsItemType_Blank:
                v = this.getBlankView(convertView);
                break;
            case ASLConst.kASL_App_SettingsItemType_Prompt:
                if (mNotificationsEnabled) {
                    v = this.getBlankView(convertView);
                } else {
                    v = this.getPromptView(convertView);
                }
                break;
            case ASLConst.kASL_App_SettingsItemType_Notification:
                // The notification row uses the icon layout and also shows the enabled or disabled
                // status text.
                v = this.getIconView(position, convertView); // push notification
                break;
            case ASLConst.kASL_App_SettingsItemType_Switch:
                if (mNotificationsEnabled) {
                    v = this.getIconView(position, convertView); // push notification settings
                } else {
                    // With notifications off, the switch row is replaced by the empty none layout.
                    v = this.getNoneView(convertView);
                }
                break;
            case ASLConst.kASL_App_SettingsItemType_Bookmark:
            case ASLConst.kASL_App_SettingsItemType_History:
            case ASLConst.kASL_App_SettingsItemType_Tutorial:
                v = this.getIconView(position, convertView);
                break;
            case ASLConst.kASL_App_SettingsItemType_Web:
                v = this.getTitleView(position, convertView);
                break;
            // Any type not listed here gets the empty none layout.
            default:
                v = this.getNoneView(convertView);
                break;
        }

        return v;
    }

    /**
     * A blank row has nothing to bind, so a recycled view is returned unchanged.
     */
    public View getBlankView(View convertView) {
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_settings_blank, null);
        }

        return view;
    }

    public View getIconView(int position, View convertView) {
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_settings_icon, null);
        }

        // Child views are looked up on every call, because a recycled view may have been bound to
        // a different row before.
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        TextView pushnotificationTextView = (TextView) view.findViewById(R.id.pushnotificationTextView);

        imageView.setImageResource(mSettingsItems.get(position).getIconImageId());
        titleTextView.setText(mSettingsItems.get(position).getTitle());

        // Icon rows are recycled among the notification, switch, bookmark, history and tutorial
        // items. The status text is cleared on the others so a reused notification row does not
        // keep its old status.
        if (mSettingsItems.get(position).getType() == ASLConst.kASL_App_SettingsItemType_Notification) {
            pushnotificationTextView.setText(getNotificationsStatusText());
        } else {
            pushnotificationTextView.setText("");
        }

        return view;
    }

    private String getNotificationsStatusText() {
        // Takes the strings from the application instance, so this method does not depend on the
        // adapter's context.
        Context context = BaseApplication.getInstance();

        if (mNotificationsEnabled) {
            return context.getString(R.string.View_Settings_Value_PushNotifications_Enabled);
        } else {
            return context.getString(R.string.View_Settings_Value_PushNotifications_Disabled);
        }
    }

    public View getNoneView(View convertView) {
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_settings_none, null);
        }

        return view;
    }

    public View getTitleView(int position, View convertView) {
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_settings, null);
        }

        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);

        titleTextView.setText(mSettingsItems.get(position).getTitle());

        return view;
    }

    public View getPromptView(View convertView) {
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_settings_prompt, null);
        }

        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        TextView messageTextView = (TextView) view.findViewById(R.id.messageTextView);

        // When the stored title or message is null, the view keeps the text it already has from
        // the layout or from earlier use.
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();

        if (appInfo.getSettings() != null) {
            if (appInfo.getSettings().getPushnotificationPromptTitle() != null) {
                titleTextView.setText(appInfo.getSettings().getPushnotificationPromptTitle());
            }

            if (appInfo.getSettings().getPushnotificationPromptMessage() != null) {
                messageTextView.setText(appInfo.getSettings().getPushnotificationPromptMessage());
            }
        }

        return view;
    }
}
