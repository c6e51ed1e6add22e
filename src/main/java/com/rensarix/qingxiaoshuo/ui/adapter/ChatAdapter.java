/*
 * Renders a chat message list in a RecyclerView, drawing each message on the right when it was
 * sent by the current user and on the left otherwise. getItemViewType passes each ChatData's
 * content type to onCreateViewHolder, which builds an AudioHolder for type 4 and a MyViewHolder
 * for every other type. onBindViewHolder then picks setTextAndImageView or setAudioView by holder
 * class. Both binders read the shared messageBeanList by position and take the current user's name
 * and avatar from the UserInfo singleton for own messages. Image taps and quick-reply choices go
 * out through the OnItemClickListener supplied at construction.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.manager.PlayRecordManager;
import com.rensarix.qingxiaoshuo.ui.model.ChatData;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.SpanStringUtils;

import java.util.List;

/**
 * Holders are recycled between positions, so each bind branch sets the visibility of the views it
 * uses instead of relying on a fresh layout.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the Activity's own inflater in the constructor, so inflated rows pick up that
     * Activity's theme.
     */
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so the caller's later edits show up here once the adapter is
     * notified.
     */
    private List<ChatData> messageBeanList;
    private OnItemClickListener listener;
    private Context context;
    /**
     * Instance constants that onCreateViewHolder compares content types against. Both values get
     * the text/image layout, and in setTextAndImageView type 2 is drawn through the image branch.
     */
    public final int DEFAULT_MESSAGE = 1;
    public final int AUDIO_MESSAGE = 2;

    /**
     * onQaClick receives the text of the tapped choice and a numeric code: 103 for an entry of a
     * question list, 110 for the yes button and 109 for the no button.
     */
    public interface OnItemClickListener {
        void onQaClick(String qa, int type);

        /**
         * Called with the whole message when either image view of an image message is tapped.
         */
        void onItemClick(ChatData chatData);
    }

    /**
     * context is cast to Activity to get its inflater, so passing any other Context throws
     * ClassCastException here.
     */
    public ChatAdapter(Context context, List<ChatData> messageBeanList, OnItemClickListener listener) {
        this.inflater = ((Activity) context).getLayoutInflater();
        this.messageBeanList = messageBeanList;
        this.listener = listener;
        this.context = context;
    }

    /**
     * The view type is the raw content type, so onCreateViewHolder receives values such as 1, 2,
     * 4, 6 and 7 rather than a compact index.
     */
    @Override
    public int getItemViewType(int position) {
        return messageBeanList.get(position).getContentType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int contentType) {
        // Types 1 and 2, and every type other than 4 through the final else, get msg_item_layout.
        // For example, types 6 and 7 (question rows) also become a MyViewHolder.
        if (contentType == DEFAULT_MESSAGE || contentType == AUDIO_MESSAGE) {
            return new MyViewHolder(inflater.inflate(R.layout.msg_item_layout, viewGroup, false));
        } else if (contentType == 4) { //音频消息
            View itemView = inflater.inflate(R.layout.msg_audio_file_item_layout, viewGroup, false);
            return new AudioHolder(itemView);
        } else {
            return new MyViewHolder(inflater.inflate(R.layout.msg_item_layout, viewGroup, false));
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type, so type 4 reaches setAudioView
     * and all other types reach setTextAndImageView.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyViewHolder) {
            setTextAndImageView((MyViewHolder) viewHolder, position);
        } else if (viewHolder instanceof AudioHolder) {
            setAudioView((AudioHolder) viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return messageBeanList.size();
    }

    /**
     * Binds one row in two passes. First it fills the sender's name and avatar on the matching
     * side, then it fills the content according to the content type. Finally it shows only the
     * right or the left container, so the views filled for the other side stay hidden.
     */
    private void setTextAndImageView(MyViewHolder myHolder, int position) {
        ChatData chatData = messageBeanList.get(position);
        // Own messages take the nickname and avatar from UserInfo, while others use the sender
        // fields carried on ChatData. In both cases an avatar tap opens the personal page for
        // sender_user_id.
        if (chatData.isBeSelf()) {
            String nickname = UserInfo.getInstance().getNickname();
            String avatar = UserInfo.getInstance().getAvatar();
            GlideUtils.loadImg(myHolder.selfAvatar, avatar);
            myHolder.selfName.setText(nickname);
            myHolder.selfAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(context, chatData.getSender_user_id()));
        } else {
            String sender_user_nickname = chatData.getSender_user_nickname();
            String sender_user_avatar = chatData.getSender_user_avatar();
            GlideUtils.loadImg(myHolder.otherAvatar, sender_user_avatar);
            myHolder.otherName.setText(sender_user_nickname);
            myHolder.otherAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(context, chatData.getSender_user_id()));
        }

        switch (chatData.getContentType()) {
            case 1:
                // The emoji-aware span is built against textViewSelfMsg even when it will be shown
                // in textViewOtherMsg.
                SpannableString text = SpanStringUtils.getEmotionContent(1, context, myHolder.textViewSelfMsg, chatData.getContent());
                if (chatData.isBeSelf()) {
                    myHolder.textViewSelfMsg.setVisibility(View.VISIBLE);
                    myHolder.textViewSelfMsg.setText(text);
                } else {
                    myHolder.textViewOtherMsg.setVisibility(View.VISIBLE);
                    myHolder.textViewOtherMsg.setText(text);
                }
                // Both image views are hidden so that a holder recycled from an image message
                // doesn't keep showing its picture.
                myHolder.imageViewSelfImg.setVisibility(View.GONE);
                myHolder.imageViewOtherImg.setVisibility(View.GONE);
                break;

            case 2:
                String contentImage = chatData.getContent();
                int width = chatData.getContentBean().getWidth();
                int height = chatData.getContentBean().getHeight();
                // A missing size (0) falls back to 500 so the ratio choice and the divisions below
                // still get a usable value.
                width = width == 0 ? 500 : width;
                height = height == 0 ? 500 : height;
                // The divisor grows with the longer side. Landscape images (width > height) use 2,
                // 4 or 6 at width thresholds 540 and 1080. Square and portrait images use 2, 4, 6
                // or 8 at height thresholds 540, 1080 and 2060. For example, 800x600 gives 4 and
                // so 200x150, 300x1200 gives 6 and so 50x200, and 0x0 becomes 500x500, then 2,
                // then 250x250.
                int ratio;//缩放比例
                if (width > height) {
                    if (width < 1080) {
                        if (width >= 540) {
                            ratio = 4;
                        } else {//width<540
                            ratio = 2;
                        }
                    } else {//width>=1080
                        ratio = 6;
                    }
                } else {//width<=height
                    if (height >= 2060) {
                        ratio = 8;
                    } else if (height >= 1080) {
                        ratio = 6;
                    } else if (height >= 540) {
                        ratio = 4;
                    } else {//height<540
                        ratio = 2;
                    }
                }

                // Integer division truncates, so 1001/4 becomes 250.
                int finalWidth = width / ratio;
                int finalHeight = height / ratio;
                // override makes Glide decode at the same size that the layout params below give
                // the view, so the bitmap matches the bubble.
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(myHolder.itemView)
                        .load(contentImage)
                        .override(finalWidth, finalHeight);
                if (chatData.isBeSelf()) {
                    myHolder.imageViewSelfImg.setVisibility(View.VISIBLE);
                    // The cast assumes the image view sits in a RelativeLayout in msg_item_layout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myHolder.imageViewSelfImg.getLayoutParams();
                    params.width = finalWidth;
                    params.height = finalHeight;
                    myHolder.imageViewSelfImg.setLayoutParams(params);
                    drawableRequestBuilder.into(myHolder.imageViewSelfImg);
                } else {
                    myHolder.imageViewOtherImg.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myHolder.imageViewOtherImg.getLayoutParams();
                    params.width = finalWidth;
                    params.height = finalHeight;
                    myHolder.imageViewOtherImg.setLayoutParams(params);
                    drawableRequestBuilder.into(myHolder.imageViewOtherImg);
                }
                // Listeners go on both image views whatever the side. Only the one made visible
                // above can be tapped, and both report the same message.
                myHolder.imageViewSelfImg.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(chatData);
                    }
                });
                myHolder.imageViewOtherImg.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(chatData);
                    }
                });
                // Hides the text views so a recycled text row doesn't show its old text next to
                // the image.
                myHolder.textViewSelfMsg.setVisibility(View.GONE);
                myHolder.textViewOtherMsg.setVisibility(View.GONE);
                break;

            // A question-list row. linear_qa is cleared first because a recycled holder may still
            // hold rows added by an earlier bind. With a null or empty list the container is shown
            // but stays empty.
            case 6:
                myHolder.linear_qa.setVisibility(View.VISIBLE);
                myHolder.linear_qa.removeAllViews();
                String[] list = chatData.getContentBean().getList();
                if (list != null && list.length > 0) {
                    // A header image, left-aligned, goes in before the question rows.
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.mipmap.want_to_ask);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.LEFT;
                    myHolder.linear_qa.addView(imageView, params);
                    for (String value : list) {
                        // Inflated with a null parent, so the layout_* attributes of the row's
                        // root are ignored and addView applies default LinearLayout params.
                        View view = LayoutInflater.from(context).inflate(R.layout.msg_item_qa_layout, null);
                        TextView textView = (TextView) view.findViewById(R.id.title);
                        textView.setText(value);
                        myHolder.linear_qa.addView(view);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // value is the question string captured for this row, so each
                                    // row reports its own text.
                                    listener.onQaClick(value, 103);
                                }
                            }
                        });
                    }
                }
                myHolder.textViewSelfMsg.setVisibility(View.GONE);
                myHolder.textViewOtherMsg.setVisibility(View.GONE);
                break;

            // A yes/no prompt. The container is rebuilt from msg_item_more_question_layout on each
            // bind, and each button reports its current label with its own code.
            case 7:
                myHolder.linear_qa.setVisibility(View.VISIBLE);
                myHolder.linear_qa.removeAllViews();
                View view = LayoutInflater.from(context).inflate(R.layout.msg_item_more_question_layout, null);
                TextView yes = (TextView) view.findViewById(R.id.yes);
                TextView no = (TextView) view.findViewById(R.id.no);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onQaClick(yes.getText().toString(), 110);
                        }
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onQaClick(no.getText().toString(), 109);
                        }
                    }
                });
                myHolder.linear_qa.addView(view);
                break;

            // Any other content type is shown as emoji-aware text, the same way as type 1.
            default:
                SpannableString defaultText = SpanStringUtils.getEmotionContent(1, context, myHolder.textViewSelfMsg, chatData.getContent());
                if (chatData.isBeSelf()) {
                    myHolder.textViewSelfMsg.setVisibility(View.VISIBLE);
                    myHolder.textViewSelfMsg.setText(defaultText);
                } else {
                    myHolder.textViewOtherMsg.setVisibility(View.VISIBLE);
                    myHolder.textViewOtherMsg.setText(defaultText);
                }
                myHolder.imageViewSelfImg.setVisibility(View.GONE);
                myHolder.imageViewOtherImg.setVisibility(View.GONE);
                break;
        }

        // Picks which half of the row is visible. This runs after the switch for every content
        // type.
        myHolder.layoutRight.setVisibility(chatData.isBeSelf() ? View.VISIBLE : View.GONE);
        myHolder.layoutLeft.setVisibility(chatData.isBeSelf() ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds the views for both sides of an audio row. setAudioView fills one side and hides the
     * other container.
     */
    public class AudioHolder extends RecyclerView.ViewHolder {
        private RoundedImageView otherAvatar, selfAvatar;
        private TextView otherName, selfName;
        private RelativeLayout item_layout_l, item_layout_r;
        private TextView voice_time_l, voice_time_r;
        private LottieAnimationView voice_left_anim;
        private LottieAnimationView voice_right_anim;
        private LinearLayout linear_voice_l, linear_voice_r;

        public AudioHolder(View itemView) {
            super(itemView);
            this.item_layout_l = itemView.findViewById(R.id.item_layout_l);
            this.item_layout_r = itemView.findViewById(R.id.item_layout_r);
            this.otherAvatar = itemView.findViewById(R.id.otherAvatar);
            this.selfAvatar = itemView.findViewById(R.id.selfAvatar);
            this.otherName = itemView.findViewById(R.id.otherName);
            this.selfName = itemView.findViewById(R.id.selfName);
            this.voice_time_l = itemView.findViewById(R.id.voice_time_l);
            this.voice_left_anim = itemView.findViewById(R.id.voice_left_anim);
            this.voice_time_r = itemView.findViewById(R.id.voice_time_r);
            this.voice_right_anim = itemView.findViewById(R.id.voice_right_anim);
            this.linear_voice_l = itemView.findViewById(R.id.linear_voice_l);
            this.linear_voice_r = itemView.findViewById(R.id.linear_voice_r);
        }
    }

    /**
     * Fills the sender side the same way setTextAndImageView does, then shows the duration
     * followed by an apostrophe (a duration of 12 becomes "12'"). Tapping a voice bubble asks the
     * PlayRecordManager singleton to play the URL stored in the message content, animating that
     * side's Lottie view.
     */
    public void setAudioView(AudioHolder myHolder, int position) {
        ChatData data = messageBeanList.get(position);
        if (data.isBeSelf()) {
            String nickname = UserInfo.getInstance().getNickname();
            String avatar = UserInfo.getInstance().getAvatar();
            GlideUtils.loadImg(myHolder.selfAvatar, avatar);
            myHolder.selfName.setText(nickname);
            myHolder.selfAvatar.setOnClickListener(view -> ActivityUtils.toPersonalActivity(context, data.getSender_user_id()));
        } else {
            String sender_user_nickname = data.getSender_user_nickname();
            String sender_user_avatar = data.getSender_user_avatar();
            GlideUtils.loadImg(myHolder.otherAvatar, sender_user_avatar);
            myHolder.otherName.setText(sender_user_nickname);
            myHolder.otherAvatar.setOnClickListener(view -> ActivityUtils.toPersonalActivity(context, data.getSender_user_id()));
        }
        final String audioUrl = data.getContent();
        if (data.isBeSelf()) {
            myHolder.voice_time_r.setText(data.getContentBean().getDuration() + "'");
            myHolder.linear_voice_r.setVisibility(View.VISIBLE);
        } else {
            myHolder.voice_time_l.setText(data.getContentBean().getDuration() + "'");
            myHolder.linear_voice_l.setVisibility(View.VISIBLE);
        }
        // Both bubbles get a listener. The one under the hidden container can't be seen, so in
        // practice the visible side's animation view is the one passed.
        myHolder.linear_voice_l.setOnClickListener(view -> PlayRecordManager.getInstance().play(context, audioUrl, myHolder.voice_left_anim));
        myHolder.linear_voice_r.setOnClickListener(view -> PlayRecordManager.getInstance().play(context, audioUrl, myHolder.voice_right_anim));

        // The right container is for own messages and the left for others, as in the text layout.
        myHolder.item_layout_r.setVisibility(data.isBeSelf() ? View.VISIBLE : View.GONE);
        myHolder.item_layout_l.setVisibility(data.isBeSelf() ? View.GONE : View.VISIBLE);
    }

    /**
     * Looks up the msg_item_layout views once per holder. The _l ids are the other person's side
     * and the _r ids are the current user's side.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView otherAvatar, selfAvatar;
        private TextView otherName, selfName, textViewOtherMsg, textViewSelfMsg;
        private ImageView imageViewOtherImg, imageViewSelfImg;
        private RelativeLayout layoutLeft, layoutRight;
        private LinearLayout linear_qa;

        MyViewHolder(View itemView) {
            super(itemView);
            linear_qa = (LinearLayout) itemView.findViewById(R.id.linear_qa);
            otherAvatar = itemView.findViewById(R.id.otherAvatar);
            selfAvatar = itemView.findViewById(R.id.selfAvatar);
            otherName = itemView.findViewById(R.id.otherName);
            selfName = itemView.findViewById(R.id.selfName);
            textViewOtherMsg = (TextView) itemView.findViewById(R.id.item_msg_l);
            imageViewOtherImg = (ImageView) itemView.findViewById(R.id.item_img_l);
            textViewSelfMsg = (TextView) itemView.findViewById(R.id.item_msg_r);
            imageViewSelfImg = (ImageView) itemView.findViewById(R.id.item_img_r);
            layoutLeft = (RelativeLayout) itemView.findViewById(R.id.item_layout_l);
            layoutRight = (RelativeLayout) itemView.findViewById(R.id.item_layout_r);
        }
    }
}
