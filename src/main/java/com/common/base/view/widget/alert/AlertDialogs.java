/*
 * Static entry points that build one of the popup classes, configure it and show it, or show a
 * toast. Every method that constructs and shows a popup does so inside a try that prints any
 * Exception, so a failed inflate or show does not propagate. Several methods only fill in defaults
 * and delegate: showConfirmDialog goes through showDefaultDialog to showTwoButtonDialog, and
 * showSimpleMessage and showUntitledMessage both end in showMessageDialog. Default button labels
 * come from AppSessionStore string lookups by resource id, which run before the delegated try.
 */
package com.common.base.view.widget.alert;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.model.im.ChatMessageInfoBean;
import com.common.base.model.im.ConversationInfo;

import java.util.List;

public class AlertDialogs {
    public static void showToast(Context context, String message) {
        try {
            ToastHelper.showToast(context, message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showListDialog(Context context, String confirmTextString, List<String> values, String leftTextString, AlertCallback leftCallback, String rightTextString, AlertCallback rightCallback, ListPopup.OnItemSelectedListener itemSelectedListener) {
        try {
            // ListPopup wires both buttons and the row listener in its constructor; setItems
            // builds the adapter and must run before show for the list to have rows.
            ListPopup listPopup = new ListPopup(context, leftTextString, leftCallback, rightTextString, rightCallback, itemSelectedListener);
            listPopup.setItems(values);
            // Text rejected by TextFormatUtils.isEmptyOrNull is skipped, leaving the layout's own
            // confirm text.
            listPopup.setConfirmText(confirmTextString);
            listPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showConfirmDialog(Context context, CharSequence message, AlertCallback callback) {
        // Passes a null left callback; TwoButtonPopup null-checks the left callback, so the cancel
        // button then only dismisses.
        showDefaultDialog(context, message, (AlertCallback) null, callback);
    }

    public static void showDefaultDialog(Context context, CharSequence message, AlertCallback leftCallback, AlertCallback rightCallback) {
        // Left label is the localized cancel string and right is confirm; these lookups sit
        // outside any try, so an exception here reaches the caller.
        showTwoButtonDialog(context, message, AppSessionStore.getInstance().getStringById(R.string.common_cancel), leftCallback, AppSessionStore.getInstance().getStringById(R.string.common_confirm), rightCallback);
    }

    public static void showTwoButtonDialog(Context context, CharSequence message, String leftTextString, AlertCallback leftCallback, String rightTextString, AlertCallback rightCallback) {
        try {
            (new TwoButtonPopup(context, message, leftTextString, leftCallback, rightTextString, rightCallback)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showTitledDialog(Context context, String comfirmText, boolean visible, CharSequence message, String leftTextString, AlertCallback leftCallback, String rightTextString, AlertCallback rightCallback) {
        try {
            TwoButtonPopup twoButtonPopup = new TwoButtonPopup(context, message, leftTextString, leftCallback, rightTextString, rightCallback);
            // Passing false sets the confirm line to GONE, so the later setConfirmText still runs
            // but shows nothing.
            twoButtonPopup.setConfirmVisible(visible);
            twoButtonPopup.setConfirmText(comfirmText);
            twoButtonPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showSimpleMessage(Context context, String confirmString, CharSequence message, String buttonText, AlertCallback callback) {
        // Defaults enableDismissOnClick to false, so no tap-to-dismiss listener is added and only
        // the button runs the callback.
        showMessageDialog(context, confirmString, message, buttonText, false, callback);
    }

    public static void showMessageDialog(Context context, String confirmText, CharSequence message, String buttonText, boolean enableDismissOnClick, AlertCallback callback) {
        try {
            MessagePopup messagePopup = new MessagePopup(context, message, buttonText, callback);
            // TextUtils.isEmpty treats null as empty, so null or "" keeps the layout's confirm
            // text.
            if (!TextUtils.isEmpty(confirmText)) {
                messagePopup.setConfirmText(confirmText);
            }

            if (enableDismissOnClick) {
                messagePopup.enableDismissOnClick();
            }

            messagePopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showUntitledMessage(Context context, String message, String buttonText, AlertCallback callback) {
        // A null confirm text skips setConfirmText inside showMessageDialog, so the layout's
        // default confirm text stays.
        showMessageDialog(context, null, message, buttonText, false, callback);
    }

    public static void showOkDialog(Context context, CharSequence message, AlertCallback callback) {
        // Passes an empty button text; showOkMessage then supplies the localized know-me string as
        // the title.
        showOkMessage(context, message, "", callback);
    }

    public static void showOkMessage(Context context, CharSequence message, String buttonText, AlertCallback callback) {
        // Forces enableDismissOnClick to true, so a tap on the popup's background hides it without
        // running the callback.
        showOkMessageWithTitle(context, message, AppSessionStore.getInstance().getStringById(R.string.common_know_me), true, buttonText, callback);
    }

    public static void showOkMessageWithTitle(Context context, CharSequence message, String title, boolean enableDismissOnClick, String buttonText, AlertCallback callback) {
        try {
            // The title goes into MessagePopup's button-text argument, so it labels the single
            // button; hideConfirmText then makes the confirm line INVISIBLE, keeping its space.
            MessagePopup messagePopup = new MessagePopup(context, message, title, callback);
            messagePopup.hideConfirmText();
            if (enableDismissOnClick) {
                messagePopup.enableDismissOnClick();
            }

            messagePopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showTitledTwoButtonDialog(Context context, String confirmState, CharSequence message, String leftTextString, AlertCallback leftCallback, String rightTextString, AlertCallback rightCallback) {
        try {
            // The six-argument MessageWithButtonsPopup turns off outside touches and window focus
            // and consumes the back key, unlike the other popups built here.
            MessageWithButtonsPopup messageWithButtonsPopup = new MessageWithButtonsPopup(context, message, leftTextString, leftCallback, rightTextString, rightCallback);
            // When confirmState is empty setConfirmText is not called, so the confirm line keeps
            // its layout state; calling it with empty text would hide it with GONE.
            if (!TextUtils.isEmpty(confirmState)) {
                messageWithButtonsPopup.setConfirmText(confirmState);
            }

            messageWithButtonsPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showImageDialog(Context context, String confirmText, boolean visible, String imageUrl, CharSequence message, String leftTextString, AlertCallback leftCallback, String rightTextString, AlertCallback rightCallback) {
        try {
            TwoButtonPopup twoButtonPopup = new TwoButtonPopup(context, message, leftTextString, leftCallback, rightTextString, rightCallback);
            twoButtonPopup.setConfirmVisible(visible);
            // loadIcon makes the icon view visible before loading, and this is the only builder
            // that calls it.
            twoButtonPopup.loadIcon(imageUrl);
            twoButtonPopup.setConfirmText(confirmText);
            twoButtonPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showConversationDialog(Context context, String confirmText, List<ConversationInfo> values, ChatMessageInfoBean messageInfo, String leftTextString, AlertCallback leftCallback, String rightTextString, AlertCallback rightCallback) {
        try {
            // Conversations and confirm text are set, then the message is bound, and show comes
            // last, matching the other builders' configure-then-show order.
            ForwardMessagePopup popup = new ForwardMessagePopup(context, leftTextString, leftCallback, rightTextString, rightCallback);
            popup.setConversations(values);
            popup.setConfirmText(confirmText);
            popup.bindMessage(messageInfo);
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showLoadingDialog(Context context, String message) {
        try {
            // Shows the message in an ErrorDialogPopup; no handle is returned, so the caller
            // cannot dismiss it through this method.
            ErrorDialogPopup errorDialogPopup = new ErrorDialogPopup(context, message);
            errorDialogPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
