/*
 * Binds a DspDiversionAdModel's material to a set of ad views and turns taps on them into ad
 * clicks. Views come in through the Builder; the model, context and listener come through
 * setDiversionAd, which must run before show() for anything to be drawn. show() fills the views
 * and attaches one shared click listener. A tap on a matching view passes the model to
 * DspManagerUtil.clickDspAd and then notifies the caller's listener through onClickAd.
 */
package com.telvolor.common.ad.dsp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.san.ads.MediaView;
import com.telvolor.common.R;

import image.MediaImageUtil;

public class DspRenderView {

    /** 实际承载广告视图的容器 */
    private final View contentView;
    /** 存放广告容器 */
    private final ViewGroup container;

    /** 主图 */
    private final MediaView mainImage;
    /** 广告图标 */
    private final MediaView iconImage;
    /** 广告标题 */
    private final TextView title;
    /** 广告内容 */
    private final TextView content;
    /** 广告获取按钮 */
    private TextView button;

    private DspDiversionAdModel mDspDiversionAdModel;
    private Context mContext;
    private DownLoadListener mDownLoadListener;

    /**
     * Copies the builder's views as given. Any of them may be null, and show() skips each missing
     * view or returns early.
     */
    public DspRenderView(Builder builder) {
        this.contentView = builder.contentView;
        this.container = builder.container;

        this.mainImage = builder.mainImage;
        this.iconImage = builder.iconImage;
        this.title = builder.title;
        this.content = builder.content;
        this.button = builder.button;
    }

    public void setDiversionAd(Context context, DspDiversionAdModel dspDiversionAd, DownLoadListener downLoadListener) {
        this.mDspDiversionAdModel = dspDiversionAd;
        mContext = context;
        this.mDownLoadListener = downLoadListener;
    }

    /**
     * Does nothing unless the model, its material, contentView and container are all present. Text
     * views are filled and made clickable only when their text is non-empty, while both images are
     * always loaded from upload_banner and icon. Any exception during binding hides the whole
     * container.
     */
    public void show() {
        try {
            if (mDspDiversionAdModel == null || mDspDiversionAdModel.getMaterial() == null || contentView == null || container == null) {
                return;
            }
            if (title != null && !TextUtils.isEmpty(mDspDiversionAdModel.getMaterial().getTitle())) {
                title.setText(mDspDiversionAdModel.getMaterial().getTitle());
                title.setOnClickListener(mOnClickListener);
            }
            if (content != null && !TextUtils.isEmpty(mDspDiversionAdModel.getMaterial().getDescription())) {
                content.setText(mDspDiversionAdModel.getMaterial().getDescription());
                content.setOnClickListener(mOnClickListener);
            }
            if (button != null && !TextUtils.isEmpty(mDspDiversionAdModel.getMaterial().getButton_desc())) {
                button.setText(mDspDiversionAdModel.getMaterial().getButton_desc());
                button.setOnClickListener(mOnClickListener);
            }
            if (mainImage != null) {
                MediaImageUtil.load(mainImage, null, mDspDiversionAdModel.getMaterial().getUpload_banner());
                mainImage.setOnClickListener(mOnClickListener);
            }
            if (iconImage != null) {
                MediaImageUtil.load(iconImage, null, mDspDiversionAdModel.getMaterial().getIcon());
                iconImage.setOnClickListener(mOnClickListener);
            }
        } catch (Exception e) {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Created along with the object, before the constructor body runs. It reads the context, model
     * and listener at tap time, so the values from the latest setDiversionAd apply. Taps on views
     * whose id is not one of the six listed are ignored.
     */
    public View.OnClickListener mOnClickListener = view -> {
        if (view.getId() == R.id.O
                || view.getId() == R.id.x
                || view.getId() == R.id.L
                || view.getId() == R.id.t
                || view.getId() == R.id.w
                || view.getId() == R.id.M) {
            // Each download callback is forwarded to mDownLoadListener behind a null check, so
            // callers may pass no listener.
            DspManagerUtil.getInstance().clickDspAd(mContext, mDspDiversionAdModel, button, new DspManagerUtil.DownLoadListener() {
                @Override
                public void loadComplete() {
                    if (mDownLoadListener != null) {
                        mDownLoadListener.loadComplete();
                    }
                }

                @Override
                public void loadFailed() {
                    if (mDownLoadListener != null) {
                        mDownLoadListener.loadFailed();
                    }
                }

                @Override
                public void loadProgress(int progress) {
                    if (mDownLoadListener != null) {
                        mDownLoadListener.loadProgress(progress);
                    }
                }

                @Override
                public void loadSatart() {
                    if (mDownLoadListener != null) {
                        mDownLoadListener.loadSatart();
                    }
                }
            });
            // Fires after clickDspAd returns, even when clickDspAd returned early without
            // navigating.
            if (mDownLoadListener != null) {
                mDownLoadListener.onClickAd();
            }
        }
    };

    /**
     * Collects the views for DspRenderView; each setter returns the builder for chaining, and
     * views that are never set stay null.
     */
    public static class Builder {
        private View contentView;
        private ViewGroup container;
        private MediaView mainImage;
        private MediaView iconImage;
        private TextView title;
        private TextView content;
        private TextView button;

        public Builder contentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder container(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder mainImage(MediaView image) {
            this.mainImage = image;
            return this;
        }

        public Builder iconImage(MediaView image) {
            this.iconImage = image;
            return this;
        }

        public Builder title(TextView title) {
            this.title = title;
            return this;
        }

        public Builder content(TextView content) {
            this.content = content;
            return this;
        }

        public Builder button(TextView button) {
            this.button = button;
            return this;
        }

        /**
         * 构建
         */
        public DspRenderView build() {
            return new DspRenderView(this);
        }
    }


    /**
     * Callbacks for the render view's owner: the four download events plus onClickAd for each
     * handled tap.
     */
    public interface DownLoadListener {
        void loadComplete();

        void loadSatart();

        void loadFailed();

        void loadProgress(int progress);

        void onClickAd();
    }

}
