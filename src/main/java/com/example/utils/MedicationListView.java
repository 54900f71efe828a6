/*
 * Fills LinearLayouts with inflated medication rows built from DrugDetail lists. renderMedications
 * builds a read-only list: one card per medication with usage, total stage count, a nested row per
 * stage, an optional remark and a marker shown only on the last card, switching to a hint view
 * when the list is null. renderMedicinalItems builds an editable list whose rows carry their
 * position as a string tag; the delete and edit controls parse that tag and report the position to
 * the registered ItemClickListener. Both methods clear their container first, so each call
 * replaces the previous rows.
 */
package com.example.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.constants.UrlConstants;
import com.common.base.base.util.LoginRouter;
import com.common.base.model.followUp.DrugDetail;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.TextViewUtils;
import com.galbetra.android.lib.util.NumberFormatUtils;
import com.galbetra.android.lib.util.DensityUtils;
import com.example.addresspicker.R;

import java.util.ArrayList;
import java.util.List;

public class MedicationListView {
    /**
     * Position strings for the rows added by the last renderMedicinalItems call; its size bounds
     * the positions a delete click may report.
     */
    private ArrayList<String> tags = new ArrayList<>();
    public ItemClickListener itemClickListener;

    /**
     * Next position to assign; reset to 0 at each renderMedicinalItems call, so it equals the loop
     * index there.
     */
    private int itemCount = 0;

    public interface ItemClickListener {
        void onDelete(int position);

        void onEdit(int position);
    }

    /**
     * Both row click handlers do nothing while no listener is set.
     */
    public void SetOnItemtClick(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void renderMedications(final Context context, final LinearLayout llFollowupMedication,
                                  final TextView tvNoMedicationHint,
                                  final List<DrugDetail> medications) {
        llFollowupMedication.removeAllViews();

        // Only null switches to the hint; an empty non-null list hides the hint and shows an empty
        // container.
        if (medications != null) {
            tvNoMedicationHint.setVisibility(View.GONE);
            llFollowupMedication.setVisibility(View.VISIBLE);
            for (int i = 0; i < medications.size(); i++) {
                final DrugDetail medication = medications.get(i);
                final List<DrugDetail.DrugStageDetailBean> drugs = medication.drugStageDetail;
                View medicinalView = View.inflate(context, R.layout.item_medication, null);
                ViewGroup.MarginLayoutParams params = new
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                        .LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so this is a 20 pixel bottom gap regardless of density.
                params.setMargins(0, 0, 0, 20);
                medicinalView.setLayoutParams(params);
                TextView tvMedicinalName = (TextView)
                        medicinalView.findViewById(R.id.tv_medicinal_name);
                TextView tvMedicinalTag = (TextView)
                        medicinalView.findViewById(R.id.tv_medicinal_tag);

                TextView tvMedicationType = (TextView) medicinalView.findViewById(R.id.tv_medication_type);
                TextView tvTotalStage = (TextView) medicinalView.findViewById(R.id.tv_total_stage);
                TextView tvNeedAttentionText = (TextView) medicinalView.findViewById(R.id.tv_need_attention_text);
                TextView tvNeedAttention = (TextView) medicinalView.findViewById(R.id.tv_need_attention);
                TextView tvShow = (TextView) medicinalView.findViewById(R.id.tv_show);

                TextViewUtils.setTextOrEmptyValue(tvMedicinalName, medication.name);
                // Cards are numbered from 1, so the third medication is labelled "3.".
                TextViewUtils.setTextOrEmptyValue(tvMedicinalTag, (i + 1) + ".");

                // A nonzero id makes the name open the DRUG_DETAIL page formatted with that id;
                // any other id gets a click listener that does nothing.
                if (!TextFormatUtils.isEmptyOrNull(medication.id + "") && medication.id != 0L) {
                    tvMedicinalName.setTextColor(Color.parseColor("#00C2CC"));
                    tvMedicinalName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginRouter.openPage(context, String.format(UrlConstants.Page.DRUG_DETAIL,
                                    medication.id));
                        }
                    });
                } else {
                    tvMedicinalName.setTextColor(Color.parseColor("#00C2CC"));
                    tvMedicinalName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                }

                TextViewUtils.setTextOrEmptyValue(tvMedicationType, MedicineTypeUtils.toLocalUsage(medication.type));
                TextViewUtils.setTextOrEmptyValue(tvTotalStage, context.getString(R.string.minute) + medication.totalStage + context.getString(R.string.process));

                LinearLayout llSmallMedication = (LinearLayout) medicinalView.findViewById(R.id.ll_small_medication);
                llSmallMedication.removeAllViews();
                // One nested row per entry of drugStageDetail, showing count with frequency,
                // quantity with unit, the day range from startRange to endRange and a stage
                // number.
                for (int j = 0; j < drugs.size(); j++) {
                    DrugDetail.DrugStageDetailBean drug = drugs.get(j);
                    View smallMedicationView = View.inflate(context, R.layout.item_small_medication, null);
                    TextView tvSmallMedicationFrequency = (TextView) smallMedicationView.findViewById(R.id.tv_small_medication_frequency);
                    TextView tvSmallMedicationQuantity = (TextView) smallMedicationView.findViewById(R.id.tv_small_medication_quantity);
                    TextView tvSmallMedicationStageDay = (TextView) smallMedicationView.findViewById(R.id.tv_small_medication_stage_day);
                    TextView tvSmallMedicationStage = (TextView) smallMedicationView.findViewById(R.id.tv_small_medication_stage);
                    TextViewUtils.setTextOrEmptyValue(tvSmallMedicationFrequency, drug.drugCount + "" + MedicineTypeUtils.toLocalFrequency(drug.drugFrequency));
                    TextViewUtils.setTextOrEmptyValue(tvSmallMedicationQuantity, drug.quantity + drug.unit);
                    TextViewUtils.setTextOrEmptyValue(tvSmallMedicationStageDay,
                            context.getString(R.string.to_from) + drug.startRange + context.getString((R.string.day_to_from))
                                    + drug.endRange + context.getString(R.string.day));
                    // Stages are numbered from 1, so j = 0 is formatted as 1.
                    TextViewUtils.setTextOrEmptyValue(tvSmallMedicationStage, context.getString(R.string.to) + NumberFormatUtils.format(j + 1) + context.getString(R.string.stage));

                    llSmallMedication.addView(smallMedicationView, llSmallMedication.getLayoutParams());
                }

                // The remark label and its value are shown or hidden together.
                if (TextFormatUtils.isEmptyOrNull(medication.remark)) {
                    tvNeedAttentionText.setVisibility(View.GONE);
                    tvNeedAttention.setVisibility(View.GONE);
                } else {
                    tvNeedAttentionText.setVisibility(View.VISIBLE);
                    tvNeedAttention.setVisibility(View.VISIBLE);
                    tvNeedAttention.setText(medication.remark);
                }

                // The tv_show marker appears only on the final card; with a single medication that
                // card is both first and last.
                if (i == medications.size() - 1) {
                    tvShow.setVisibility(View.VISIBLE);
                } else {
                    tvShow.setVisibility(View.GONE);
                }

                llFollowupMedication.addView(medicinalView, llFollowupMedication.getLayoutParams());
            }
        } else {
            tvNoMedicationHint.setVisibility(View.VISIBLE);
            llFollowupMedication.setVisibility(View.GONE);
        }
    }

    public void renderMedicinalItems(final Context context, LinearLayout llMedicinal, List<DrugDetail> drugDetails) {
        llMedicinal.removeAllViews();
        tags.clear();
        itemCount = 0;
        // The clear and reset above run first, so a null or empty list leaves no rows and no
        // stored positions.
        if (drugDetails == null || drugDetails.size() == 0) return;
        for (int i = 0; i < drugDetails.size(); i++) {
            DrugDetail drugDetail = drugDetails.get(i);
            View medicinalView = LayoutInflater.from(context).inflate(R.layout.medicinal_item, null);
            medicinalView.setMinimumHeight(DensityUtils.dp2px(context, 44));
            TextView tvMedicinalUsage = (TextView) medicinalView.findViewById(R.id.tv_medicinal_usage);
            tvMedicinalUsage.setText(MedicineTypeUtils.toLocalUsage(drugDetail.type));

            TextView tvMedicinalNumber = (TextView) medicinalView.findViewById(R.id.tv_medicinal_number);
            tvMedicinalNumber.setText(context.getString(R.string.minute) + drugDetail.totalStage + context.getString(R.string.process));

            ImageView ivDel = (ImageView) medicinalView.findViewById(R.id.iv_del_medicinal);
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The icon's parent must be a RelativeLayout holding the row's position as
                        // a decimal string such as "2"; it is parsed back to an int and forwarded
                        // only when below tags.size().
                        String tag = (String) ((RelativeLayout) v.getParent()).getTag();
                        int position = Integer.parseInt(tag);
                        if (position < tags.size()) {
                            itemClickListener.onDelete(position);
                        }
                    }
                }
            });
            final TextView tvMedicinalName = (TextView) medicinalView.findViewById(R.id.tv_medicinal_name);
            tvMedicinalName.setText(drugDetail.name);

            final RelativeLayout rlEdit = (RelativeLayout) medicinalView.findViewById(R.id.rl_edit_medication);
            rlEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reads the tag of rl_edit_medication itself, so that view must be the one
                        // carrying the position string set on medicinalView below.
                        int position = Integer.parseInt((String) rlEdit.getTag());
                        itemClickListener.onEdit(position);
                    }
                }
            });

            // For the row at index 2 both the stored string and the tag are "2", which the click
            // handlers turn back into position 2.
            tags.add(itemCount + "");//# position
            medicinalView.setTag("" + itemCount);//# position
            llMedicinal.addView(medicinalView);
            itemCount++;
        }
    }
}
