/*
 * Backs the personal-info screen by exposing profile and residence state as LiveData, while each
 * method sends one request through createModel() and subscribeResponse and posts what comes back.
 * Profile edits (nickname, avatar URL, background) post the new value and then call
 * refreshAccountInfo, which fetches the account again, stores it in UserInfoManager and posts it
 * to accountInfo. Residence data reaches liveAddress from two sources, the saved residence from
 * loadLiveAddress and a lookup by device location from startLocating, so the response that arrives
 * last wins. uploadAvatar only compresses the picked image, saves it locally and posts the saved
 * path; updateAvatar is the method that sends a URL to the server.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.viewmodel;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.common.base.base.base.BaseViewModel;
import com.common.base.init.AppSessionStore;
import com.common.base.model.AccountInfo;
import com.common.base.model.cases.LiveAddress;
import com.common.base.model.peopleCenter.AddressByCoordinate;
import com.common.base.model.peopleCenter.AddressStreet;
import com.common.base.model.peopleCenter.PersonalBaseInfo;
import com.common.base.rest.BaseSubscriber;
import com.common.base.util.upload.BitmapUtil;
import com.common.base.util.userInfo.UserInfoManager;
import com.galbetra.android.lib.util.ImageUtils;
import com.galbetra.android.lib.util.LocationUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.galdalix.expert.peoplecenter.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public class PersonalInfoViewModel extends BaseViewModel {

  public MutableLiveData<AccountInfo>                accountInfo      = new MutableLiveData<>();
  public MutableLiveData<String>                     avatarUrl        = new MutableLiveData<>();
  /**
   * 生成的头像文件路径
   */
  public MutableLiveData<String>                     avatarFilePath   = new MutableLiveData<>();
  public MutableLiveData<String>                     backgroundUrl    = new MutableLiveData<>();
  public MutableLiveData<String>                     nickName         = new MutableLiveData<>();
  /**
   * Null means there is no usable saved residence or no location. An empty LiveAddress means the
   * coordinate lookup returned nothing.
   */
  public MutableLiveData<LiveAddress>                liveAddress      = new MutableLiveData<>();
  /**
   * cityStreets and areaStreets are both filled from the getAreasByParent request and differ only
   * in which LiveData receives the list.
   */
  public MutableLiveData<List<AddressStreet>>        cityStreets      = new MutableLiveData<>();
  public MutableLiveData<List<AddressStreet>>        areaStreets      = new MutableLiveData<>();
  /**
   * Receives the raw server response from saveLiveAddress.
   */
  public MutableLiveData<Object>                     saveAddressResult= new MutableLiveData<>();

  /**
   * Posts the new nickname only after the server accepts it, then reloads the account so that
   * accountInfo matches.
   */
  public void updateNickName(String nickNameStr) {
    subscribeResponse(createModel().updateNickname(nickNameStr), new BaseSubscriber<Object>(PersonalInfoViewModel.this) {
      @Override
      public void onNext(Object o) {
        nickName.postValue(nickNameStr);
        refreshAccountInfo();
      }
    });
  }

  /**
   * just(1) starts the chain. The image is then decoded, compressed and saved as a JPEG on the io
   * scheduler, and the resulting path, or null for any exception in the chain, is handled on the
   * main thread.
   */
  public void uploadAvatar(String imagePath) {
    Observable
      .just(1)
      .observeOn(Schedulers.io())
      .map(integer -> loadScaledBitmap(imagePath, integer))
      .map(new Function<Bitmap, String>() {
        @Override
        public String apply(Bitmap bitmap) {
          // Any exception thrown here ends the chain in postAvatarUploadError, including one
          // caused by getExternalCacheDir returning null.
          return ImageUtils.saveJpeg(bitmap, "/dzj", AppSessionStore.getInstance().getContext().getExternalCacheDir().getAbsolutePath());
        }
      })
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(PersonalInfoViewModel.this::postAvatarFilePath, PersonalInfoViewModel.this::postAvatarUploadError);
  }

  private void postAvatarFilePath(String s) throws Throwable {
    avatarFilePath.postValue(s);
  }

  /**
   * Reports a failure as a null path rather than as an error, so observers read both outcomes from
   * the same LiveData.
   */
  private void postAvatarUploadError(Throwable throwable) throws Throwable {
    avatarFilePath.postValue(null);
  }

  /**
   * Decodes within bounds of 500 by 500, with a third limit of 300 * 1024 = 307200.
   */
  private static Bitmap loadScaledBitmap(String imagePath, Integer integer) throws Throwable {
    return BitmapUtil.decodeFileCompressed(imagePath, 500f, 500f, 300 * 1024d);
  }

  /**
   * Saves the fetched account in UserInfoManager before posting it, so code that reads the manager
   * and observers of accountInfo both get the fetched account.
   */
  public void refreshAccountInfo() {
    subscribeResponse(createModel().getCurrentAccount(), new BaseSubscriber<AccountInfo>(PersonalInfoViewModel.this, false) {
      @Override
      public void onNext(AccountInfo accountInfo1) {
        UserInfoManager.getInstance().saveAccountInfo(accountInfo1);
        accountInfo.postValue(accountInfo1);
      }
    });
  }

  public void loadAreaStreets(String regionCode) {
    subscribeResponse(createModel().getAreasByParent(regionCode), new BaseSubscriber<List<AddressStreet>>(PersonalInfoViewModel.this) {
      @Override
      public void onNext(List<AddressStreet> list) {
        areaStreets.postValue(list);
      }
    });
  }


  public void loadLiveAddress() {
    subscribeResponse(createModel().getCurrentResidence(), new BaseSubscriber<LiveAddress>(PersonalInfoViewModel.this) {
      @Override
      public void onNext(LiveAddress liveAddress1) {

        // A residence missing any of the province, city or area codes is posted as null, so
        // observers treat a partial saved address the same as no address.
        if (liveAddress1 == null || TextUtils.isEmpty(liveAddress1.provinceCode) || TextUtils.isEmpty(liveAddress1.cityCode) || TextUtils.isEmpty(liveAddress1.areaCode)) {
          liveAddress.postValue(null);
          return;
        }
        liveAddress.postValue(liveAddress1);
      }
    });
  }

  public void loadCityStreets(String regionCode) {
    subscribeResponse(createModel().getAreasByParent(regionCode), new BaseSubscriber<List<AddressStreet>>(PersonalInfoViewModel.this) {
      @Override
      public void onNext(List<AddressStreet> list) {
        cityStreets.postValue(list);
      }
    });
  }

  @SuppressLint("MissingPermission")
  public void startLocating() {
    // Reuses a cached fix and looks up its address directly. Otherwise the first fix received
    // stops the updates and triggers a single lookup.
    if (location != null) {
      requestAddressByLocation(location);
    } else {
      LocationUtils.requestLocationUpdates(2000L, 10L, new LocationUtils.LocationCallback() {
        @Override
        public void onLocationFound(Location location) {
          // Null fixes are ignored, and updates keep running until a real fix arrives.
          if (location == null) {
            return;
          }
          // Caches the fix before removing updates, so a later startLocating call reuses it
          // instead of requesting again.
          PersonalInfoViewModel.this.location = location;
          LocationUtils.removeLocationUpdates();
          requestAddressByLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onLocationChanged(Location location) {

          // Acts only when no fix is cached yet. Once onLocationFound or an earlier
          // onLocationChanged has stored one, further changes are dropped.
          if (PersonalInfoViewModel.this.location == null) {
            PersonalInfoViewModel.this.location = location;
            LocationUtils.removeLocationUpdates();
            requestAddressByLocation(location);
          }
        }
      });
    }
  }

  /**
   * The only way to remove updates before any fix has arrived; after a fix, the callbacks remove
   * them themselves.
   */
  public void stopLocating() {
    LocationUtils.removeLocationUpdates();
  }

  /**
   * The fix obtained by startLocating. It is kept for the life of the view model and never
   * cleared, so every later startLocating call looks up this same position.
   */
  private Location location;

  private void requestAddressByLocation(Location location) {
    if (location != null) {
      subscribeResponse(createModel().getAddressByCoordinate(location.getLatitude(), location.getLongitude()), new BaseSubscriber<AddressByCoordinate>(PersonalInfoViewModel.this) {
        @Override
        public void onNext(AddressByCoordinate addressByCoordinate) {
          // Copies every code and name field from the lookup response into a new LiveAddress. A
          // null response posts an empty LiveAddress rather than null.
          if (addressByCoordinate != null) {
            LiveAddress tempLiveAddress = new LiveAddress();
            tempLiveAddress.provinceCode = (addressByCoordinate.provinceCode);
            tempLiveAddress.cityCode = (addressByCoordinate.cityCode);
            tempLiveAddress.areaCode = (addressByCoordinate.areaCode);
            tempLiveAddress.streetCode = (addressByCoordinate.streetCode);
            tempLiveAddress.streetName = (addressByCoordinate.streetName);
            tempLiveAddress.committeeCode = (addressByCoordinate.committeeCode);
            tempLiveAddress.detailAddress = (addressByCoordinate.detailAddress);
            liveAddress.postValue(tempLiveAddress);
          } else {
            liveAddress.postValue(new LiveAddress());
          }
        }

        @Override
        public void onError(Throwable t) {
          super.onError(t);
        }
      });
    } else {
      liveAddress.postValue(null);
    }
  }

  /**
   * A null argument is ignored with no request. Otherwise the address is sent as a
   * LIVE_NOW_ADDRESS command, and an empty detail address is sent as null; for example,
   * detailAddress "" becomes null while the province, city, area, street and committee codes go
   * through as given.
   */
  public void saveLiveAddress(LiveAddress liveAddress) {
    if (liveAddress != null) {
      PersonalBaseInfo.UserAddressCommandBean addressCommand = new PersonalBaseInfo.UserAddressCommandBean();
      addressCommand.detailAddress = (TextUtils.isEmpty(liveAddress.detailAddress) ? null : liveAddress.detailAddress);
      addressCommand.provinceCode = (liveAddress.provinceCode);
      addressCommand.cityCode = (liveAddress.cityCode);
      addressCommand.areaCode = (liveAddress.areaCode);
      addressCommand.streetCode = (liveAddress.streetCode);
      addressCommand.committeeCode = (liveAddress.committeeCode);
      addressCommand.addressType = ("LIVE_NOW_ADDRESS");
      subscribeResponse(createModel().updateCurrentResidence(addressCommand), new BaseSubscriber<Object>(PersonalInfoViewModel.this, false) {
        @Override
        public void onNext(Object object) {
          saveAddressResult.postValue(object);
        }
      });
    }
  }

  /**
   * Null or empty URLs return before any request is made. On failure, the base subscriber handles
   * the error first and a failure toast is shown after it.
   */
  public void updateAvatar(String avatarUrlStr) {
    if (TextUtils.isEmpty(avatarUrlStr)) {
      return;
    }
    subscribeResponse(createModel().updateProfilePhoto(avatarUrlStr), new BaseSubscriber<Object>(PersonalInfoViewModel.this) {
      @Override
      public void onNext(Object o) {
        avatarUrl.postValue(avatarUrlStr);
        refreshAccountInfo();
      }

      @Override
      public void onError(Throwable t) {
        super.onError(t);
        ToastUtils.showToast(AppSessionStore.getInstance().getContext(), AppSessionStore.getInstance().getContext().getString(R.string.people_center_set_avatar_failure));
      }
    });
  }

  /**
   * Posts backgroundUrlStr only after the request succeeds, then refreshes the account.
   */
  public void updateBackground(String backgroundUrlStr) {
    subscribeResponse(createModel().updateName(backgroundUrlStr), new BaseSubscriber<Object>(PersonalInfoViewModel.this) {
      @Override
      public void onNext(Object o) {
        backgroundUrl.postValue(backgroundUrlStr);
        refreshAccountInfo();
      }
    });
  }
}
