/*
 * Holds one community label or post entry, with its author fields and a selection flag, so that
 * Android can pass it between components as a Parcelable. The parcel constructor reads the fields
 * in exactly the order that writeToParcel writes them. CREATOR rebuilds each instance through that
 * constructor.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CommunityLable implements Parcelable {
    private String id;
    private String user_id;
    private String subject;
    private String quote;
    private String create_time;
    private String images;
    private String user_avatar;
    private String user_nickname;
    private String user_intro;
    private String intro;

    /**
     * The selection state is written into the parcel with the data, so a restored entry keeps its
     * checked value.
     */
    private boolean isChecked;

    /**
     * Builds a minimal entry in which name is stored as subject; every other string stays null and
     * isChecked stays false.
     */
    public CommunityLable(String id, String name) {
        this.id = id;
        this.subject = name;
    }


    /**
     * The reads must match the write order in writeToParcel field for field; reordering one side
     * alone shifts every later value.
     */
    public CommunityLable(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        subject = in.readString();
        quote = in.readString();
        create_time = in.readString();
        images = in.readString();
        user_avatar = in.readString();
        user_nickname = in.readString();
        user_intro = in.readString();
        intro = in.readString();
        isChecked = in.readBoolean();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(user_id);
        parcel.writeString(subject);
        parcel.writeString(quote);
        parcel.writeString(create_time);
        parcel.writeString(images);
        parcel.writeString(user_avatar);
        parcel.writeString(user_nickname);
        parcel.writeString(user_intro);
        parcel.writeString(intro);
        parcel.writeBoolean(isChecked);
    }


    public static final Creator<CommunityLable> CREATOR = new Creator<CommunityLable>() {
        @Override
        public CommunityLable createFromParcel(Parcel in) {
            return new CommunityLable(in);
        }

        @Override
        public CommunityLable[] newArray(int size) {
            return new CommunityLable[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }
}
