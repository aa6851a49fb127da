/*
 * Fragment that shows the fragment_channeltalk layout and does nothing else; newInstance attaches
 * an empty arguments Bundle.
 */
package it.teltarex.channeltalk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import it.teltarex.R;

public class ChannelTalkFragment extends Fragment {

    public static ChannelTalkFragment newInstance() {
        ChannelTalkFragment fragment = new ChannelTalkFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_channeltalk, container, false);
    }
}
