/*
 * Serializable page of question-and-answer entries with an integer total.
 */
package com.project.renrenlexiang.base.entity.main.msg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgBean implements Serializable {
    /**
     * Starts as an empty list rather than null.
     */
    public List<DataBean> data = new ArrayList<>();
    public int total;

    public class DataBean  implements Serializable{
        public int id;
        public String question;
        public String answer;

    }
}
