/*
 * Renders a list of Medicine entries into a LinearLayout, replacing any rows already there. Each
 * entry becomes a numbered row nesting one view per DrugDetail with its name and amount, followed
 * by the drug instruction when present and a marker shown only on the final row. Drug names with a
 * nonzero id are teal and open the drug detail page; others are grey and ignore clicks.
 */
package com.example.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.constants.UrlConstants;
import com.common.base.base.util.LoginRouter;
import com.common.base.model.followUp.DrugDetail;
import com.common.base.model.inquiry.Medicine;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.TextViewUtils;
import com.example.addresspicker.R;

import java.util.List;

public class UseMedicineView {

    /**
     * medicineList must not be null, since its size is read without a check; an empty list leaves
     * the container empty.
     */
    public static void renderUseMedicine(final Context context, LinearLayout llUseMedicine, List<Medicine> medicineList) {
        llUseMedicine.removeAllViews();
        for (int i = 0; i < medicineList.size(); i++) {
            View useMedicineView = View.inflate(context, R.layout.item_use_medicine, null);
            LinearLayout llMedicine = (LinearLayout) useMedicineView.findViewById(R.id.ll_medicine);
            TextView tvMedicineUser = (TextView) useMedicineView.findViewById(R.id.tv_medicine_use);
            TextView tvShow = (TextView) useMedicineView.findViewById(R.id.tv_show);
            TextView tvPosition = (TextView) useMedicineView.findViewById(R.id.tv_position);
            List<DrugDetail> drugDetails = medicineList.get(i).drugDetails;
            // Rows are numbered from 1, so index 0 shows "1".
            tvPosition.setText(i + 1 + "");
            // A null or empty drugDetails list still produces the row, just with no nested drug
            // views.
            if (drugDetails != null && drugDetails.size() > 0) {
                for (final DrugDetail drugDetail : drugDetails) {
                    View view = View.inflate(context, R.layout.medicine_show, null);
                    TextView medicineName = (TextView) view.findViewById(R.id.tv_medicine_name);
                    TextView medicineCount = (TextView) view.findViewById(R.id.tv_medicine_count);
                    TextViewUtils.setTextOrEmptyValue(medicineName, drugDetail.name);
                    // Quantity and unit are joined with no separator, so quantity "2" and unit
                    // "tablets" give "2tablets"; either part is skipped when empty.
                    StringBuffer countUnit = new StringBuffer();
                    if (!TextFormatUtils.isEmptyOrNull(drugDetail.quantity)) {
                        countUnit.append(drugDetail.quantity);
                    }
                    if (!TextFormatUtils.isEmptyOrNull(drugDetail.unit)) {
                        countUnit.append(drugDetail.unit);
                    }
                    // When both parts are empty, medicineCount keeps whatever text the layout gave
                    // it.
                    if (!TextFormatUtils.isEmptyOrNull(countUnit.toString())) {
                        TextViewUtils.setTextOrEmptyValue(medicineCount, countUnit.toString());
                    }

                    llMedicine.addView(view);
                    if (!TextFormatUtils.isEmptyOrNull(drugDetail.id + "") && drugDetail.id != 0L) {
                        medicineName.setTextColor(Color.parseColor("#00C2CC"));
                        medicineName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is read from the captured drugDetail when the click
                                // happens and formatted into DRUG_DETAIL.
                                LoginRouter.openPage(context, String.format(UrlConstants.Page.DRUG_DETAIL,
                                        drugDetail.id));

                            }
                        });
                    } else {
                        medicineName.setTextColor(Color.parseColor("#666666"));
                        medicineName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                }
            }

            // The instruction line is prefixed by the solution string and hidden entirely when the
            // instruction is empty or null.
            if (!TextFormatUtils.isEmptyOrNull(medicineList.get(i).drugInstruction)) {
                tvMedicineUser.setVisibility(View.VISIBLE);
                tvMedicineUser.setText(context.getString(R.string.solution) + medicineList.get(i).drugInstruction);
            } else {
                tvMedicineUser.setVisibility(View.GONE);
            }

            // Only the last row shows tv_show; for a single entry that row is both first and last.
            if (i == medicineList.size() - 1) {
                tvShow.setVisibility(View.VISIBLE);
            } else {
                tvShow.setVisibility(View.GONE);
            }
            // The row is attached only after all its drug views and texts are set.
            llUseMedicine.addView(useMedicineView);
        }
    }
}
