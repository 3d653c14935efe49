// Stand-in for Banner 1.4's com.youth.banner.listener.OnBannerListener, written from the app's calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
