/*
 * Renders a local PDF whose path and title come from the fragment arguments, using the PDFView
 * configured in initView. Page changes update a page-out-of-total label. A load failure for the
 * whole document is reported by posting a DocErrorEvent on EventBus, which the hosting activity
 * handles. The back image calls hideAndFinish.
 */
package com.galdalix.expert.others.doc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.base.base.BaseViewModel;
import com.common.base.event.DocErrorEvent;
import com.common.base.util.TextViewUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.galdalix.expert.others.R;
import com.galdalix.expert.others.databinding.OthersFragmentPdfBinding;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

public class PdfFragment extends BaseBindingFragment<OthersFragmentPdfBinding, BaseViewModel> implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, OnErrorListener, View.OnClickListener {

    /**
     * Bundle keys shared by newInstance and initView.
     */
    private static String titleArgKey = "ARGUMENT_TITLE";
    private static String pathArgKey = "ARGUMENT_PATH";

    private String path;
    private String title;

    /**
     * Passing the values through arguments means they survive when the system re-creates the
     * fragment, which constructor parameters would not.
     */
    public static PdfFragment newInstance(String title, String path) {
        PdfFragment fragment = new PdfFragment();
        Bundle args = new Bundle();
        args.putString(pathArgKey, path);
        args.putString(titleArgKey, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.others_fragment_pdf;
    }


    @Override
    protected void onViewBound() {

    }

    /**************************************
     **************************************
     *************Life Cycle***************
     **************************[Life Cycle]**
     */


    @Override
    protected void initView() {
        // Requires creation through newInstance; otherwise getArguments returns null.
        path = getArguments().getString(pathArgKey);
        title = getArguments().getString(titleArgKey);

        // An empty path shows a toast and leaves the fragment unloaded, with no title and no back
        // listener set.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showNonNullToast(getContext(), getString(R.string.others_date_exception));
            return;
        }
        TextViewUtils.setTextOrEmptyValue(binding.tvTitle, title);
        binding.ivBack.setOnClickListener(this);
        File file = new File(path);
        // Opens at page 0 with 10 spacing between pages, annotation rendering on and a scroll
        // handle. This fragment receives the page change, load, page error and error callbacks.
        binding.pdf.fromFile(file)
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getContext()))
                .spacing(10)
                .onPageError(this)
                .onError(this)
                .load();
    }

    /**
     * Errors on single pages are ignored; only whole-document errors in onError reach the
     * activity.
     */
    @Override
    public void onPageError(int page, Throwable t) {

    }

    /**************************************
     **************************************
     *****************Click****************
     **************************[Click]**
     */

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            hideAndFinish();
        }
    }

    /**************************************
     **************************************
     *****************Event****************
     **************************[Event]**
     */


    @Override
    public void onError(Throwable t) {
        // The activity's subscriber removes this fragment and shows this message.
        EventBus.getDefault().post(new DocErrorEvent(getString(R.string.others_load_pdf_failure)));
    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based, so the first page of a 12-page file is shown as （1/12）.
        TextViewUtils.setTextOrEmptyValue(binding.tvPage, String.format("（%s/%s）", page + 1, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
    }
}
