/*
 * Displays one tutorial image, loaded with Picasso from a URL passed in through the fragment's
 * arguments. newInstance stores the URL, onCreate reads it back, and onCreateView loads it into
 * the layout's image view.
 */
package it.teltarex.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import it.teltarex.R;
import it.teltarex.common.model.api.app_info.TutorialItem;

public class TutorialFragment extends Fragment {

    private static final String TAG = "_TutorialFragment";

    private static final String IMAGE_URL = "image_url";

    private String mImageUrl;

    public TutorialFragment() {
        // Required empty public constructor
    }

    public static TutorialFragment newInstance(TutorialItem tutorialItem) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        // The URL goes into the arguments bundle rather than a field, so it is still there when
        // the framework recreates the fragment through the empty constructor.
        args.putString(IMAGE_URL, tutorialItem.getImageUrl());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mImageUrl = getArguments().getString(IMAGE_URL);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);

        ImageView imageView = view.findViewById(R.id.imageView);
        // fit waits until the ImageView is measured and then scales the image to its bounds, and
        // centerInside keeps the whole image visible with its aspect ratio.
        Picasso.get().load(mImageUrl)
                .fit().centerInside().into(imageView);

        return view;
    }
}
