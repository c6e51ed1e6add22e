/*
 * Turns taps on an emoji grid into edits of one attached EditText. A tapped emoji name is inserted
 * at the cursor and the whole text is re-rendered through SpanStringUtils, while the grid's last
 * cell sends a delete key press instead. getInstance returns one shared object, and
 * attachToEditText must be called before any listener fires, because the listener reads the
 * attached field only when a click happens.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import com.rensarix.qingxiaoshuo.ui.adapter.EmotionGridViewAdapter;

public class GlobalOnItemClickManagerUtils {

    /**
     * Overwritten on every getInstance call, so listeners already handed out use the context from
     * the most recent caller.
     */
    private static Context mContext;
    private static GlobalOnItemClickManagerUtils instance;

    private EditText mEditText;

    /**
     * The context is updated on every call, even when the instance already exists.
     */
    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 将表情键盘关联到 EditText
     *
     * @param editText 与表情键盘关联的 editText
     */
    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }


    /**
     * 获取点击事件
     */
    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotion_map_type) {
        // emotion_map_type is captured here and passed on to SpanStringUtils, so each grid can
        // render with its own emoji set.
        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                // Grids backed by any other adapter ignore taps.
                if (adapter instanceof EmotionGridViewAdapter) {
                    EmotionGridViewAdapter adapter1 = (EmotionGridViewAdapter) adapter;
                    // 点击最后一个表情(删除按钮)
                    if (position == adapter1.getCount() - 1) {
                        // 模拟按下删除按钮
                        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }
                    // 点击表情
                    else {
                        String emotionName = adapter1.getItem(position);
                        Context context = mContext;
                        // 获取当前光标位置，在指定位置上添加表情图片文本
                        int curPosition = mEditText.getSelectionStart();
                        // The limit uses the text length. With 495 characters in the field,
                        // a 5-character name gives 500, and nothing is inserted.
                        if (emotionName.length() + mEditText.getText().length() >= 500) {
                            return;
                        }
                        // The text is rebuilt as a plain string and all of it is re-spanned, so
                        // earlier emoji names are rendered again too. For example, text "ab" with
                        // the cursor at 1 and name "[x]" becomes "a[x]b", and the cursor moves to
                        // 1+3=4.
                        StringBuilder sb = new StringBuilder(mEditText.getText().toString());
                        sb.insert(curPosition, emotionName);
                        mEditText.setText(SpanStringUtils.getEmotionContent(emotion_map_type, context, mEditText, sb.toString()));
                        // 将光标设置到新增完表情的右侧
                        mEditText.setSelection(curPosition + emotionName.length());
                    }
                }
            }
        };
        return onItemClickListener;
    }
}
