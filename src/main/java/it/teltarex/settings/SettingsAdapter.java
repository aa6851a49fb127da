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
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.settings.SettingsItem;

import java.util.List;

public class SettingsAdapter extends ArrayAdapter<SettingsItem> {
    private static final String TAG = "_SettingsAdapter";

    private LayoutInflater mInflater;
    private List<SettingsItem> mSettingsItems;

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

    @Override
    public int getItemViewType(int position) {
        int type = this.mSettingsItems.get(position).getType();
        if (type == 2) {
            if (mNotificationsEnabled) {
                type = 1;
            }
        } else if (type == 4) {
            if (!mNotificationsEnabled) {
                type = 0;
            }
        }

        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 9;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = null;

        int type = this.mSettingsItems.get(position).getType();
        switch (type) {
            case 1:
                v = this.getView1(convertView);
                break;
            case 2:
                if (mNotificationsEnabled) {
                    v = this.getView1(convertView);
                } else {
                    v = this.getView4(convertView);
                }
                break;
            case 3:
                v = this.getView2(position, convertView); // push notification
                break;
            case 4:
                if (mNotificationsEnabled) {
                    v = this.getView2(position, convertView); // push notification settings
                } else {
                    v = this.getView2none(convertView);
                }
                break;
            case 5:
            case 6:
            case 7:
                v = this.getView2(position, convertView);
                break;
            case 8:
                v = this.getView3(position, convertView);
                break;
            default:
                v = this.getView2none(convertView);
                break;
        }

        return v;
    }

    public View getView1(View convertView) {
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_settings_blank, null);
        }

        return view;
    }

    public View getView2(int position, View convertView) {
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_settings_icon, null);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        TextView pushnotificationTextView = (TextView) view.findViewById(R.id.pushnotificationTextView);

        imageView.setImageResource(mSettingsItems.get(position).getIconImageId());
        titleTextView.setText(mSettingsItems.get(position).getTitle());

        if (mSettingsItems.get(position).getType() == 3) {
            pushnotificationTextView.setText(getAreNotificationsEnabled());
        } else {
            pushnotificationTextView.setText("");
        }

        return view;
    }

    private String getAreNotificationsEnabled() {
        Context context = BaseApplication.getInstance();

        if (mNotificationsEnabled) {
            return context.getString(R.string.View_Settings_Value_PushNotifications_Enabled);
        } else {
            return context.getString(R.string.View_Settings_Value_PushNotifications_Disabled);
        }
    }

    public View getView2none(View convertView) {
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_settings_none, null);
        }

        return view;
    }

    public View getView3(int position, View convertView) {
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_settings, null);
        }

        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);

        titleTextView.setText(mSettingsItems.get(position).getTitle());

        return view;
    }

    public View getView4(View convertView) {
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_settings_prompt, null);
        }

        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        TextView messageTextView = (TextView) view.findViewById(R.id.messageTextView);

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
