/*
 * Implements each Navigator screen opener with one pattern: look the screen's route path up in
 * Router's route file, and if that yields a non-empty link hand it to DeepLinkRouter and stop;
 * otherwise resolve the same path through Router and start the resulting activity. In the override
 * branch the method's arguments and any request code are not passed on, so the link opens with no
 * extras. In the fallback branch arguments become intent extras under fixed keys that the
 * receiving screen must read by the same names, and methods given a request code start for a
 * result.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.common.base.base.util.DeepLinkRouter;

import java.util.HashMap;

public final class RouterNavigator implements Navigator {

    @Override
    public void openSearchChat(Context context, String type, String groupShareData, String contentType) {
        String link = Router.getCachedRoute("search/chat");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Intent intent = Router.resolveIntent(context, "search/chat");
        // type, groupShareData and contentType are forwarded as string extras under their own
        // names, but only in the fallback branch.
        intent.putExtra("type", type);
        intent.putExtra("groupShareData", groupShareData);
        intent.putExtra("contentType", contentType);
        context.startActivity(intent);
    }

    @Override
    public void openRealNameResult(Context context) {
        // With no arguments to forward, the fallback uses Router.open directly instead of building
        // an intent.
        String link = Router.getCachedRoute("certify/realNameResult");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "certify/realNameResult");
    }

    @Override
    public void openAvatar(Context context, String userId) {
        String link = Router.getCachedRoute("personalCenter/avatar");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Intent intent = Router.resolveIntent(context, "personalCenter/avatar");
        // The user ID travels only in the fallback intent; an override link opens without it.
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void openNameEdit(Activity context, String changeType, int requestCode) {
        String link = Router.getCachedRoute("personalCenter/nameEdit");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Intent intent = Router.resolveIntent(context, "personalCenter/nameEdit");
        intent.putExtra("changeType", changeType);
        // The result comes back to this Activity's onActivityResult under requestCode; the
        // override branch does not pass requestCode along.
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openScan(Activity context, boolean isReturn, int laserLineMode, int requestCode) {
        String link = Router.getCachedRoute("zxingScan");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Intent intent = Router.resolveIntent(context, "zxingScan");
        // Extra keys differ from parameter names: isReturn goes under return_scanner_result and
        // laserLineMode under laser_line_mode, both as primitives.
        intent.putExtra("return_scanner_result", isReturn);
        intent.putExtra("laser_line_mode", laserLineMode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openGlobalSearch(Context context, String searchType) {
        String link = Router.getCachedRoute("search/global");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Intent intent = Router.resolveIntent(context, "search/global");
        // A null searchType is still stored, so the key is present in the extras with a null
        // value.
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }

    @Override
    public void openSearchQuestion(Context context) {
        // Path-only screen: neither branch attaches any data.
        String link = Router.getCachedRoute("personalCenter/searchQuestion");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "personalCenter/searchQuestion");
    }

    @Override
    public void openServerAmount(Activity context, int businessType, String serverMode, String mode, String freeAskTimes, int requestCode) {
        String link = Router.getCachedRoute("internetHospital/server/amount");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Intent intent = Router.resolveIntent(context, "internetHospital/server/amount");
        // Keys are renamed here: businessType becomes serverType, serverMode becomes serverName,
        // mode becomes value, and freeAskTimes becomes priceSuggest; the receiving screen sees
        // only these keys.
        intent.putExtra("serverType", businessType);
        intent.putExtra("serverName", serverMode);
        intent.putExtra("value", mode);
        intent.putExtra("priceSuggest", freeAskTimes);

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openWriteQuestion(Context context) {
        String link = Router.getCachedRoute("personalCenter/writeQuestion");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "personalCenter/writeQuestion");
    }

    @Override
    public void openServiceSelected(Context context) {
        // Opens the internetHospital/serviceSelected route with no extras, unless an override link
        // replaces it.
        String link = Router.getCachedRoute("internetHospital/serviceSelected");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "internetHospital/serviceSelected");
    }

    @Override
    public void openForm(Context context, String personnelType, HashMap<Integer, Boolean> questionList) {
        String link = Router.getCachedRoute("internetHospital/form");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }

        Intent intent = Router.resolveIntent(context, "internetHospital/form");
        intent.putExtra("personnelType", personnelType);
        // The map is stored under serverList, not questionList; as a HashMap it goes through the
        // Serializable overload of putExtra and must be read back with getSerializableExtra.
        intent.putExtra("serverList", questionList);
        context.startActivity(intent);
    }

    @Override
    public void openDoctorCertify(Context context) {
        // Override lookups are exact string matches, so certify/doctor and the longer
        // certify/doctor/info used by openDoctorInfo are separate keys.
        String link = Router.getCachedRoute("certify/doctor");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "certify/doctor");
    }

    @Override
    public void openWriteFeedback(Context context) {
        // The path has no module prefix, and the override lookup uses that exact string as its
        // key.
        String link = Router.getCachedRoute("writeFeedback");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "writeFeedback");
    }

    @Override
    public void openHealthInquiry(Activity context, int requestCode) {
        String link = Router.getCachedRoute("internetHospital/server/healthInquiry");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Intent intent = Router.resolveIntent(context, "internetHospital/server/healthInquiry");
        // Only a request code accompanies this screen; no extras are added before starting it for
        // a result from the Activity.
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openHospitalService(Context context) {
        // Opens internetHospital/service with no extras, or the override link when the route file
        // maps that path.
        String link = Router.getCachedRoute("internetHospital/service");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "internetHospital/service");
    }

    @Override
    public void openDoctorInfo(Context context) {
        String link = Router.getCachedRoute("certify/doctor/info");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        // Plain open of certify/doctor/info; neither branch carries data.
        Router.open(context, "certify/doctor/info");
    }

    @Override
    public void openPracticingCertificate(Context context) {
        // The path keeps its capital P, and map lookups are case-sensitive, so an override entry
        // must match it exactly.
        String link = Router.getCachedRoute("personalCenter/PracticingCertificate");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "personalCenter/PracticingCertificate");
    }

    @Override
    public void openRealName(Context context) {
        // Also reached through Router.openCertifyPage when the device's doctorOpenAipFace flag is
        // set.
        String link = Router.getCachedRoute("user/certify/realName");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "user/certify/realName");
    }

    @Override
    public void openConversation(Context context, String accountCode, String conversationCode, String model, String modelName, String defaultQuestion, String isHistory) {
        String link = Router.getCachedRoute("gpt/conversation");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Intent intent = Router.resolveIntent(context, "gpt/conversation");
        // All six arguments are forwarded as string extras under their own parameter names;
        // isHistory stays a String rather than a boolean.
        intent.putExtra("accountCode", accountCode);
        intent.putExtra("conversationCode", conversationCode);
        intent.putExtra("model", model);
        intent.putExtra("modelName", modelName);
        intent.putExtra("defaultQuestion", defaultQuestion);
        intent.putExtra("isHistory", isHistory);
        context.startActivity(intent);
    }

    @Override
    public void openHelpAndFeedback(Context context) {
        // Opens user/helpAndFeedback with no data; an override link takes its place when
        // configured.
        String link = Router.getCachedRoute("user/helpAndFeedback");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "user/helpAndFeedback");
    }

    @Override
    public void openSetting(Context context) {
        // Overrides for this screen must be keyed peopleCenter/setting, matching the fallback
        // route.
        String link = Router.getCachedRoute("peopleCenter/setting");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "peopleCenter/setting");
    }

    @Override
    public void openHospitalResult(Context context) {
        String link = Router.getCachedRoute("internetHospital/result");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        // Opens internetHospital/result with no extras.
        Router.open(context, "internetHospital/result");
    }

    @Override
    public void openHelpDetail(Fragment context, String id, int requestCode) {
        String link = Router.getCachedRoute("user/help/detail");
        if (!TextUtils.isEmpty(link)) {
            // The fragment must be attached, since getActivity() supplies the context for both the
            // override link and intent resolution.
            DeepLinkRouter.openLink(context.getActivity(), link);
            return;
        }
        Intent intent = Router.resolveIntent(context.getActivity(), "user/help/detail");
        intent.putExtra("id", id);
        // Started through the Fragment, so the result with requestCode is routed to this
        // fragment's onActivityResult.
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openQuestionAndFeedback(Context context) {
        String link = Router.getCachedRoute("personalCenter/questionAndFeedback");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        // Opens personalCenter/questionAndFeedback with no data attached in either branch.
        Router.open(context, "personalCenter/questionAndFeedback");
    }

    @Override
    public void openApplyCertifyPhoto(Context context) {
        // Router.openCertifyPage picks this screen when doctorOpenAipFace is off.
        String link = Router.getCachedRoute("certify/applyCertifyPhoto");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Router.open(context, "certify/applyCertifyPhoto");
    }

    @Override
    public void openDocDetail(Context context, String url, String name) {
        String link = Router.getCachedRoute("doc/detail");
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.openLink(context, link);
            return;
        }
        Intent intent = Router.resolveIntent(context, "doc/detail");
        // url and name are forwarded as string extras; an override link for doc/detail opens
        // without them.
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public void openAllQuestion(Context context) {
        String link = Router.getCachedRoute("personalCenter/allQuestion");
        if (!TextUtils.isEmpty(link)) {

            DeepLinkRouter.openLink(context, link);
            // As in every opener here, returning right after handing over the link keeps the
            // built-in route from opening as well.
            return;
        }
        Router.open(context, "personalCenter/allQuestion");
    }
}
