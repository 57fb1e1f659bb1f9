/*
 * Builds an H5 page address by appending the page to a fixed base.
 */
package app.config2;

/**
 * H5页面地址
 */
public final class WebUrls {

    public static String getPageUrl(String page) {
        return "https://app.example/h5/" + page;
    }
}
