/*
 * Base for actions that push a script into a web view; the DoWebAction type makes the execute
 * methods evaluate it.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public abstract class AbstractDoWebAction extends AbstractWebApi {

    public AbstractDoWebAction(MainActivity activity) {
        super(activity);
    }

    @Override
    public ApiType getApiType() {
        return ApiType.DoWebAction;
    }
}
