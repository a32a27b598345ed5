/*
 * Shows one banner image in a pager page. newInstance packs the image bytes and an optional link
 * into the fragment arguments, and onCreateView decodes them into a full-size, center-cropped
 * ImageView. Tapping the image opens the link through the host MainActivity's navigator.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;

public class BannerViewPagerFragment extends Fragment {
    public static BannerViewPagerFragment newInstance(byte[] data, String url) {
        BannerViewPagerFragment fragment = new BannerViewPagerFragment();
        Bundle args = new Bundle();
        // Arguments survive fragment re-creation by the framework, so the data goes in the bundle
        // rather than in fields.
        args.putByteArray("imageData", data);
        args.putString("bannerUrl", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Subclasses may supply another layout, which must contain fragment_view_pager_layout.
     */
    protected int getLayoutId() {
        return R.layout.fragment_view_pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        Bundle args = getArguments();
        byte[] data = args.getByteArray("imageData");
        String bannerUrl = args.getString("bannerUrl");
        LinearLayout layout = rootView.findViewById(R.id.fragment_view_pager_layout);
        try {
            // Any failure in this block, such as missing image data, is logged, and the page is
            // returned without an image.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            ImageView imageview = new ImageView(this.getContext());
            imageview.setImageBitmap(bitmap);
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(imageview);
            imageview.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // An empty or missing link makes the tap do nothing. The host activity must be
                    // a MainActivity.
                    if (!TextUtils.isEmpty(bannerUrl)) {
                        ((MainActivity)getActivity()).getNavigator().openWeb(bannerUrl);
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.logInfo("Error decoding and displaying banner image.");
            AppLogger.logException(e);
        }
        return rootView;
    }

}
