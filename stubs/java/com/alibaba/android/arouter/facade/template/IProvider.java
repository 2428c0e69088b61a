/** Stand-in for ARouter's IProvider: a route-found service, made once and given init(context) when first handed out. */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
