package com.mivorio.dev660614.app744939;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo screen: the photo from the assets, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {
	private static final String ARG_ASSET_PATH = "asset_path";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";

	private TextView captionView = null;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean captionsVisible, CaptionStore captionStore) {
		Bundle args = new Bundle();
		args.putString(ARG_ASSET_PATH, assetPath);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		// This writes into the shared store, so every page, not just this one, takes the state.
		captionStore.captionsVisible = captionsVisible;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_viewer, container, false);
		Bundle args = getArguments();
		String assetPath = args.getString(ARG_ASSET_PATH);
		ImageView photo = view.findViewById(R.id.photo);
		// The tag is set before the request, so ImageLoadTask can tell whether this view still
		// waits for this path.
		photo.setTag(assetPath);
		BitmapDrawable drawable = AsyncBitmapLoader.create(getActivity()).requestBitmap(assetPath, new ImageLoadTask(photo, assetPath));
		// Non-null when the bitmap is at hand already; otherwise the listener sets it later.
		if (drawable != null) {
			photo.setImageDrawable(drawable);
		}
		// The photo's context menu is the activity's.
		registerForContextMenu(photo);
		((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
		captionView = view.findViewById(R.id.caption);
		captionView.setText(args.getString(ARG_CAPTION));
		// Not animated, so pages that the pager makes again do not fade their caption in.
		showCaption(CaptionStore.getInstance(getActivity()).captionsVisible, false);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, showCaption only updates the store for this page.
		captionView = null;
	}

	/**
	 * Shows or hides the caption, fading it in when animated; a page whose view is not made yet
	 * shows the state when it is.
	 */
	public void showCaption(boolean show, boolean animate) {
		// The store is written first, so a page created later shows the same state.
		CaptionStore.getInstance(getActivity()).captionsVisible = show;
		if (captionView != null) {
			captionView.setVisibility(show ? View.VISIBLE : View.GONE);
			// Hiding is at once, as AnimationStarter leaves a GONE view alone.
			if (show && animate) {
				AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
				// Posted so the fade starts after the now visible view has been laid out.
				captionView.post(new AnimationStarter(captionView, fadeIn));
			}
		}
	}
}
