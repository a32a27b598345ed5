/*
 * Base for web events; it tags subclasses with the OnWebEvent type, which the execute methods in
 * AbstractWebApi do not evaluate.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public abstract class AbstractOnWebEvent extends AbstractWebApi {

    public AbstractOnWebEvent(MainActivity activity) {
        super(activity);
    }

    @Override
    public ApiType getApiType() {
        return ApiType.OnWebEvent;
    }
}
