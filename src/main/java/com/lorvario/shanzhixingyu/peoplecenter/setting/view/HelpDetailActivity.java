/*
 * Shows one help question and its reply thread, taking the question id from the "id" intent extra
 * and loading the question through HelpAndFeedBackViewModel. Results arrive through three LiveData
 * observed in observeViewModel: the detail fills a header view and the reply list, a new reply is
 * appended, and a close returns the id to the caller and finishes the activity. Replies are
 * written in a bottom popup with an image picker that is built only when first needed, and picked
 * images reach it through onActivityResult. The adapter is given the replies list once, so every
 * change is made on that list and followed by notifyDataSetChanged.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.model.peopleCenter.HelpDetail;
import com.common.base.model.peopleCenter.HelpReplyBody;
import com.common.base.util.ClickThrottle;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.TextViewUtils;
import com.common.base.view.base.recyclerview.RecyclerViewHelper;
import com.common.base.view.widget.EditTextWithLimit;
import com.common.base.view.widget.SelectImageView;
import com.common.base.view.widget.alert.AlertCallback;
import com.common.base.view.widget.alert.AlertDialogs;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter.HelpDetailReplyAdapter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter.ImageGroupUtil;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.HelpAndFeedBackViewModel;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.DateUtil;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.gavin.com.smartpopupwindow.SmartPopupWindow;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterActivityHelpDetailBinding;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.ImageSelectHelper;

import com.github.mzule.activityrouter.annotation.Router;

/**
 * 帮助详情（问题详情，问题答复）
 **/
@Router("user/help/detail")
public class HelpDetailActivity extends BaseBindingActivity<PeopleCenterActivityHelpDetailBinding, HelpAndFeedBackViewModel> implements View.OnClickListener {

  /**
   * Key of the result-intent extra under which onQuestionClosed returns the closed question's id.
   */
  public static final String RESULT_CLOSE_HELP_ID = "RESULT_CLOSE_HELP_ID";
  private SmartPopupWindow  replyPopup;
  private HeaderViews headerViews;
  private ImageSelectHelper imageSelector;
  private HelpDetailReplyAdapter replyAdapter;
  /**
   * The same list instance the adapter was built with; showQuestionDetail and onReplyAdded append
   * to it and then notify the adapter.
   */
  private List<HelpDetail.Reply> replies = new ArrayList<>();
  private String      questionId;

  @Override
  protected PeopleCenterActivityHelpDetailBinding createBinding() {
    return PeopleCenterActivityHelpDetailBinding.inflate(getLayoutInflater());
  }

  @Override
  protected HelpAndFeedBackViewModel createViewModel() {
    return new ViewModelProvider(this).get(HelpAndFeedBackViewModel.class);
  }

  /**
   * Needs imageSelector, which initViews creates, because the picker is attached to it here with
   * the value 4. The close button dismisses the popup, and submit reads the image view and text
   * field captured in this method.
   */
  private void initReplyPopup() {
    View contentView = getLayoutInflater().inflate(R.layout.people_center_popup_help_reply, null);
    replyPopup = SmartPopupWindow.Builder.build(this, contentView)
      .setAlpha(0.3f)
      .setAnimationStyle(R.style.common_PopupWindowAnimation)
      .setSize(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
      .createPopupWindow();

    SelectImageView siv = contentView.findViewById(R.id.siv);
    EditTextWithLimit et = contentView.findViewById(R.id.et);
    imageSelector.attach(HelpDetailActivity.this, siv, 4);
    contentView.findViewById(R.id.iv_close_reply).setOnClickListener(view -> dismissReplyPopup(view));
    contentView.findViewById(R.id.tv_submit).setOnClickListener(view -> submitReply(siv, et, view));
  }

  private void dismissReplyPopup(View view) {
    replyPopup.dismiss();
  }

  private void submitReply(SelectImageView selectImageView, EditTextWithLimit editTextWithLimit, View view) {
    // Ignores a tap that ClickThrottle reports as too fast, and returns without a message while
    // any selected image is still uploading.
    if (ClickThrottle.isFastClick()) {
      return;
    }
    if (!selectImageView.isAllUploaded()) {
      return;
    }

    // Trims the text before checking it, so a reply of only spaces with no images shows the toast.
    // Either text alone or images alone is enough to submit.
    if (TextUtils.isEmpty(editTextWithLimit.getText().toString().trim()) && selectImageView.getList().size() <= 0) {
      ToastUtils.showNonNullToast(getContext(), getString(R.string.people_center_please_input_reply_content_or_select_image));
    } else {
      String content = editTextWithLimit.getText().toString().trim();
      List<String> imageList = selectImageView.getList();
      HelpReplyBody replyBody = new HelpReplyBody();
      replyBody.setAttachments(imageList);
      replyBody.setParentCode(questionId);
      replyBody.setContent(content);
      // Sends questionId as the parent code, along with the fixed ANDROID client type and QUESTION
      // type. The server's answer returns through replyResult to onReplyAdded.
      replyBody.setClientType("ANDROID");
      replyBody.setClientVersion(AppUtil.getVersionName(getContext()) + "");
      replyBody.setType("QUESTION");
      viewModel.replyHelp(replyBody);
    }
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    applyTitle(getString(R.string.question_detail));
    binding.llQuestionResolved.setOnClickListener(this);
    binding.llSupplementaryQuestion.setOnClickListener(this);
    this.questionId = getIntent().getStringExtra("id");
    if (questionId == null) {
      ToastUtils.showNonNullToast(getContext(), getString(R.string.people_center_exception_id_is_null));
    }
    // Created here because initReplyPopup attaches the picker to it and onActivityResult forwards
    // results to it.
    imageSelector = new ImageSelectHelper();

    replyAdapter = new HelpDetailReplyAdapter(getContext(), replies);
    RecyclerViewHelper.create().setupLinearVertical(getContext(), binding.rv, replyAdapter);
    View headerView = getLayoutInflater().inflate(R.layout.people_center_header_activity_help_detail, null);
    // The header is added before the detail loads; HeaderViews keeps its child views so that
    // showQuestionDetail can fill them once the data arrives.
    replyAdapter.addHeaderView(headerView);
    headerViews = new HeaderViews(headerView);
    viewModel.loadHelpDetail(questionId);
  }

  void confirmCloseQuestion() {
    // Does nothing when no id was supplied. Cancel closes the dialog with no action, and confirm
    // asks the view model to close the question, whose result reaches onQuestionClosed.
    if (questionId != null) {
      AlertDialogs.showTwoButtonDialog(getContext(), getString(R.string.people_center_close_question_hint), getString(R.string.common_cancel), new AlertCallback() {
        @Override
        protected void onRun(Object... args) {
        }
      }, getString(R.string.common_confirm), new AlertCallback() {
        @Override
        protected void onRun(Object... args) {
          viewModel.closeHelp(questionId);
        }
      });
    }
  }

  void showReplyPopup() {
    // The popup is built on first use and rebuilt after onReplyAdded clears it, so each new reply
    // gets a newly inflated input view.
    if (replyPopup == null) {
      initReplyPopup();
    }
    replyPopup.showAtLocation(this.<View>findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
  }

  @Override
  protected boolean usesLightStatusBar() {
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than RESULT_OK is dropped; the rest go to the image selector so it can
    // handle image-picker results.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (imageSelector != null) {
      imageSelector.onActivityResult(requestCode, data);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.ll_question_resolved) {
      confirmCloseQuestion();
    } else if (v.getId() == R.id.ll_supplementary_question) {
      showReplyPopup();
    }
  }

  public void showQuestionDetail(HelpDetail helpDetail) {
    if (helpDetail == null) {
      return;
    }
    //已关闭
    if ("CLOSED".equals(helpDetail.getIssueStatus())) {
      headerViews.typeView.setVisibility(View.VISIBLE);
      binding.rlReply.setVisibility(View.GONE);
    } else {
      headerViews.typeView.setVisibility(View.GONE);
      binding.rlReply.setVisibility(View.VISIBLE);
    }
    // Converts the creation time from dateTimeFormat to dateTimeMinuteFormat for display.
    TextViewUtils.setTextOrEmptyValue(headerViews.dateView, DateUtil.convertDateFormat(helpDetail.getCreatedTime(), DateUtil.dateTimeFormat, DateUtil.dateTimeMinuteFormat));
    TextViewUtils.setTextOrEmptyValue(headerViews.titleView, "         " + TextFormatUtils.safeString(helpDetail.getTitle()));

    // The content block is hidden only when both the text and the attachments are empty.
    if (TextUtils.isEmpty(helpDetail.getContent()) && ListUtils.isNullOrEmpty(helpDetail.getAttachments())) {
      headerViews.contentLayout.setVisibility(View.GONE);
    } else {
      headerViews.contentLayout.setVisibility(View.VISIBLE);
      TextViewUtils.setTextOrEmptyValue(headerViews.contentView, helpDetail.getContent());
      showAttachments(helpDetail.getAttachments());
    }

    if (helpDetail.getResponses() != null) {
      // Appends the replies to the existing list rather than replacing it.
      replies.addAll(helpDetail.getResponses());
      replyAdapter.notifyDataSetChanged();
    }
  }

  private void showAttachments(List<String> imageUrls) {
    if (ListUtils.isNullOrEmpty(imageUrls)) {
      return;
    }
    // Copies the URLs into a raw ArrayList for ImageGroupHelper.
    ArrayList attachments = new ArrayList<>(imageUrls);
    new ImageGroupUtil.ImageGroupHelper().showImages(getContext(), headerViews.imageGroupLayout, attachments);
  }

  public void onReplyAdded(HelpDetail.Reply reply) {
    if (replyPopup != null) {
      // Dismisses the popup and drops it, so the next showReplyPopup call builds a new one.
      replyPopup.dismiss();
      replyPopup = null;
    }
    replies.add(reply);
    replyAdapter.notifyDataSetChanged();
    //回复后自动滑动到底部
    binding.rv.scrollToPosition(replyAdapter.getItemCount() - 1);
  }

  public void onQuestionClosed(Object object) {
    ToastUtils.showNonNullToast(getContext(), getString(R.string.people_center_question_closed));
    // Reuses the launching intent as the result data, adding the closed id under
    // RESULT_CLOSE_HELP_ID before returning RESULT_OK.
    Intent data = getIntent();
    data.putExtra(RESULT_CLOSE_HELP_ID, questionId);
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  @Override
  protected void observeViewModel() {
    // Wires each view-model result to its handler, scoped to this activity's lifecycle.
    viewModel.helpDetail.observe(this, this::showQuestionDetail);
    viewModel.replyResult.observe(this, this::onReplyAdded);
    viewModel.closeResult.observe(this, this::onQuestionClosed);
  }

  /**
   * Looks up the header's child views once, at construction, so later updates don't search the
   * view tree again.
   */
  static class HeaderViews {
    TextView typeView, titleView, dateView;
    LinearLayout contentLayout;
    TextView contentView;
    LinearLayout imageGroupLayout;

    public HeaderViews(View view) {
      this.typeView = view.findViewById(R.id.tv_type);
      this.titleView = view.findViewById(R.id.tv_title);
      this.dateView = view.findViewById(R.id.tv_date);
      this.contentLayout = view.findViewById(R.id.ll_content);
      this.contentView = view.findViewById(R.id.tv_content);
      this.imageGroupLayout = view.findViewById(R.id.ll_image_group);
    }
  }
}
