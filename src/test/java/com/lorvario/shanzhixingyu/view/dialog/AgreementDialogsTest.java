package com.lorvario.shanzhixingyu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorvario.shanzhixingyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The two agreement dialogs: their pages, and which taps reach the listener. */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogsTest {

    private final List<String> calls = new ArrayList<>();

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void userAgreementsDialogFillsBothPagesAndBackCancels() {
        UserAgreementsDialog dialog = new UserAgreementsDialog(activity());
        dialog.setOnItemClickListener(new UserAgreementsDialog.ActionListener() {
            @Override public void onConfirm() { calls.add("confirm"); }
            @Override public void onCancel() { calls.add("cancel"); }
        });
        dialog.show();
        dialog.setPolicyText("<p>亲爱的用户，<a href=\"https://a.example/p\">《隐私政策》</a></p>");
        View root = dialog.findViewById(R.id.ll_first).getRootView();
        assertEquals("亲爱的用户，《隐私政策》", text(root, R.id.message_tv).trim());
        assertTrue(text(root, R.id.tv_detail_info).contains("我们才能为您提供相关服务"));

        root.findViewById(R.id.negative_btn).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.ll_first).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_second).getVisibility());
        root.findViewById(R.id.tv_back).performClick();
        root.findViewById(R.id.iv_close).performClick();
        root.findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of("cancel", "confirm"), calls);
    }

    @Test
    public void privacyUpdateDialogBackReturnsToFirstPage() {
        PrivacyPolicyUpdateDialog dialog = new PrivacyPolicyUpdateDialog(activity());
        dialog.setOnItemClickListener(new PrivacyPolicyUpdateDialog.ActionListener() {
            @Override public void onConfirm() { calls.add("confirm"); }
            @Override public void onCancel() { calls.add("cancel"); }
        });
        dialog.show();
        dialog.setPolicyText("");
        View root = dialog.findViewById(R.id.ll_first).getRootView();
        root.findViewById(R.id.negative_btn).performClick();
        root.findViewById(R.id.tv_back).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_first).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_second).getVisibility());
        assertTrue(calls.isEmpty());
        root.findViewById(R.id.last_select_btn).performClick();
        assertEquals(List.of("cancel"), calls);
    }
}
