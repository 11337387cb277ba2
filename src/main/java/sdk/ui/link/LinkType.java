package sdk.ui.link;

/**
 * What a link opens: a web page in the browser, or a PDF in a PDF viewer.
 */
public enum LinkType {
    WEB_PAGE,
    PDF;

    public static LinkType of(String url) {
        return url != null && url.toLowerCase().endsWith(".pdf") ? PDF : WEB_PAGE;
    }
}
