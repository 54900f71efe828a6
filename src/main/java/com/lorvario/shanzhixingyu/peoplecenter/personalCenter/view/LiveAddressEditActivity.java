/*
 * Edits the user's residence address, one administrative level at a time, then saves it. The view
 * model loads the saved address, the street lists, the committee lists and the save result; each
 * arrives through an observer registered in observeViewModel and lands in the matching handler.
 * Every picker callback writes into the shared liveAddress. Each change ends in a refresh helper,
 * which re-evaluates whether Save is enabled. Picking a new district clears the street and
 * committee, and picking a new street clears the committee, so a lower level never outlives its
 * parent.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.event.ChangeAddressDetailEvent;
import com.common.base.event.CityEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.model.cases.LiveAddress;
import com.common.base.model.peopleCenter.AddressStreet;
import com.common.base.util.TextViewUtils;
import com.common.base.util.business.CityUtil;
import com.lorvario.shanzhixingyu.peoplecenter.personalCenter.util.AddressPicker;
import com.lorvario.shanzhixingyu.peoplecenter.personalCenter.viewmodel.PersonalInfoViewModel;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.galbetra.android.lib.util.LocationUtils;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.example.utils.CityPickerHelper;
import com.gavin.permission.PermissionCallback;
import com.gavin.permission.PermissionHelper;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterActivityLiveAddressEditBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.github.mzule.activityrouter.annotation.Router;

@Router("user/locationEdit")
public class LiveAddressEditActivity extends BaseBindingActivity<PeopleCenterActivityLiveAddressEditBinding, PersonalInfoViewModel> implements View.OnClickListener {

    /**
     * Starts as an empty object so that picker callbacks can write into it before any load
     * completes. onAddressLoaded replaces it wholesale.
     */
    private LiveAddress liveAddress = new LiveAddress();

    /**
     * True from a granted location request until the next onAddressLoaded call. While it is true,
     * refreshLocationUi shows the "locating" label.
     */
    private boolean locating = false;

    /**
     * Built in initCityPicker, which runs from initViews; showCityPicker depends on it being set.
     */
    private CityPickerHelper cityPicker;

    @Override
    protected boolean usesLightStatusBar() {
        return true;
    }

    @Override
    protected PeopleCenterActivityLiveAddressEditBinding createBinding() {
        return PeopleCenterActivityLiveAddressEditBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PersonalInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(PersonalInfoViewModel.class);
    }

    /**
     * Save is enabled only when the province, city and area codes are all non-null. Street,
     * committee and detail text never affect it. Every refresh helper calls this, so the button
     * follows each edit.
     */
    private void updateSaveEnabled() {
        boolean enabled = liveAddress != null && liveAddress.provinceCode != null &&
                liveAddress.cityCode != null && liveAddress.areaCode != null;
        titleBar.setWhiteRightClickEnable(enabled);
    }

    /**
     * 更新定位文字
     */
    private void refreshLocationUi() {
        // The permission is checked on every call instead of being cached, so a permission granted
        // later shows up at the next refresh.
        boolean hasPermission = PermissionHelper.hasPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
        binding.tvOpenLocationTips.setText(hasPermission ? R.string.people_center_opened_location_tips : R.string.people_center_close_location_tips);
        // The "locating" label wins over the permission state. Otherwise the label reads "get
        // location" when the permission is granted and "open location" when it is not.
        binding.tvToLocation.setText(locating ? R.string.people_center_localing : hasPermission ? R.string.people_center_get_location : R.string.people_center_open_location);
        binding.tvToLocation.setOnClickListener(this);
        binding.ivLocationArrow.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
    }

    private void initCityPicker() {
        cityPicker = new CityPickerHelper(getContext(), new CityPickerHelper.CityCallback() {
            @Override
            public void onCitySelected(CityEvent event) {
                if (event != null) {
                    // Codes are compared as strings because LiveAddress stores them that way. For
                    // example, a stored areaCode "110105" and a districtCode of 110105 match, so
                    // reselecting the same district keeps the street and committee.
                    if (!TextUtils.equals(liveAddress.provinceCode, Integer.toString(event.princeCityCode))
                            || !TextUtils.equals(liveAddress.cityCode, Integer.toString(event.cityCode))
                            || !TextUtils.equals(liveAddress.areaCode, Integer.toString(event.districtCode))) {
                        liveAddress.provinceCode = Integer.toString(event.princeCityCode);
                        liveAddress.cityCode = Integer.toString(event.cityCode);
                        liveAddress.areaCode = Integer.toString(event.districtCode);
                        // The street and committee belong to the old district, so both are dropped
                        // when any of the three codes changes.
                        liveAddress.streetCode = null;
                        liveAddress.streetName = null;
                        liveAddress.committeeCode = null;
                        liveAddress.committeeName = null;
                        // The combined name is built only when all three names are non-empty;
                        // otherwise the location text is set to an empty string.
                        String fullCity = "";
                        if (!TextUtils.isEmpty(event.princeCityName) && !TextUtils.isEmpty(event.cityName) && !TextUtils.isEmpty(event.districtName)) {
                            fullCity = event.princeCityName + " " + event.cityName + " " + event.districtName;
                        }
                        setLocationText(fullCity);
                        // Both views are refreshed after the clearing, so they show their empty
                        // value and Save is re-evaluated.
                        refreshStreetView();
                        refreshCommitteeView();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void initViews(Bundle bundle) {
        binding.rlDetail.setVisibility(View.VISIBLE);
        applyTitle(AppSessionStore.getInstance().getStringById(R.string.live_address_title_input_address));
        titleBar.setRightText(
                AppSessionStore.getInstance().getStringById(R.string.common_save),
                v -> saveAddress()
        );
        // Save stays disabled until an address with all three region codes is present.
        titleBar.setWhiteRightClickEnable(false);

        refreshLocationUi();
        initCityPicker();

        // The result comes back through the liveAddress LiveData into onAddressLoaded.
        viewModel.loadLiveAddress();

        binding.rlLocation.setOnClickListener(this);
        binding.rlStreet.setOnClickListener(this);
        binding.rlVillage.setOnClickListener(this);
    }

    private void saveAddress() {
        if (liveAddress != null) {
            // The detail text is read only at save time and trimmed; it is not copied into
            // liveAddress while the user types.
            liveAddress.detailAddress = binding.detailContent.getText().toString().trim();
            // The outcome arrives through saveAddressResult, which calls onSaveSuccess.
            viewModel.saveLiveAddress(liveAddress);
        } else {
            ToastUtils.showMessage(AppSessionStore.getInstance().getStringById(R.string.case_address_hint));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_location) {
            showCityPicker();
        } else if (i == R.id.rl_street) {
            // Streets can only be listed for a known district code. The list returns through
            // cityStreets to showStreetChooser.
            if (liveAddress != null && liveAddress.areaCode != null) {
                viewModel.loadCityStreets(liveAddress.areaCode);
            } else {
                ToastUtils.showMessage(AppSessionStore.getInstance().getStringById(R.string.case_address_hint));
            }
        } else if (i == R.id.rl_village) {
            // Committees need a chosen street. The list returns through areaStreets to
            // showCommitteeChooser.
            if (liveAddress != null && liveAddress.streetCode != null) {
                viewModel.loadAreaStreets(liveAddress.streetCode);
            } else {
                ToastUtils.showMessage(AppSessionStore.getInstance().getStringById(R.string.select_street_live_hint));
            }
        } else if (i == R.id.tv_to_location) {
            // The locating flag is set only when the permission is granted and the system location
            // service is on. The flag is cleared only in onAddressLoaded.
            PermissionHelper.requestLocation(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (LocationUtils.isLocationEnabled()) {
                        locating = true;
                        refreshLocationUi();
                        ((PersonalInfoViewModel) viewModel).startLocating();
                    } else {
                        ToastUtils.showMessage("请开启定位服务");
                    }
                }
            });
        }
    }

    private void refreshCommitteeView() {
        String contentText = null;
        // The name is shown only when both the code and the name are present; otherwise null goes
        // to setTextOrEmptyValue.
        if (liveAddress.committeeCode != null && liveAddress.committeeName != null) {
            contentText = liveAddress.committeeName;
        }
        TextViewUtils.setTextOrEmptyValue(binding.villageContent, contentText);
        updateSaveEnabled();
    }

    private void refreshStreetView() {
        String contentText = null;
        if (liveAddress.streetCode != null && liveAddress.streetName != null) {
            contentText = liveAddress.streetName;
        }
        TextViewUtils.setTextOrEmptyValue(binding.streetContent, contentText);
        updateSaveEnabled();
    }

    private void setLocationText(String text) {
        binding.locationContent.setText(text);
        updateSaveEnabled();
    }

    private void showCityPicker() {
        // The soft keyboard is hidden before the picker opens so it does not cover it.
        KeyboardUtils.hideSoftInput(binding.detailContent, getContext());
        cityPicker.show();
        // The picker is preselected only when an area code is known; otherwise it just refreshes
        // its selection.
        if (liveAddress != null && liveAddress.areaCode != null) {
            // Any code that is null or fails to parse stays 0. For example, "11", "1101" and "x"
            // become setSelectedPosition(11, 1101, 0).
            int p = 0, c = 0, d = 0;
            try {
                p = Integer.parseInt(liveAddress.provinceCode);
            } catch (Exception ignored) {
            }
            try {
                c = Integer.parseInt(liveAddress.cityCode);
            } catch (Exception ignored) {
            }
            try {
                d = Integer.parseInt(liveAddress.areaCode);
            } catch (Exception ignored) {
            }
            cityPicker.setSelectedPosition(p, c, d);
        } else {
            cityPicker.refreshSelection();
        }
    }

    public void onAddressLoaded(LiveAddress data) {
        // The flag is cleared before the null check, so the location label leaves its "locating"
        // state even when no data arrives.
        locating = false;
        refreshLocationUi();
        if (data == null) return;
        // The hierarchy is cascaded downward. For example, province null, city "4401" and area
        // "440106" become all null; province "44", city null and area "440106" lose only the area.
        // Either way Save stays disabled.
        if (data.provinceCode == null) {
            data.cityCode = null;
            data.areaCode = null;
        }
        if (data.cityCode == null) {
            data.areaCode = null;
        }
        // Replacing the object discards any edits made in the pickers before this delivery.
        liveAddress = data;
        // The location text is set only when all three codes are present; otherwise the previous
        // text is left as it is.
        if (data.provinceCode != null && data.cityCode != null && data.areaCode != null) {
            setLocationText(CityUtil.getFullAreaName(data.areaCode, " "));
        }
        refreshStreetView();
        refreshCommitteeView();
        // A null or empty detail address shows as an empty field.
        binding.detailContent.setText(!TextUtils.isEmpty(liveAddress.detailAddress) ? liveAddress.detailAddress : "");
    }

    public void showStreetChooser(List<AddressStreet> list) {
        if (ListUtils.isNullOrEmpty(list)) {
            ToastUtils.showMessage(AppSessionStore.getInstance().getStringById(R.string.street_live_empty_hint));
            return;
        }
        // The list is cast to ArrayList, so the LiveData must deliver an ArrayList.
        final AddressPicker picker = new AddressPicker(getContext(), (ArrayList<AddressStreet>) list, new AddressPicker.AddressSelectListener() {
            @Override
            public void onSelected(AddressStreet addressStreet) {
                if (addressStreet != null) {
                    liveAddress.streetCode = addressStreet.getCode();
                    liveAddress.streetName = addressStreet.getName();
                    refreshStreetView();
                    // A new street invalidates the committee chosen under the old one, so the
                    // committee is cleared after the street view refreshes.
                    liveAddress.committeeCode = null;
                    liveAddress.committeeName = null;
                    refreshCommitteeView();
                }
            }

            @Override
            public void onCancel() {

            }
        }, AppSessionStore.getInstance().getStringById(R.string.people_center_select_street));
        KeyboardUtils.hideSoftInput(binding.detailContent, getContext());
        picker.show();
        // The picker is preselected at the first non-null entry whose code equals the current
        // street code. With no match, the picker keeps its default item.
        int size = list.size();
        if (liveAddress.streetCode != null) {
            for (int i = 0; i < size; i++) {
                if (list.get(i) != null) {
                    if (Objects.equals(list.get(i).getCode(), liveAddress.streetCode)) {
                        picker.setCurrentItem(i);
                        return;
                    }
                }
            }
        }
    }

    public void showCommitteeChooser(List<AddressStreet> list) {
        if (ListUtils.isNullOrEmpty(list)) {
            ToastUtils.showMessage(AppSessionStore.getInstance().getStringById(R.string.village_live_empty_hint));
            return;
        }
        final AddressPicker picker = new AddressPicker(getContext(), (ArrayList<AddressStreet>) list, new AddressPicker.AddressSelectListener() {
            @Override
            public void onSelected(AddressStreet addressStreet) {
                if (addressStreet != null) {
                    liveAddress.committeeCode = addressStreet.getCode();
                    liveAddress.committeeName = addressStreet.getName();
                    refreshCommitteeView();
                }
            }

            @Override
            public void onCancel() {

            }
        }, AppSessionStore.getInstance().getStringById(R.string.people_center_select_country));

        KeyboardUtils.hideSoftInput(binding.detailContent, getContext());
        picker.show();
        // This works the same as the street chooser, matching the current committee code with
        // TextUtils.equals.
        int size = list.size();
        if (liveAddress.committeeCode != null) {
            for (int i = 0; i < size; i++) {
                if (list.get(i) != null) {
                    if (TextUtils.equals(list.get(i).getCode(), liveAddress.committeeCode)) {
                        picker.setCurrentItem(i);
                        return;
                    }
                }
            }
        }
    }

    public void onSaveSuccess(Object obj) {
        // The event is posted before finishing so that screens listening on EventBus learn the
        // address changed.
        EventBus.getDefault().post(new ChangeAddressDetailEvent());
        finish();
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        ((PersonalInfoViewModel) viewModel).liveAddress.observe(this, this::onAddressLoaded);
        ((PersonalInfoViewModel) viewModel).cityStreets.observe(this, this::showStreetChooser);
        ((PersonalInfoViewModel) viewModel).areaStreets.observe(this, this::showCommitteeChooser);
        ((PersonalInfoViewModel) viewModel).saveAddressResult.observe(this, this::onSaveSuccess);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopLocating is called only while the coarse-location permission is still held.
        if (PermissionHelper.hasPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"})) {
            viewModel.stopLocating();
        }
    }
}
