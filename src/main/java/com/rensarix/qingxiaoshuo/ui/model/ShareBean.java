/*
 * Carries what a share needs: the link, title, cover image, an optional QR code image, and the
 * book, chapter or post it points to. Each constructor fills a different subset. Fields it skips
 * stay 0 or null, and Lombok setters fill the rest, such as desc, share_channel and post_id.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class ShareBean {
    private int book_id;
    private int chapter_id;
    private String share_title;
    private String img;
    private String qrCode_img;
    private String desc;
    private String url;
    private int share_channel;

    private String book_name;
    private int post_id;


    /**
     * Leaves every field at 0 or null for setters to fill.
     */
    public ShareBean() {

    }

    public ShareBean(String url, String share_title, String img) {
        this.url = url;
        this.share_title = share_title;
        this.img = img;
    }

    /**
     * Points at a whole book, so chapter_id stays 0.
     */
    public ShareBean(String url, String share_title, String img, String qrCode_img, int book_id, String book_name) {
        this.url = url;
        this.share_title = share_title;
        this.img = img;
        this.qrCode_img = qrCode_img;
        this.book_id = book_id;
        this.book_name = book_name;
    }

    /**
     * Points at one chapter, so book_name stays null.
     */
    public ShareBean(String url, String share_title, String img, String qrCode_img, int book_id, int chapter_id) {
        this.url = url;
        this.share_title = share_title;
        this.img = img;
        this.qrCode_img = qrCode_img;
        this.book_id = book_id;
        this.chapter_id = chapter_id;
    }
    public ShareBean(String url, String share_title, String img, String qrCode_img, int book_id, int chapter_id,String book_name) {
        this.url = url;
        this.share_title = share_title;
        this.img = img;
        this.qrCode_img = qrCode_img;
        this.book_id = book_id;
        this.chapter_id = chapter_id;
        this.book_name = book_name;
    }

}
