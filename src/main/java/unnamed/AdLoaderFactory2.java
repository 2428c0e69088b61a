/*
 * Turns a placement id into objects by reflection. AdSourceManager.findSourceConfig returns a
 * RequestConfig; its targetClass is instantiated as an AdLoaderFactory4 that builds the actual
 * AdLoader, and its sourceClass is instantiated as an AbstractAdController. A missing config or a
 * failed instantiation ends in a null return rather than an exception, so callers must null-check
 * the results of both createAdLoader and loadAdConfig.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载工厂类，负责创建广告配置和广告加载器
 * 提供统一入口来创建不同类型的广告加载器，并根据配置选择合适的实现
 */
public class AdLoaderFactory2 {

    /**
     * newInstance needs an accessible no-argument constructor. A null class, a constructor that
     * throws, or a class that is not an AdLoaderFactory4 all land in the catch and return null.
     */
    private static AdLoaderFactory4 createLoader(Class<?> loaderClass) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderFactory4 adLoaderFactory2 = null;
        try {
            // 通过反射创建广告加载器实例
            adLoaderFactory2 = (AdLoaderFactory4) loaderClass.newInstance();
        } catch (Exception ignored) {}
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742325L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaderFactory2;
    }

    private static AbstractAdController createAdConfig(Class<?> adConfigClass) {
        long currentTimeMillis = System.currentTimeMillis();
        AbstractAdController adConfig = null;
        // Unlike createLoader, this method checks for a null class up front. Instantiation and
        // cast failures still leave adConfig null.
        if (null != adConfigClass) {
            try {
                // 通过反射创建广告配置实例
                adConfig = (AbstractAdController) adConfigClass.newInstance();
            } catch (Exception ignored) {}
        }
        // Logs only on success, including the placement id of the new config.
        if (adConfig != null) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getPlacementId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742325L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig;
    }

    public static AdLoader createAdLoader(Context context, AbstractAdController currentAdConfig, PositionConfigBean.PositionConfigItem nextAdConfig, AdCallback callback, AdViewState adViewState, String loaderTag) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderTag + StringDecoder.decode(new byte[]{}, new byte[]{});
        // 获取广告位ID
        String placementId = currentAdConfig != null ? currentAdConfig.getPlacementId() : "";
        RequestConfig findConfigBean = AdSourceManager.findSourceConfig(placementId);

        AdLoaderFactory4 createLoader = null;
        if (findConfigBean != null) {
            createLoader = createLoader(findConfigBean.targetClass);
        }
        // Null here means either no config exists for the placement or its factory class could not
        // be instantiated. Both cases log a warning and fall through to return null.
        if (null != createLoader) {
            // 创建广告加载器并返回
            AdLoader createLoader2 = createLoader.createLoader(context, currentAdConfig, nextAdConfig, callback, adViewState, loaderTag);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742325L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return createLoader2;
        } else {
            Logger.logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742325L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static AbstractAdController loadAdConfig(String placementId) {
        long currentTimeMillis = System.currentTimeMillis();
        RequestConfig findConfigBean = AdSourceManager.findSourceConfig(placementId);
        // When no source config exists for the id, the method returns null without calling
        // createAdConfig, so nothing is logged.
        if (findConfigBean != null) {
            // 获取广告配置类并创建配置实例
            AbstractAdController createAdConfig = createAdConfig(findConfigBean.sourceClass);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742325L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return createAdConfig;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742325L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
