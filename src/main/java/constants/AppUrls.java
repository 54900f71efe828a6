package constants;

import com.common.base.rest.ApiServiceProvider;

/**
 * Addresses of the lists the web pages are checked against, on the app's own H5 server:
 * the allowed hosts and the allowed URL schemes, one a line.
 */
public class AppUrls {
    public static final String WHITE_LIST_URL = ApiServiceProvider.getService().getH5Url() + "app/white_list.txt";
    public static final String SCHEME_LIST_URL = ApiServiceProvider.getService().getH5Url() + "app/scheme_list.txt";
}
