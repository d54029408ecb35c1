/*
 * Serializable page of question entries with last, per-page and current page numbers and a String
 * total.
 */
package com.project.renrenlexiang.base.entity.main.msg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgSentBean implements Serializable {
    public int last_page;
    public int per_page;
    public int current_page;
    public String total;
    /**
     * Starts as an empty list rather than null.
     */
    public List<QuestionBean> data =new ArrayList<>();

    /**
     * Same fields as MsgHistoryBean's QuestionBean, but a distinct inner type.
     */
    public class QuestionBean implements Serializable{
        public int  id;
        public int  user_type;
        public int  is_enable;
        public String  question;
        public String  answer;
        public String  keywords;
        public int  sort;
        public String  create_time;
        public String  create_uid;
        public String  update_time;
        public int  update_uid;
        public int  is_del;
    }
}
