/*
 * Drives a three-column province, city and district picker from CityUtil data and reports the
 * chosen entries to a CityCallback. Construction loads the provinces plus the first province's
 * cities and districts, then builds a dialog picker seeded with province names and registers this
 * object to supply the second and third columns. When a column changes, secondItems and thirdItems
 * reload cities or districts for that position and replace the shared lists, so the selection
 * listener reads codes from whichever lists were loaded last. refreshSelection and
 * setSelectedPosition rebuild all three columns directly, and show, dismiss and isShowing delegate
 * to the picker.
 */
package com.example.utils;

import android.content.Context;
import android.widget.FrameLayout;

import com.bigkoo.pickerviews.OptionsPickerView;
import com.bigkoo.pickerviews.view.WheelOptions;
import com.common.base.event.CityEvent;
import com.common.base.model.City;
import com.common.base.util.business.CityUtil;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.example.addresspicker.R;

import java.util.ArrayList;
import java.util.List;

public class CityPickerHelper implements WheelOptions.ThirdItemsProvider, WheelOptions.SecondItemsProvider
{
    private Context           context;
    private OptionsPickerView               picker;
    private CityCallback cityListener;

    /**
     * Entries currently loaded for each level; cities and districts are replaced on every column
     * reload and stay null when no provinces load.
     */
    private List<City> provinces;
    private List<City>         cities;
    private List<City>         districts;

    /**
     * Display names kept index for index with the lists above; provinceNames starts empty and
     * stays so if the province list is empty.
     */
    private ArrayList          provinceNames  = new ArrayList();
    private ArrayList          cityNames      = new ArrayList();
    private ArrayList          districtNames  = new ArrayList();


    public interface CityCallback{
        void onCitySelected(CityEvent cityEvent);
        void onCancel();
    }

    /**
     * initData must run before setupPicker, because setupPicker hands provinceNames to the picker.
     */
    public CityPickerHelper(Context context, CityCallback cityListener)
    {
        this.context = context;
        this.cityListener = cityListener;
        initData();
        setupPicker();
    }

    private void setupPicker()
    {
        picker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener()
        {
            @Override public void onOptionsSelect(int provincePos, int cityPos, int districtPos)
            {
                CityEvent cityEvent = new CityEvent();
                // A level is filled only while every level above it resolved; once b is true it
                // stays true, so deeper codes become 0 and names empty. With three provinces and
                // provincePos 5, 3 < 6 sets b and all three levels are zeroed.
                boolean b = (provinces == null || provinces.size() < provincePos + 1);
                if(b){
                    cityEvent.princeCityCode = 0;
                    cityEvent.princeCityName = "";
                }else {
                    cityEvent.princeCityCode = provinces.get(provincePos).code;
                    cityEvent.princeCityName = provinces.get(provincePos).name;
                }
                b = b || (cities == null || cities.size() < cityPos + 1);
                if(b){
                    cityEvent.cityCode = 0;
                    cityEvent.cityName = "";
                }else {
                    cityEvent.cityCode = cities.get(cityPos).code;
                    cityEvent.cityName = cities.get(cityPos).name;
                }
                b = b || (districts == null || districts.size() < districtPos + 1);
                if(b){
                    cityEvent.districtCode= 0;
                    cityEvent.districtName = "";
                }else {
                    City district  =  districts.get(districtPos);
                    cityEvent.districtCode = district.code;
                    cityEvent.districtName = district.name;
                }
                cityListener.onCitySelected(cityEvent);
            }
        }).setTitleText(context.getString(R.string.select_city)).setCyclic(false, false, false)
                .isDialog(true).setSelectOptions(0, 0, 0).build();

        // Only province names go to setPicker; the city and district columns are wired to this
        // object's secondItems and thirdItems.
        picker.setItemsProviders(this, this);
        picker.setPicker(provinceNames, null, null, true);
    }

    /**
     * Preloads the first province's cities and that first city's districts, matching the picker's
     * initial 0, 0, 0 selection. On a null or empty province list it shows a data error toast and
     * returns, leaving cities and districts null.
     */
    private void initData() {
        provinces =  CityUtil.getCities();
        if(ListUtils.isNullOrEmpty(provinces)) {
            ToastUtils.showDataError(context, "province is null");
            return;
        }

        provinceNames = toNameList(provinces);

        cities = CityUtil.getChildren(provinces.get(0).code);
        if(!ListUtils.isNullOrEmpty(cities)){
            districts = CityUtil.getSubDivisions(provinces.get(0).code, cities.get(0).code);
        }
    }

    /**
     * Same picker and listener as setupPicker, but placed into the given FrameLayout, and
     * provinces are seeded only when there are names to show.
     */
    private void setupPickerInLayout(FrameLayout frameLayout)
    {
        picker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener()
        {
            @Override public void onOptionsSelect(int provincePos, int cityPos, int districtPos)
            {
                CityEvent cityEvent = new CityEvent();
                boolean b = (provinces == null || provinces.size() < provincePos + 1);
                if(b){
                    cityEvent.princeCityCode = 0;
                    cityEvent.princeCityName = "";
                }else {
                    cityEvent.princeCityCode = provinces.get(provincePos).code;
                    cityEvent.princeCityName = provinces.get(provincePos).name;
                }
                b = b || (cities == null || cities.size() < cityPos + 1);
                if(b){
                    cityEvent.cityCode = 0;
                    cityEvent.cityName = "";
                }else {
                    cityEvent.cityCode = cities.get(cityPos).code;
                    cityEvent.cityName = cities.get(cityPos).name;
                }
                b = b || (districts == null || districts.size() < districtPos + 1);
                if(b){
                    cityEvent.districtCode= 0;
                    cityEvent.districtName = "";
                }else {
                    City district  =  districts.get(districtPos);
                    cityEvent.districtCode = district.code;
                    cityEvent.districtName = district.name;
                }
                cityListener.onCitySelected(cityEvent);
            }
        }).setTitleText(context.getString(R.string.select_city)).setCyclic(false, false, false)
                .isDialog(true).setSelectOptions(0, 0, 0).buildInto(frameLayout);

        picker.setItemsProviders(this, this);
        if(!ListUtils.isNullOrEmpty(provinceNames)){
            picker.setPicker(provinceNames, null, null, true);
        }
    }

    /**
     * Names keep list order, so name i belongs to City i; a null list gives null rather than an
     * empty list.
     */
    private ArrayList toNameList(List<City> provinces) {
        if(provinces == null) return null;
        ArrayList<String> nameList = new ArrayList<>();
        for(City city: provinces){
            nameList.add(city.name);
        }
        return nameList;
    }

    /**
     * An out-of-range position returns null and leaves cities as is. Otherwise the previous name
     * list is cleared, cities is reloaded for that province's code, and the new names are stored
     * in cityNames and returned.
     */
    @Override public ArrayList secondItems(int position)
    {
        if (provinces ==null || provinces.size() - 1 < position) return null;
        if(cityNames != null) cityNames.clear();
        cities = CityUtil.getChildren(provinces.get(position).code);
        cityNames = toNameList(cities);
        return cityNames;
    }

    @Override public ArrayList thirdItems(int position)
    {
        // Same flow for districts, taking the province code from the city's parentCode, so it
        // relies on cities holding the province currently shown.
        if (cities == null || cities.size() - 1 < position) return null;
        if(districtNames != null) districtNames.clear();
        districts = CityUtil.getSubDivisions(cities.get(position).parentCode, cities.get(position).code);
        districtNames = toNameList(districts);
        return districtNames;
    }

    public void dismiss()
    {
        picker.dismiss();
    }

    public boolean isShowing()
    {
        return picker.isShowing();
    }

    /**
     * Resets all three columns to position 0, loading cities of the first province and districts
     * of its first city. With no provinces, code stays 0 and cities keeps its previous contents;
     * with no cities, districts keeps its previous contents.
     */
    public void refreshSelection()
    {
        int code = 0;
        if(!ListUtils.isNullOrEmpty(provinces))
        {
            code = provinces.get(0).code;
            cities = CityUtil.getChildren(code);
        }

        cityNames = toNameList(cities);

        if(!ListUtils.isNullOrEmpty(cities)){
            districts = CityUtil.getSubDivisions(code, cities.get(0).code);
        }

        districtNames = toNameList(districts);

        picker.setFirstItems(provinceNames, 0);
        picker.setSecondItems(cityNames,0);
        picker.setThirdItems(districtNames,0);
    }

    /**
     * Each level is searched linearly for its code; a code not found falls back to position 0 and
     * the lower levels are loaded for that entry. An unknown princeCode, for example, shows the
     * first province and searches cityCode among its cities.
     */
    public void setSelectedPosition(int princeCode, int cityCode, int districtCode)
    {
        if(ListUtils.isNullOrEmpty(provinces)) return;
        int princePos = 0;
        for(int i = 0; i < provinces.size(); ++i)
        {
            if(princeCode == provinces.get(i).code)
            {
                princePos = i;
                break;
            }
        }
        picker.setFirstItems(provinceNames, princePos);

        // Cities are loaded for the province shown at princePos.
        cities = CityUtil.getChildren(provinces.get(princePos).code);
        cityNames = toNameList(cities);

        int cityPos = 0;
        for(int i = 0; i < cities.size(); ++i)
        {
            if(cityCode == cities.get(i).code)
            {
                cityPos = i;
                break;
            }
        }
        picker.setSecondItems(cityNames, cityPos);

        districts = ListUtils.isNullOrEmpty(cities) ? null
                : CityUtil.getSubDivisions(provinces.get(princePos).code, cities.get(cityPos).code);
        // When the shown city has no districts, the district column is emptied.
        if(ListUtils.isNullOrEmpty(districts)) {
            districtNames = new ArrayList();
            picker.setThirdItems(districtNames, 0);
            return;
        }
        districtNames = toNameList(districts);
        int districtPos = 0;
        for(int i = 0; i < districts.size(); ++i)
        {
            if(districtCode == districts.get(i).code)
            {
                districtPos = i;
                break;
            }
        }
        picker.setThirdItems(districtNames,districtPos);

    }
    public  void show(){
        picker.show();
    }
}
