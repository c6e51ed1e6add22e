/*
 * Wraps a user search result as a list of FansModel entries under user.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class SearchUserModel{

    private UserBean user;

    @Data
    public static class UserBean {

        private List<FansModel> lists;
    }

}
