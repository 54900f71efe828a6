package event;

/**
 * A web page moved from currentUrl to newUrl inside one web screen; the page names are what
 * analytics reports as left and entered.
 */
public class PageRedirectEvent {
    public String currentUrl;
    public String newUrl;
    public String leavePageName;
    public String enterPageName;
}
