// Stand-in for the Umeng sign-in and share service (com.umeng.socialize), which is not rebuilt: only what the app calls.
package com.umeng.socialize.media;

/**
 * A link to share, with its title, description and thumbnail.
 */
public class UMWeb {

    private final String mUrl;
    private String mTitle = "";
    private String mDescription = "";

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** See UMImage: the thumbnail is not shown, so it is not kept. */
    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }
}
