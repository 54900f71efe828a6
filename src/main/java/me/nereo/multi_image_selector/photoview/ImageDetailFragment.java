/*
 * Shows a single image, taken either from a network URL or from a resource id given as decimal
 * text, and offers to save it to the device's default image folder. Saving first needs storage
 * permission, then runs on a background thread and reports back on the UI thread. When the source
 * is "IM", the loaded bitmap is passed to the presenter. QR results delivered through G enable an
 * analyse button and a scan row in the long-press dialog. A single http result goes straight back
 * to the host activity. Any other result is sent to a results activity, and what that activity
 * returns is forwarded back to the host.
 */
package me.nereo.multi_image_selector.photoview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.base.util.ImageLoader;
import com.common.base.util.TextFormatUtils;
import com.common.base.view.widget.alert.ListPopup;
import com.galbetra.android.lib.util.ImageUtils;
import com.galbetra.android.lib.util.ThreadPool;
import com.galbetra.android.lib.util.ToastUtils;
import com.gavin.permission.PermissionCallback;
import com.gavin.permission.PermissionHelper;
import com.google.zxing.Result;
import com.mylhyl.zxing.scanner.analyse_qrcode.a_2;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MoreAnalyseQRCodeResultActivity;
import me.nereo.multi_image_selector.R;

public class ImageDetailFragment extends Fragment implements a_2.a_3, ListPopup.OnItemSelectedListener {
    private String imageUrl;
    private ImageView imageView;
    private FrameLayout analyseLayout;
    private FrameLayout downloadLayout;
    /**
     * Stays null until G delivers results; both the analyse button and the long-press dialog read
     * it.
     */
    private Result[] qrCodeResults;
    private String fromSource;
    private boolean isNet;
    /**
     * Created in onCreate with the activity and this fragment as its callback.
     */
    private a_2 presenter;
    //src，用于跳转到更多二维码列表页面时，需要返回onActivityResult
    private int requestCode = 103;
    //0 未开始 1 进行中 2 已结束
    private int saveState = 0;
    //0 未开始 1 进行中 2 已结束,点击保存到相册的 mBtnSave
    private int dialogSaveState = 0;

    /**
     * Bundle keys "url", "from" and "isNet" are read back in onCreate, so the values survive
     * fragment recreation.
     */
    public static ImageDetailFragment newInstance(String imageUrl, String from, boolean isNet) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putString("from", from);
        args.putBoolean("isNet", isNet);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new a_2(getActivity(), this);
        // Without arguments the url is null, the source is "" and the image counts as a local
        // resource.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        fromSource = getArguments() != null ? getArguments().getString("from") : "";
        isNet = getArguments() != null ? getArguments().getBoolean("isNet") : false;

        if (savedInstanceState != null) {
            savedInstanceState.remove("Android:support:fragments");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        downloadLayout = v.findViewById(R.id.image_download);
        analyseLayout = v.findViewById(R.id.image_analyse_qr_Code);
        imageView = (ImageView) v.findViewById(R.id.image);


        // For a local image the url string must be a decimal resource id; parseInt throws
        // otherwise.
        if (!isNet) {
            if (imageUrl != null) {
                ImageLoader.loadResource(getContext(), Integer.parseInt(imageUrl), imageView);
            }
        } else {
            ImageLoader.loadSafely(getContext(), imageUrl, imageView);
        }

        // Only the "IM" source loads a bitmap for the presenter and enables the long-press dialog.
        if ("IM".equals(fromSource)) {
            ImageLoader.loadBitmap(getContext(), imageUrl, new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        presenter.a(resource);
                    }
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showSaveDialog();
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }

        //申请权限，下载图片
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permission is requested on every tap; only onGranted adds behaviour beyond the
                // base callback.
                PermissionHelper.requestStoragePermission(getActivity(), new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (!isNet) {
                            // Local images are decoded on the UI thread; if decoding yields null,
                            // an error toast appears and saveState is left as it was.
                            Bitmap res = imageUrl != null ? BitmapFactory.decodeResource(getResources(), Integer.parseInt(imageUrl)) : null;
                            if (res != null) saveBitmap(res); else ToastUtils.showMessage("图片保存出错了");
                            return;
                        }
                        // Network images are fetched again as a bitmap before saving.
                        ImageLoader.loadBitmap(getContext(), imageUrl, new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                saveBitmap(bitmap);
                            }
                        });
                    }

                    @Override
                    public void onDenied(Activity activity) {
                        super.onDenied(activity);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
            }
        });

        //扫码的逻辑
        analyseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing while no results have arrived.
                handleQrResults(qrCodeResults);
            }
        });

        return v;
    }

    /**
     * Guard for the download button: 0 starts a background save and moves to 1, 1 only shows a
     * toast, and 2 reports that the image is already saved. A failed save returns to 0 so the user
     * can retry.
     */
    private void saveBitmap(final Bitmap bitmap) {
        if (saveState == 0) {
            saveState = 1;
            ToastUtils.showMessage("图片正在保存中，请稍后");
            ThreadPool.execute(() -> saveBitmapAsync(bitmap));
        } else if (saveState == 1) {
            ToastUtils.showMessage("图片正在保存中，请稍后");
        } else if (saveState == 2) {
            ToastUtils.showMessage("图片已保存");
        }
    }

    /**
     * Runs on a ThreadPool thread. If the fragment is detached, it returns without resetting
     * saveState, which stays at 1.
     */
    private void saveBitmapAsync(Bitmap bm) {
        Activity activity = getActivity();
        if (activity == null) return;
        String savePath = ImageUtils.savePngToDefaultDir(bm, activity);
        activity.runOnUiThread(() -> showSaveResult(savePath));
    }

    /**
     * A null or empty path counts as a failure.
     */
    private void showSaveResult(String savePath) {
        if (TextUtils.isEmpty(savePath)) {
            ToastUtils.showMessage("图片保存出错了");
            saveState = 0;
        } else {
            ToastUtils.showMessage("图片已经保存至" + savePath);
            saveState = 2;
        }
    }

    /**
     * Opens a dialog anchored at the bottom of the screen and as wide as the display. The scan row
     * is shown only when results already exist at the moment the dialog opens.
     */
    private void showSaveDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_image_detail_dialog_layout, null);
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view).create();
        LinearLayout sCanQRCode = (LinearLayout) view.findViewById(R.id.lly_analyse_qr_code);
        if (qrCodeResults != null && qrCodeResults.length > 0) {
            sCanQRCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleQrResults(qrCodeResults);
                }
            });
        } else {
            sCanQRCode.setVisibility(View.GONE);
        }
        LinearLayout mBtnSave = (LinearLayout) view.findViewById(R.id.lly_download_img);
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog keeps its own dialogSaveState apart from saveState, so an image saved
                // with the download button (saveState 2) can still be saved once from here.
                ImageLoader.loadBitmap(getContext(), imageUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (dialogSaveState == 0) {
                            dialogSaveState = 1;
                            ToastUtils.showMessage("图片正在保存中，请稍后");
                            ThreadPool.execute(() -> saveBitmapAsync(resource, dialog));
                        } else if (dialogSaveState == 1) {
                            ToastUtils.showMessage("图片正在保存中，请稍后");
                        } else if (dialogSaveState == 2) {
                            ToastUtils.showMessage("图片已保存");
                        }
                    }

                    // Same flow as the outer saveBitmapAsync, but it carries the dialog so the
                    // dialog can be dismissed after the result.
                    private void saveBitmapAsync(Bitmap bm, Dialog dialog) {
                        Activity activity = ImageDetailFragment.this.getActivity();
                        if (activity == null) return;
                        String savePath = ImageUtils.savePngToDefaultDir(bm, activity);
                        activity.runOnUiThread(() -> showSaveResult(savePath, dialog));
                    }

                    private void showSaveResult(String savePath, Dialog dialog) {
                        if (TextUtils.isEmpty(savePath)) {
                            ToastUtils.showMessage("图片保存出错了");
                            dialogSaveState = 0;
                        } else {
                            ToastUtils.showMessage("图片已经保存至" + savePath);
                            dialogSaveState = 2;
                        }
                        // Dismissing is skipped once the host activity is gone or finishing.
                        if (ImageDetailFragment.this.getActivity() == null || ImageDetailFragment.this.getActivity().isFinishing()) return;
                        // Dismisses only a dialog that is still showing.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        TextView sCancel = (TextView) view.findViewById(R.id.tv_cancel);
        sCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog only after the bitmap load completes, not at the moment
                // of the tap.
                ImageLoader.loadBitmap(getContext(), imageUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // The window is adjusted after show(); its width is then set to the display width so the
        // dialog spans the screen.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setBackgroundDrawable(null);
        // Needs the fragment to be attached, because getActivity() is dereferenced.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }


    /**
     * Returns the chosen text under "QRCode_URL" with RESULT_OK and finishes the host.
     */
    @Override
    public void onItemSelected(String result) {
        Intent intent = new Intent();
        intent.putExtra("QRCode_URL", result);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public int U() {
        return 0;
    }

    /**
     * Stores the array and reveals the analyse button when it is not empty; an empty array never
     * hides it. Needs onCreateView to have run so that analyseLayout exists.
     */
    @Override
    public void G(Result[] qrCodeResults) {
        this.qrCodeResults = qrCodeResults;
        if (qrCodeResults.length > 0) {
            analyseLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors leave the stored results and the analyse button unchanged.
     */
    @Override
    public void O(String error) {

    }

    /**
     * Null or empty input does nothing. A single non-empty result is either returned to the host
     * or opened in the results activity, and several results always go to that activity.
     */
    public void handleQrResults(Result[] qrCodeResults) {
        if (qrCodeResults == null) {
            return;
        } else if (qrCodeResults.length <= 0) {
            return;
        } else if (qrCodeResults.length == 1) {
            String result = qrCodeResults[0].getText();
            if (!TextFormatUtils.isEmptyOrNull(result)) {
                // replace removes every U+FEFF character in the text, not only the leading one.
                if (result.startsWith("\uFEFF")) {
                    result = result.replace("\uFEFF", "");
                }
                // The "http" prefix already matches https URLs, so any text starting with http is
                // returned directly as "QRCode_URL".
                if (result.startsWith("http") || result.startsWith("https")) {
                    Intent intent = new Intent();
                    intent.putExtra("QRCode_URL", result);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // Non-URL single text goes to the results activity under "result"; the reply
                    // is handled in onActivityResult.
                    Intent intent = new Intent(getActivity(), MoreAnalyseQRCodeResultActivity.class);
                    intent.putExtra("result", result);
                    startActivityForResult(intent, requestCode);
                }
            }
        } else {
            // For several results every text is collected as it is, with no empty check and no
            // U+FEFF removal.
            List<String> results = new ArrayList<>();
            for (Result qrCodeResult : qrCodeResults) {
                results.add(qrCodeResult.getText());
            }
            Intent intent = new Intent(getActivity(), MoreAnalyseQRCodeResultActivity.class);
            intent.putStringArrayListExtra("results", (ArrayList<String>) results);
            startActivityForResult(intent, requestCode);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A chosen result for this request is passed to the host as RESULT_OK, and then the host
        // finishes.
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null) return;
        // Passes the returned intent to the host unchanged, then finishes the host.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
