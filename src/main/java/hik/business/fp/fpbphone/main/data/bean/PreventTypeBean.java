package hik.business.fp.fpbphone.main.data.bean;

public class PreventTypeBean extends ListPopBean {
    private String name;
    private int type;

    public PreventTypeBean() {
    }

    public PreventTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return name;
    }
}
