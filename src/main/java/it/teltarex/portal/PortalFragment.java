/*
 * Builds the portal screen from the stored AppInfo's Portal and chooses a layout by its layout
 * type. "stock" shows only stock rows. Any other type shows the flow list, with stock rows added
 * as non-clickable headers for "stockflow" or as footers for "flowstock". Flow items are
 * full-width images sized from their width and height, and each stock row is a GridView with one
 * column per item. Tapping a flow item or a stock cell opens its link in WebActivity, the external
 * browser or a custom tab, then logs two Firebase events when the item has a name.
 */
package it.teltarex.portal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import it.teltarex.R;
import it.teltarex.WebActivity;
import it.teltarex.common.manager.ASLExternalBrowserLinkManager;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.manager.FirebaseManager;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.api.app_info.Portal;
import it.teltarex.common.model.api.app_info.PortalFlow;
import it.teltarex.common.model.api.app_info.PortalFlowItem;
import it.teltarex.common.model.api.app_info.PortalStock;
import it.teltarex.common.model.api.app_info.PortalStockItem;
import it.teltarex.common.model.api.app_info.PortalStockRow;

import java.util.ArrayList;
import java.util.List;

public class PortalFragment extends Fragment {

    /**
     * The arguments are an empty Bundle; everything the screen shows comes from stored data read
     * in onCreateView.
     */
    public static PortalFragment newInstance() {
        PortalFragment fragment = new PortalFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Portal portal = null;
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo != null) {
            portal = appInfo.getPortal();
        }
        // A missing AppInfo or Portal falls back to a new Portal, so the screen still inflates.
        if (portal == null) {
            portal = new Portal();
        }

        // No layout type means "flow"; an unknown type also reaches the flow branch below.
        String layoutType = "flow";
        if (portal.getLayoutType() != null) {
            layoutType = portal.getLayoutType();
        }

        // Only the stock layout returns early, with a ListView of stock rows and no flow list.
        if (layoutType.equals("stock")) {
            View view = inflater.inflate(R.layout.fragment_portal2, container, false);
            setupStockListView(view, portal.getStock());
            return view;
        }

        View view = inflater.inflate(R.layout.fragment_portal1, container, false);
        setupFlowListView(view, portal.getFlow(), portal.getStock(), layoutType);
        return view;
    }

    // Flow (+ Stock rows as header / footer)
    private void setupFlowListView(View view, PortalFlow flow, PortalStock stock, String layoutType) {
        LinearLayout flowLinearLayout = view.findViewById(R.id.PortaFlowlLinearLayout);
        ListView flowListView = view.findViewById(R.id.PortalFlowListView);

        List<PortalFlowItem> items = new ArrayList<>();
        // A null flow or item list gives an empty list, and a null or empty background colour
        // leaves the layout's own.
        if (flow != null) {
            if (flow.getItems() != null) {
                items = flow.getItems();
            }
            if (flow.getBackgroundColor() != null && flow.getBackgroundColor().length() > 0) {
                flowLinearLayout.setBackgroundColor(Color.parseColor(flow.getBackgroundColor()));
            }
        }

        // For the combined types each stock row view is built once through PortalStockAdapter and
        // placed before or after the flow items. Header and footer rows pass isSelectable false,
        // so taps on them never reach the item listener; their grids handle their own taps. They
        // are added before setAdapter, which older ListView versions require.
        if (layoutType.equals("stockflow") || layoutType.equals("flowstock")) {
            PortalStockAdapter stockAdapter = new PortalStockAdapter(getActivity(), stock);
            for (int i = 0; i < stockAdapter.getCount(); i++) {
                // Passing null builds a fresh view for each row, since each header needs its own
                // view.
                View rowView = stockAdapter.getView(i, null, flowListView);
                if (layoutType.equals("stockflow")) {
                    flowListView.addHeaderView(rowView, null, false);
                } else {
                    flowListView.addFooterView(rowView, null, false);
                }
            }
        }

        flowListView.setAdapter(new PortalFlowAdapter(getActivity(), items));
        flowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the list's wrapping adapter, so the position
                // counts header rows and still maps to the right flow item.
                openPortalFlowItem((PortalFlowItem) parent.getItemAtPosition(position));
            }
        });
    }

    // Stock
    private void setupStockListView(View view, PortalStock stock) {
        ListView stockListView = view.findViewById(R.id.PortalStockListView);
        // Stock rows here get no row click listener; each row's GridView handles the taps.
        stockListView.setAdapter(new PortalStockAdapter(getActivity(), stock));
    }

    private void openPortalFlowItem(PortalFlowItem item) {
        // A missing or empty link opens nothing and logs nothing.
        if (item.getLink() == null || item.getLink().length() == 0) {
            return;
        }

        // The returned screen label goes into the first log event; both events are sent only for
        // named items, after the link has been opened.
        String screen = openLink(item.getLink(), item.getWebBrowser());

        if (item.getName() != null && item.getName().length() > 0) {
            FirebaseManager.logPortalFlowItemEventWithScreen(screen, item.getName(), item.getLink());
            FirebaseManager.logViewItemEventForPortalFlowItemWithTitle(item.getName(), item.getLink());
        }
    }

    /**
     * Same steps as openPortalFlowItem, with the stock-item log events; the grid cells' click
     * listener calls it.
     */
    private void openPortalStockItem(PortalStockItem item) {
        if (item.getLink() == null || item.getLink().length() == 0) {
            return;
        }

        String screen = openLink(item.getLink(), item.getWebBrowser());

        if (item.getName() != null && item.getName().length() > 0) {
            FirebaseManager.logPortalStockItemEventWithScreen(screen, item.getName(), item.getLink());
            FirebaseManager.logViewItemEventForPortalStockItemWithTitle(item.getName(), item.getLink());
        }
    }

    // webbrowser_android: internal / external / chrome_custom_tabs
    private String openLink(String link, String webBrowser) {
        // Any webBrowser value other than "external" or "chrome_custom_tabs", null included, opens
        // WebActivity. Each branch returns the screen label the caller logs.
        if ("external".equals(webBrowser)) {
            ASLExternalBrowserLinkManager.showExternalWebView(getActivity(), link);
            return "externalbrowser";
        }
        if ("chrome_custom_tabs".equals(webBrowser)) {
            ASLExternalBrowserLinkManager.showCustomTabs(getActivity(), link);
            return "safariview";
        }
        showWebView(link);
        return "webview";
    }

    private void showWebView(String link) {
        // Starts WebActivity with the link under "url" and fixed extras for its title, key and
        // toolbar flags.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", link);
        intent.putExtra("articleKey", "");
        intent.putExtra("backButtonVisibility", true);
        intent.putExtra("shareButtonVisibility", true);
        intent.putExtra("bookmarkButtonVisibility", false);
        intent.putExtra("logoImageVisibility", false);
        startActivity(intent);
        // Called right after startActivity, so the slide animation applies to this transition.
        getActivity().overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_open_exit);
    }

    /**
     * Width in pixels. Both adapters scale image heights against it, so images are sized as if
     * they span the full screen width.
     */
    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    // Flow items
    private class PortalFlowAdapter extends ArrayAdapter<PortalFlowItem> {

        private LayoutInflater mInflater;

        public PortalFlowAdapter(Context context, List<PortalFlowItem> items) {
            super(context, R.layout.list_item_portal_flow, items);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled, so image height and caption visibility are set on every call to
            // clear the previous item's values.
            if (view == null) {
                view = mInflater.inflate(R.layout.list_item_portal_flow, parent, false);
            }

            final PortalFlowItem item = getItem(position);

            ImageView imageView = view.findViewById(R.id.imageView);
            TextView captionTextView = view.findViewById(R.id.captionTextView);

            if (item.getWidth() > 0) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Keeps the item's aspect ratio at full width with integer math: width 1080 and a
                // 640×360 item give 1080*360/640 = 607.
                params.height = getScreenWidth() * item.getHeight() / item.getWidth();
                imageView.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Without a positive width, the image keeps its natural height.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(params);
            }
            // Picasso replaces any pending load for this recycled ImageView with the new one.
            Picasso.get().load(item.getMediaURL()).into(imageView);

            if (item.getCaption() != null && item.getCaption().length() > 0) {
                captionTextView.setText(item.getCaption());
                captionTextView.setVisibility(View.VISIBLE);
            } else {
                captionTextView.setVisibility(View.GONE);
            }

            return view;
        }
    }

    // Stock rows (one GridView per row)
    private class PortalStockAdapter extends ArrayAdapter<PortalStockRow> {

        private LayoutInflater mInflater;
        private String mBackgroundColor;

        public PortalStockAdapter(Context context, PortalStock stock) {
            // Starts from its own empty list and copies the stock rows in, so a null stock or null
            // rows give an adapter with no rows.
            super(context, R.layout.list_item_portal_stock, new ArrayList<PortalStockRow>());
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (stock != null) {
                if (stock.getRows() != null) {
                    addAll(stock.getRows());
                }
                // One background colour applies to every row.
                mBackgroundColor = stock.getBackgroundColor();
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = mInflater.inflate(R.layout.list_item_portal_stock, parent, false);
            }

            PortalStockRow row = getItem(position);
            // A row without items gets an empty list, which leaves its cell height at 0.
            List<PortalStockItem> items = new ArrayList<>();
            if (row.getItems() != null) {
                items = row.getItems();
            }

            if (mBackgroundColor != null && mBackgroundColor.length() > 0) {
                view.setBackgroundColor(Color.parseColor(mBackgroundColor));
            }

            int itemHeight = 0;
            if (items.size() > 0 && row.getItemWidth() > 0) {
                // Each cell gets an equal share of the screen width at the item's aspect ratio.
                // Width 1080, 3 items and a 100×150 item give 360*150/100 = 540; the division runs
                // first, so any remainder is dropped.
                itemHeight = (getScreenWidth() / items.size()) * row.getItemHeight() / row.getItemWidth();
            }

            GridView gridView = view.findViewById(R.id.PortalStockGridView);
            // All items of a row sit on one line.
            gridView.setNumColumns(items.size());
            // A new item adapter and click listener are set each time the row is bound, since a
            // recycled row view may have shown another row.
            gridView.setAdapter(new PortalStockItemAdapter(getContext(), items, itemHeight));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openPortalStockItem((PortalStockItem) parent.getItemAtPosition(position));
                }
            });

            return view;
        }
    }

    // Stock items
    private class PortalStockItemAdapter extends ArrayAdapter<PortalStockItem> {

        private LayoutInflater mInflater;
        private int mItemHeight;

        public PortalStockItemAdapter(Context context, List<PortalStockItem> items, int itemHeight) {
            super(context, R.layout.grid_item_portal_stock, items);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 0 leaves cells at their layout height.
            mItemHeight = itemHeight;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = mInflater.inflate(R.layout.grid_item_portal_stock, parent, false);
            }

            PortalStockItem item = getItem(position);

            // Set on the cell view, so every cell in a grid row takes the same height.
            if (mItemHeight > 0) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = mItemHeight;
                view.setLayoutParams(params);
            }

            ImageView imageView = view.findViewById(R.id.imageView);
            Picasso.get().load(item.getMediaURL()).into(imageView);

            return view;
        }
    }
}
