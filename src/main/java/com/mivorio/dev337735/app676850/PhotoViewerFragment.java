package com.mivorio.dev337735.app676850;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, with its title and caption on a sliding panel. Its
 * arguments keep the caption state, so a page made again after recreation shows it as it was.
 */
public final class PhotoViewerFragment extends Fragment {
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captionsVisible";

    private AdManager imageCache;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionsVisible, AdManager imageCache) {
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);

        // A page that the system made again has lost its loader.
        if (imageCache == null) {
            imageCache = AdManager.getInstance(getActivity());
        }
        String assetPath = args.getString(ASSET_PATH);
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        photo.setTag(assetPath);
        BitmapDrawable image = imageCache.loadDrawable(assetPath, new ImageViewCallback(photo, assetPath));
        if (image != null) {
            photo.setImageDrawable(image);
            photo.setTag(null);
        }
        // A long-press on the photo opens the activity's context menu.
        getActivity().registerForContextMenu(photo);

        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionPanel = (SlidingPanel) view.findViewById(R.id.caption_panel);
        captionPanel.setPanelVisible(args.getBoolean(CAPTIONS_VISIBLE), false);
        return view;
    }

    /**
     * Shows or hides the caption panel; before the view exists, the panel starts in that state.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
        if (captionPanel != null) {
            captionPanel.setPanelVisible(visible, animate);
        }
    }
}
