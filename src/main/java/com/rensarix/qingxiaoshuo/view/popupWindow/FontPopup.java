/*
 * Lists reader fonts fetched from the "chapter/font" request and lets the user download or apply
 * one. The constructor inflates the view, reads the current typeface path from the saved read
 * settings, then sends the request. handleActionSuccess keeps the list and builds the adapter, and
 * each row's button state comes from onBindData. Download callbacks write progress into the models
 * and notify with a payload, which rebinds only the button state. Applying a downloaded font
 * reports its path to the listener and redraws every row so the in-use marker moves.
 */
package com.rensarix.qingxiaoshuo.view.popupWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.manager.DownloadFileManager;
import com.rensarix.qingxiaoshuo.ui.model.FontModel;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityReadInfo;

import java.lang.reflect.Type;
import java.util.List;

public class FontPopup extends BasePopupWindow implements HttpActionHandle {

    private List<FontModel> fontModelList;
    private OnFontSelectedListener mListener;
    private String typeFacePath;
    public final static String FONTS="fonts";
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private int[] mTextColors;
    public void setOnFontSelectedListener(OnFontSelectedListener listener) {
        mListener = listener;
    }
    @Override
    protected View createConvertView() {
        return LayoutInflater.from(mContext).inflate(R.layout.popup_font_layout, null);
    }

    @Override
    protected void setSize(int width, int height) {
        // The width is passed through, but the height is always 320dp whatever is requested.
        setWidth(width);
        setHeight(Util.dp2px(mContext,320));
    }
    public FontPopup(Context context) {
        super(context);
        initViews();
        // typeFacePath is read before the request is sent.
        initEvents();
        getHttpData();
    }

    private void initEvents() {
        typeFacePath= UtilityReadInfo.getReadSettingInfo().typeFacePath;
    }

    private void getHttpData() {
        // The type token makes the response parse as List<FontModel>, which handleActionSuccess
        // casts to.
        Type type = new TypeToken<List<FontModel>>() {}.getType();
        OKhttpRequest request = new OKhttpRequest(FontPopup.this);
        request.get(type, "chapter/font","chapter/font", null);
    }
    private void initViews() {
        mTextColors = new int[]{-15593199, -1979711488, -5658456, -68754461, -12030828};
        recyclerView=mConvertView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }
    @Override
    public void handleActionError(String action, Object errObj) {
    }

    @Override
    public void handleActionSuccess(String action, Object obj) {
        fontModelList= (List<FontModel>) obj;
        adapter=new RecyclerView.Adapter(){

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view =LayoutInflater.from(mContext).inflate(R.layout.popup_font_item_layout,parent,false);
                return new MyViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
                // Empty payloads fall through to the two-argument bind through the default
                // RecyclerView implementation. A payload from notifyItemChanged(pos, true) keeps
                // the name text and color and reruns only onBindData.
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads);
                } else {
                    // partial update: refresh only the download state
                    FontModel item = fontModelList.get(position);
                    MyViewHolder myViewHolder = (MyViewHolder) holder;
                    onBindData(item,myViewHolder,position);
                }
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MyViewHolder myViewHolder=(MyViewHolder)holder;
                FontModel item=fontModelList.get(position);
                myViewHolder.font_name.setText(item.getName());
                // The base color is reset on each full bind because holders are recycled;
                // onBindData may override it for the font in use.
                myViewHolder.font_name.setTextColor(ContextCompat.getColor(mContext,R.color.black_color6));
                onBindData(item,myViewHolder,position);
            }

            @Override
            public int getItemCount() {
                return fontModelList.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }
    /**
     * A downloaded row with progress 0 shows the in-use label and check mark if isMake matches
     * typeFacePath, otherwise the use label. In other cases progress decides the label: 0 gives
     * the download label, 45 gives "45%", and 100 or more gives the use label.
     */
    public void onBindData(FontModel model,MyViewHolder myViewHolder,int position) {
        String text="使用";
        if(model.isDownload(model.getName())&&model.getProgress()==0){
            if(model.isMake(typeFacePath,model.getName())){
                myViewHolder.selectImage.setVisibility(View.VISIBLE);
                myViewHolder.download.setVisibility(View.GONE);
                myViewHolder.font_name.setTextColor(ContextCompat.getColor(mContext,R.color.yellow_dot_color));
                text="使用中";
            }else{
                myViewHolder.selectImage.setVisibility(View.GONE);
                myViewHolder.download.setVisibility(View.VISIBLE);
            }
        }else{
            myViewHolder.download.setVisibility(View.VISIBLE);
            myViewHolder.selectImage.setVisibility(View.GONE);
            int progress=model.getProgress();
            if(progress>0){
                text=progress+"%";
                if(progress>=100){
                    text="使用";
                }
            }else{
                text="下载";
            }
        }
        myViewHolder.download.setText(text);
        myViewHolder.download.setOnClickListener(v -> {
            // The click branches on isDownload, not on the label shown. A downloaded font is
            // applied by its path, Constants.FONTFILE plus the font name.
            if(model.isDownload(model.getName())){
                String path= Constants.FONTFILE+model.getName();
                if(mListener!=null){
                    mListener.onTypefaceSelected(path);
                }
                typeFacePath=path;
                // A full refresh is needed so the previously selected row loses its marker.
                adapter.notifyDataSetChanged();
            }else{
                // The row position is passed as the download index so that the callbacks can find
                // this model again.
                DownloadFileManager.getInstance(mContext,downloadFileManager).startDownloadThread(
                        position,model.getName(),model.getSrc());
            }
        });
    }
    DownloadFileManager.DownloadCallBack downloadFileManager =new DownloadFileManager.DownloadCallBack() {
        @Override
        public void success(int position) {
            // Progress goes back to 0 because onBindData reads a downloaded font with progress 0
            // as ready to use or in use.
            fontModelList.get(position).setProgress(0);
            adapter.notifyItemChanged(position,true);
        }

        @Override
        public void getProgress(int index, int progress) {
            fontModelList.get(index).setProgress(progress);
            adapter.notifyItemChanged(index,true);
        }
    };

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView font_name,download;
        ImageView selectImage;
        public MyViewHolder(View itemView) {
            super(itemView);
            font_name=itemView.findViewById(R.id.font_name);
            download=itemView.findViewById(R.id.download);
            selectImage=itemView.findViewById(R.id.selectImage);
        }
    }

    public interface OnFontSelectedListener {
        void onTypefaceSelected(String typefacePath);
        void onColorSelected(int color);
    }
}
