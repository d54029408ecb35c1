/*
 * Serializable news detail with like and read counts, a list of comments, and links to the
 * previous and next items. pre and last each carry only an id and a title.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;
import java.util.List;

public class TodayFocusDeatilsBean implements Serializable{
    public String create_time;
    public boolean is_like;
    public int like_total_num;
    public String news_img;
    public String n_content;
    public String title;
    public int read_total_num;
    public int id;
    public String n_type;
    public int type;
    public List<CommentDeatilsBean> comment;
    public PreBean pre;
    public LastBean last;

    /**
     * An inner, non-static class, so each instance holds a reference to an enclosing
     * TodayFocusDeatilsBean. Java serialization writes that reference along with the comment.
     */
    public class CommentDeatilsBean implements Serializable{
        public String head_imgurl;
        public int head_img_from;
        public String leave_message;
    }

    /**
     * Static nested class, so it can be created and serialized on its own. PreBean has the same
     * two fields.
     */
    public  static class LastBean implements Serializable {
       public int id;
       public String title;
    }
    public static class PreBean implements Serializable{
       public int id;
       public String title;
    }
}
