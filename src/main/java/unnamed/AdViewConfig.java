/*
 * Holds a banner's type, layout resource and nine view ids, and after inflation resolves those ids
 * into views that the getters return. Ids and resolved views share one index order, named by the
 * constants, so the constructor, bindView and the getters must agree on it. bindView must run
 * before the getters, which otherwise return null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 接入方给的Banner视图配置：类型（1 模板渲染，其它 自渲染）、布局，以及布局里各部分的id；
 * bindView 在布局填充后按id找出各个视图（id 为 0 的部分没有）
 */
public class AdViewConfig {
    private final int type;
    @LayoutRes
    private final int layoutId;
    /**
     * Order is title, description, icon, ad view, CTA, container, close, media, logo; the index
     * constants point into this array and into views.
     */
    private final int[] viewIds;
    private final View[] views = new View[9];

    private static final int TITLE = 0, DESCRIPTION = 1, ICON = 2, AD_VIEW = 3, CTA = 4, CONTAINER = 5, CLOSE = 6, MEDIA = 7, LOGO = 8;

    public AdViewConfig(int type, @LayoutRes int layoutId, @IdRes int titleId, @IdRes int descriptionId, @IdRes int iconId,
                        @IdRes int adViewId, @IdRes int ctaId, @IdRes int containerId, @IdRes int closeId,
                        @IdRes int mediaId, @IdRes int logoId) {
        this.type = type;
        this.layoutId = layoutId;
        this.viewIds = new int[]{titleId, descriptionId, iconId, adViewId, ctaId, containerId, closeId, mediaId, logoId};
    }

    public int getType() {
        return type;
    }

    @LayoutRes
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Every slot is overwritten, so calling this again with a new root drops the views found in
     * the old one.
     */
    public void bindView(View root) {
        for (int i = 0; i < viewIds.length; i++) {
            views[i] = root == null || viewIds[i] == 0 ? null : root.findViewById(viewIds[i]);
        }
        // An ad view id that is 0 or not found falls back to the root itself; for example,
        // adViewId 0 makes getAdView return the inflated layout, and with a null root it stays
        // null.
        if (views[AD_VIEW] == null) {
            views[AD_VIEW] = root;
        }
    }

    /**
     * Getters cast without checking, so an id that points at a view of another type throws
     * ClassCastException here.
     */
    public TextView getTitleView() {
        return (TextView) views[TITLE];
    }

    public TextView getDescriptionView() {
        return (TextView) views[DESCRIPTION];
    }

    public ImageView getIconView() {
        return (ImageView) views[ICON];
    }

    public View getAdView() {
        return views[AD_VIEW];
    }

    public TextView getCtaView() {
        return (TextView) views[CTA];
    }

    public ViewGroup getContainer() {
        return (ViewGroup) views[CONTAINER];
    }

    public ImageView getCloseButton() {
        return (ImageView) views[CLOSE];
    }

    public View getMediaView() {
        return views[MEDIA];
    }

    public ImageView getLogoView() {
        return (ImageView) views[LOGO];
    }
}
