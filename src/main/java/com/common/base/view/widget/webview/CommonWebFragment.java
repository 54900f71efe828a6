/*
 * Web fragment built from a URL through newInstance2. It keeps the base class's web view as a
 * DZJWebView for reloads and height changes, and calls the onRefresh4 hook when a page reaches
 * full progress or fails to load.
 */
package com.common.base.view.widget.webview;

import android.os.Bundle;
import android.view.ViewGroup;

import com.common.base.base.base.BaseWebFragment;

public class CommonWebFragment extends BaseWebFragment {

	private DZJWebView webView2 ;

	public static CommonWebFragment newInstance2(String url) {
		CommonWebFragment fragment = new CommonWebFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initView() {
		super.initView();
		// The cast holds only if the base class supplies a DZJWebView. Until this runs webView2 is
		// null, and reloadWebView and setWebViewHeight do nothing.
		webView2 = (DZJWebView) getIWebView().getWebView();
		initEdgeSwipe();

	}

	@Override
	protected void onWebProgressChanged(int progress) {
		if(progress == 100){
			onRefresh4();
		}

	}

	@Override
	protected void onWebErrorReceived() {
		onRefresh4();
	}

	public interface OnLoadStateListener {
		void onLoadStateChanged(boolean loadState);
	}

	/**
	 * Empty here. It is called both at full progress and on a load error, so a subclass that
	 * overrides it learns that loading has stopped either way.
	 */
	public void onRefresh4() {

	}

	public String getUrl() {
		return getWebUrl();
	}

	public void reloadWebView() {
		if (webView2 != null) {
			webView2.reload();
		}
	}

	public void setWebViewHeight(int height) {
		if (webView2 == null) {
			return;
		}
		ViewGroup.LayoutParams params = webView2.getLayoutParams();
		params.height = height;
		webView2.setLayoutParams(params);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		reloadWebView();
	}
}
