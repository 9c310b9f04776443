/*
 * A list-popup option pairing a status with its label. Status is an Integer, so an option may
 * carry null; toString shows only the label.
 */
package hik.business.fp.fpbphone.main.data.bean;

public class JudgeStatusBean extends ListPopBean {
    private String name;
    private Integer status;

    public JudgeStatusBean() {
    }

    public JudgeStatusBean(Integer status, String name) {
        this.status = status;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return name;
    }
}
