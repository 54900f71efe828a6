package com.galdalix.expert.login.view;

import android.content.Context;
import android.widget.ImageView;

import com.galdalix.expert.login.R;

/**
 * The back arrow of the one-click login's agreement pages.
 */
public class PrivacyNavReturnView extends ImageView {

    public PrivacyNavReturnView(Context context) {
        super(context);
        setImageResource(R.drawable.common_back_black);
        setScaleType(ScaleType.CENTER);
    }
}
