/*
 * WebChromeClient that stores a Context and otherwise keeps the default behaviour; onCloseWindow
 * only calls the superclass.
 */
package com.zalvanix.haidv.weblink;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class LightningChromeClient extends WebChromeClient {
	Context mContext;

	LightningChromeClient(Context context) {
		mContext = context;
	}

	public LightningChromeClient(){
		super();
	}
	
	@Override
	public void onCloseWindow(WebView window) {
		 super.onCloseWindow(window);
	}

}
