/*
 * Shows a popup of three options and remembers which one is chosen. Tapping an option saves its
 * index 0–2 to preferences under "personal_work_pop_pos", dims the other two options, passes the
 * index to the WorkFragment and closes the popup. The constructor inflates the layout and wires
 * the three views to one listener. It then builds the option list and highlights `lastPos`, which
 * also writes `lastPos` back to preferences.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.fragment.WorkFragment;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonalWorkPop extends PopupWindow {

    private WorkFragment workFragment;

    private Context context;

    public PersonalWorkPop(Context context, int lastPos, WorkFragment workFragment) {
        super(context);
        this.context = context;
        this.lastPos = lastPos;
        this.workFragment = workFragment;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.personal_work_pop_layout, null,false);
        setContentView(view);

        one = view.findViewById(R.id.one);
        two = view.findViewById(R.id.two);
        three = view.findViewById(R.id.three);

        // The `listener` field initializer runs right after super(context), before this
        // constructor body, so `listener` is already set here.
        one.setOnClickListener(listener);
        two.setOnClickListener(listener);
        three.setOnClickListener(listener);
        setData();
    }

    private TextView one, two, three;
    /**
     * All three branches pass the same index, 0, 1 or 2, to both selectItem and setShowState. An
     * id outside the three still dismisses the popup.
     */
    View.OnClickListener listener = v -> {
        switch (v.getId()){
            case R.id.one:
                selectItem(0);
                workFragment.setShowState(0);
                break;
            case R.id.two:
                selectItem(1);
                workFragment.setShowState(1);
                break;
            case R.id.three:
                selectItem(2);
                workFragment.setShowState(2);
                break;
        }
        dismiss();
    };

    private List<TextView> list;
    /**
     * This must run before any click, because selectItem walks `list`. The list order sets the
     * indexes: one is 0, two is 1 and three is 2.
     */
    private void setData(){
        list = new ArrayList<>();
        list.add(one);
        list.add(two);
        list.add(three);
        selectItem(lastPos);
    }
    private int lastPos;

    /**
     * The index is saved first. Then the option at `pos` gets full opacity and the others get 0.4.
     * A pos outside 0..2, such as 5, leaves all three dimmed, but 5 is still saved.
     */
    private void selectItem(int pos){
        PreferenceHelper.putInt("personal_work_pop_pos", pos);

        for(int i = 0;i < list.size(); i++){
            if(pos == i){
                list.get(i).setAlpha(1.0f);
            }else{
                list.get(i).setAlpha(0.4f);
            }
        }
    }
}
