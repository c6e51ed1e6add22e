/*
 * Describes a named category with a string id and a list of child entries. Each child carries its
 * own id, name, intro, parent id, a selection flag and a list of integer child ids. Lombok @Data
 * supplies getters, equals, hashCode and toString for both classes.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class CategoryBean {

    private String name;
    private String id;

    private List<ChildrenBean> children;

    @Data
    public static class ChildrenBean {

        private String id;
        private String name;
        private String intro;
        private String parent_id;
        /**
         * This field is package-private, unlike its siblings. Because it is a boolean named
         * isCheck, Lombok's getter is isCheck() and its setter is the setCheck below.
         */
        boolean isCheck;
        private List<Integer> children_ids;

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setChildren_ids(List<Integer> children_ids) {
            this.children_ids = children_ids;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }


    }
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
