/*
 * Serializable record mixing paging values, one question's asked and answered fields, and a list
 * of question entries.
 */
package com.project.renrenlexiang.base.entity.main.msg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgHistoryBean implements Serializable {


    public int last_page;
    public int per_page;
    public int current_page;
    /**
     * Unlike the paging ints beside it, total is held as a String.
     */
    public String total;
    public String  id;
    public String  user_type;
    public int is_answer;
    public String  question_time;
    public String  question_content;
    public String  nickname;
    public String  answer_time;
    public String  answer_content;
    public String  username;
    /**
     * Starts as an empty list rather than null.
     */
    public List<QuestionBean> data =new ArrayList<>();

    /**
     * Non-static inner class, so an instance needs an enclosing MsgHistoryBean.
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
