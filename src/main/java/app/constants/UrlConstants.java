package app.constants;

import com.common.base.rest.ApiServiceProvider;

/**
 * Page addresses of the web (H5) site, built from the URL set of the current environment.
 */
public class UrlConstants {

    /** Root of the H5 pages, ending in "/". */
    public static final String WEB_BASE_URL = ApiServiceProvider.getService().getWebUrl();

    public static class LoginUrls {
        /** The H5 login page; callers append "&name=value" parameters. */
        public static final String loginUrl = ApiServiceProvider.getService().getLoginUrl() + "?";
    }

    public static class QuestionUrls {
        /** An H5 page by its path (the %s) under WEB_BASE_URL. */
        public static final String webPageFormat = WEB_BASE_URL + "%s";
        /** The settings' H5 pages: about, personal info collected, third-party sharing, cancel account. */
        public static final String ABOUT = String.format(webPageFormat, "about");
        public static final String PERSONAL_INFO_COLLECTION = String.format(webPageFormat, "personalInfoCollection");
        public static final String THIRD_PARTY_SHARING = String.format(webPageFormat, "thirdPartySharing");
        public static final String CANCEL_ACCOUNT = String.format(webPageFormat, "cancelAccount");
        /** The H5 answer page of one FAQ entry, by its code (the %s). */
        public static final String QUESTION_DETAIL = WEB_BASE_URL + "help/questionDetail?code=%s";
    }
}
