/*
 * Feedback request body with a description, a phone number, an image list and a token; the image
 * list stays null unless it is set.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackBody {
    private String desc;
    private String tel;
    private List<String> image;
    private String token;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
