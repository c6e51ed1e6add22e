/*
 * Describes one follower or followed user, with follow state and counts, and can travel between
 * components by Java serialization or as a Parcelable. Parcel reads and writes use the same field
 * order, with create_time carried as a long.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class FansModel implements Serializable,Parcelable {
    private int id;
    private int user_id;
    private long create_time;
    private int is_follow;
    private int user_fans;
    private int user_follow;
    private String user_nickname;
    private String user_avatar;
    private String intro;
    private int fans;

    /**
     * Leaves every number at zero and every string null until the setters fill them.
     */
    public FansModel() {
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. create_time must be read as a
     * long, or every later field is misread.
     */
    protected FansModel(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        create_time = in.readLong();
        is_follow = in.readInt();
        user_fans = in.readInt();
        user_follow = in.readInt();
        user_nickname = in.readString();
        user_avatar = in.readString();
        intro = in.readString();
        fans = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(user_id);
        parcel.writeLong(create_time);
        parcel.writeInt(is_follow);
        parcel.writeInt(user_fans);
        parcel.writeInt(user_follow);
        parcel.writeString(user_nickname);
        parcel.writeString(user_avatar);
        parcel.writeString(intro);
        parcel.writeInt(fans);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild single instances and arrays of this type.
     */
    public static final Creator<FansModel> CREATOR = new Creator<FansModel>() {
        @Override
        public FansModel createFromParcel(Parcel in) {
            return new FansModel(in);
        }

        @Override
        public FansModel[] newArray(int size) {
            return new FansModel[size];
        }
    };
}
