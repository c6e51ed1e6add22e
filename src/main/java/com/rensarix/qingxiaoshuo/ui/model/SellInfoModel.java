package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SellInfoModel extends LitePalSupport implements Serializable {
    public int sell_count;              //出售次数
    public int is_reward_download;      //付费后可打赏下载
    public int is_sell;                 //是否正在出售
    public int is_original;             //是否原创
    public int pre_sell_count;          //试卖章节
    public int price;                   //单章价格
    /**
     * Starts at 1 rather than 0, so a new record has price type 1 until it is set.
     */
    public int price_type=1;               //售价类型
    public int is_allow_other_save;    //允许他人保存
    public int water_mark_type;         //水印类型
    public int is_forbidden_unauthorize_reproduce;  //禁止未经授权转载

    public int is_forbidden_modify_origin;  //是否禁止修改内容
    public int is_signature;            //是否签名
    public int is_signature_commercial_use;        //是否商用
    /**
     * Starts at 1, so screen capture reads as allowed unless 0 or some other value is stored.
     */
    public int is_allow_capture_screen=1;        //是否允许截屏

    public int book_id;         //书籍Id
    public String image_config;
    public int post_id;         //帖子id
    public long postCreateTime;

    public Set<String> copyright_notice;       //禁止事项
    public void setIs_allow_capture_screen(int is_allow_capture_screen) {
        this.is_allow_capture_screen = is_allow_capture_screen;
    }

    /**
     * Lombok skips its own int getter when a method of this name exists, so this one returns true
     * only for exactly 1; 0, 2 or -1 all give false.
     */
    public boolean getIs_allow_capture_screen(){

        return is_allow_capture_screen==1;
    }
    public boolean getIs_original(){
        return is_original==1;
    }
    public boolean getIs_signature(){
        return is_signature==1;
    }
    public boolean getIs_forbidden_modify_origin(){
        return is_forbidden_modify_origin==1;
    }
    public boolean getIs_forbidden_unauthorize_reproduce(){
        return is_forbidden_unauthorize_reproduce==1;
    }
    public boolean getIs_signature_commercial_use(){
        return is_signature_commercial_use==1;
    }
    public boolean getIs_allow_other_save(){
        return is_allow_other_save==1;
    }
    /**
     * Although water_mark_type holds a type, only type 1 reads as true here, so a type of 2 gives
     * false.
     */
    public boolean getIs_water_mark_type(){
        return water_mark_type==1;
    }


}
