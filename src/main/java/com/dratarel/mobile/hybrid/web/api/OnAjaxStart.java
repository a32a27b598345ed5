package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class OnAjaxStart extends AbstractOnWebEvent
{	
	public OnAjaxStart(MainActivity activity) { super(activity); }

	@Override
	public String buildScript(String json)
	{		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                // The photopay page and a just-requested photo pay skip the spinner; the request
                // flag is used once and then cleared.
                if (activity.getCurrentPage() != null && ("photopay".equals(activity.getCurrentPage()) || AppState.INSTANCE.isPhotoPayRequested())) {
                    activity.hideProgress(false);
                    AppState.INSTANCE.setPhotoPayRequested(false);
                } else {
                    activity.showProgress();
				}
			}
		});
		
		return null;
	}
	
}
