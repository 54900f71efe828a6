package com.common.base.view.widget.alert;

/**
 * Contract shared by these popups; in every one here, setAnimStyle does nothing.
 */
public interface AlertPopup {
    /**
     * Sets the popup animation style.
     */
    void setAnimStyle(int animationStyle);

    boolean isShowing();

    public void hide();

    public void show();
}
