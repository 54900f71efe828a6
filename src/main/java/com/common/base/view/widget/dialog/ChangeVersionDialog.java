/*
 * Builds a vertical list of the known server environments. Each row shows its label and address,
 * and the current one is ticked and coloured. Tapping a row stores that address through
 * AppSessionStore, shows a restart notice and closes the dialog.
 */
package com.common.base.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.base.init.AppSessionStore;

/**
 * Debug builds: chooses the server environment. The choice is stored as the server address
 * (AppSessionStore.setIp) and takes effect when the app starts again.
 */
public class ChangeVersionDialog extends Dialog {

    /**
     * Each entry is a label and its server address. The address is the value stored and compared.
     */
    private static final String[][] ENVIRONMENTS = {
            {"生产环境", "https://m.medapp.example/"},
            {"UAT环境", "https://uat-m.medapp.example/"},
            {"HTYW环境", "https://htyw-m.medapp.example/"},
            {"开发环境", "http://m-dev.medapp.example/"},
    };

    public ChangeVersionDialog(Activity activity) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 16 dp is converted to pixels by density. Rows take half of it as vertical padding.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        String current = AppSessionStore.getInstance().getIp();
        for (String[] environment : ENVIRONMENTS) {
            TextView item = new TextView(activity);
            // This is an exact string match, so a stored address written in another form, such as
            // without the trailing slash, ticks no row.
            boolean chosen = environment[1].equals(current);
            item.setText(environment[0] + (chosen ? " ✓" : "") + "\n" + environment[1]);
            item.setTextColor(chosen ? Color.parseColor("#2F6BFF") : Color.parseColor("#2A2A2A"));
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(v -> {
                AppSessionStore.getInstance().setIp(environment[1]);
                Toast.makeText(activity, "重启应用后生效", Toast.LENGTH_SHORT).show();
                dismiss();
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
    }
}
