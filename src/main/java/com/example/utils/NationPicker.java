/*
 * Offers a single-column wheel picker of nations loaded through I18nListManager and reports the
 * chosen Nation to a listener. The constructor starts loading the list and then builds the picker
 * over nationNames. addNations fills nations and nationNames in step, so a wheel index selects the
 * Nation at the same index. The select methods move the wheel to a named entry within nationNames.
 */
package com.example.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.common.base.model.I18nData;
import com.common.base.model.Nation;
import com.common.base.util.i18n.I18nListManager;
import com.galbetra.android.lib.util.LogUtils;
import com.example.addresspicker.R;

import java.util.ArrayList;
import java.util.List;

public class NationPicker implements com.bigkoo.pickerviews.view.WheelOptions.ThirdItemsProvider, com.bigkoo.pickerviews.view.WheelOptions.SecondItemsProvider {

    private com.bigkoo.pickerviews.OptionsPickerView picker;
    private ArrayList<Nation> nations = new ArrayList<Nation>();
    private ArrayList<String> nationNames = new ArrayList<>();
    private NationPickerListener listener;
    private Context context;

    public NationPicker(Context context,NationPickerListener listener) {
        this.context = context;
        this.listener = listener;
        this.loadNations();
        this.setupPicker();
    }

    private void setupPicker(){
        // Only the first index is used; the other two belong to wheels whose lists are null.
        picker=new com.bigkoo.pickerviews.OptionsPickerView.Builder(context, (options1, option2, options3) -> {
            onNationSelected(options1, option2, options3);
        }).setTitleText(context.getString(R.string.select_nation)).setCyclic(false,false,false).isDialog(true).setSelectOptions(0, 0, 0)
                .setLayoutRes(R.layout.pickerview_options_single, null)
                .build();
        picker.setItemsProviders(this,this);
        // The second and third lists are null; secondItems and thirdItems return null to match.
        picker.setPicker(nationNames,null,null,true);
    }

    /**
     * 列出民族信息列表
     */
    private void loadNations(){
        I18nListManager.getInstance().loadList("10",list -> {
            addNations(list);
        },NationPicker::onLoadError);
    }

    private void addNations(@NonNull List<I18nData> list) {
        // Each item adds one Nation and its name at the same position, which keeps the two lists
        // aligned.
        for (I18nData item:list){
            Nation nation = new Nation();
            nation.name = item.getName();
            nation.code = item.getCode();
            nations.add(nation);
            nationNames.add(nation.name);
        }
    }

    private static void onLoadError(){
        LogUtils.logError("i18nData----ERROR");
    }


    private void onNationSelected(int options1,int option2,int options3){
        // Guards the index against the nations list: with no nations loaded, index 0 fails the
        // check and the listener is not called.
        if (options1 < 0 || options1 >= nations.size()) {
            return;
        }
        listener.onNationChosen(nations.get(options1));
    }

    @Override
    public ArrayList secondItems(int position) {
        return null;
    }

    @Override
    public ArrayList thirdItems(int position) {
        return null;
    }




    /**
     * 关闭选择器
     */
    public void dismiss(){
        picker.dismiss();
    }

    /**
     * 选择器是否打开
     */
    public boolean isShowing(){
        return picker.isShowing();
    }

    /**
     * 默认选中汉族
     */
    public void selectDefaultNation(){
        // This is an exact, case-sensitive match on a fixed name; if no entry matches, the wheel
        // falls back to position 0.
        int selectPosition = 0;
        for (int i=0;i<nationNames.size();i++){
            String setPosition = "汉族";
            String item = nationNames.get(i);
            if (setPosition.equals(item)) {
                selectPosition = i;
                break;
            }
        }
        picker.setFirstItems(nationNames,selectPosition);
    }

    /**
     * 设置默认选择
     * @param nation
     */
    public void selectNation(Nation nation){
        // Matches nation.name exactly against the loaded names; the first match wins, and with no
        // match the first entry is selected.
        int selectPosition = 0;
        for (int i=0;i<nationNames.size();i++){
            String item = nationNames.get(i);
            if (nation.name.equals(item)){
                selectPosition = i;
                break;
            }
        }
        picker.setFirstItems(nationNames,selectPosition);
    }

    /**
     *显示民族选择器
     */

    public void show(){
        picker.show();
    }

    /**
     * 民族选择事件接口
     */
    public interface NationPickerListener{
        void onNationChosen(Nation nation);
        void onReset();
    }
}
