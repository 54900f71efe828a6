/*
 * Inflates a layout holding one TextView and fills it with HTML text containing three agreement
 * links, then makes those links tappable. Both constructors run the same init step, so creating
 * the view in code or from XML renders the same text.
 */
package com.galdalix.expert.login.view;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.base.util.StringUtils;
import com.galdalix.expert.login.R;

public class PrivacyLinksView extends RelativeLayout {

    public PrivacyLinksView(Context context) {
        super(context);
        init();
    }

    public PrivacyLinksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_privacy_links, this);
        TextView tvPrivacyLinks = view.findViewById(R.id.tv_privacy_links);
        // LinkMovementMethod makes the anchor spans respond to taps; without it the links render
        // but do nothing when tapped.
        tvPrivacyLinks.setMovementMethod(LinkMovementMethod.getInstance());
        // Inline span styles color each link title, and StringUtils.toHtmlText converts the markup
        // into displayable text before it is set.
        tvPrivacyLinks.setText(StringUtils.toHtmlText("<p style=\"line-height: 1.0;\"><a href=\"https://login.health-portal.example/m/user_services/?showHeader=true&type=GPT_SERVICE\"><span style=\"color: #00C2CC;\">《康达用户服务协议》</span></a>、<a href=\"https://login.health-portal.example/m/privacy?showHeader=true&type=GPT_ANDROID_PRIVACY_POLICY\"><span style=\"color: #00C2CC;\">《隐私政策》</span></a>、<a href=\"https://login.health-portal.example/m/children_deal?showHeader=false&type=GPT_ANDROID_PRIVACY_POLICY\"><span style=\"color: #00C2CC;\">《康达儿童个人信息保护政策》</span></a></p>"));
        // A transparent highlight keeps a tapped link from being shaded with the default selection
        // color.
        tvPrivacyLinks.setHighlightColor(Color.TRANSPARENT);
    }

}
