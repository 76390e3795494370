/*
 * MainActivity builds one immutable holder per banner_list entry.
 */
package com.melnolio.shaarviss.common.pojo;

/** One banner of the outlet: the link of its image. */
public class ImageSlider {
    private final String link;

    public ImageSlider(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
