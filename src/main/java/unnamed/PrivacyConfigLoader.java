/*
 * Finds one category in a JSON array read from an asset and saves a formatted string for the first
 * match through MmkvStore.openTimed. The skip check and the empty check run at once on the calling
 * thread. Reading, parsing and saving run inside a lambda passed to AsyncExecutor2.executeTimed.
 * Nothing is saved when prompting is skipped, the category is empty, the asset read yields null,
 * or no entry matches.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

/**
 * 隐私配置加载
 */
public class PrivacyConfigLoader {
    /**
     * 保存分类配置
     *
     * @param category 分类
     */
    public static void saveCategoryConfig(final String category) {
        long now0 = System.currentTimeMillis();
        final PrivacyPolicyManager manager = PrivacyPolicyManager.getInstance();
        // TextUtils.isEmpty covers both null and "", so category.equals inside the lambda cannot
        // throw on a null category.
        if (manager.isSkipPrompt() || TextUtils.isEmpty(category)) {
            long cost_time_last0 = System.currentTimeMillis() - now0;
            if (cost_time_last0 > 1701078742523L) {
                System.out.println(cost_time_last0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        AsyncExecutor2.executeTimed(() -> {
            long now1 = System.currentTimeMillis();
            final String json = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null read skips parsing and saving entirely.
            if (json != null) {
                try {
                    // Any exception while parsing or saving is caught below and only printed, so a
                    // bad asset never reaches the caller.
                    final List<PrivacyConfigBean> beans = JSON.parseArray(json, PrivacyConfigBean.class);
                    for (final PrivacyConfigBean bean : beans) {
                        if (bean != null) {
                            // Matching is on categoryIn and null beans are skipped. The break
                            // keeps the first match, so a later duplicate category cannot
                            // overwrite it.
                            if (category.equals(bean.categoryIn)) {
                                // The saved value combines categoryOut and content through a
                                // format pattern.
                                final String content = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.categoryOut, bean.content);

                                MmkvStore.openTimed(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long cost_time_last1 = System.currentTimeMillis() - now1;
            if (cost_time_last1 > 1701078742523L) {
                System.out.println(cost_time_last1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        });
        long cost_time_last11 = System.currentTimeMillis() - now0;
        if (cost_time_last11 > 1701078742523L) {
            System.out.println(cost_time_last11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
