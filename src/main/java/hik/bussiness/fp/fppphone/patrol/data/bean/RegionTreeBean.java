package hik.bussiness.fp.fppphone.patrol.data.bean;

/**
 * 区域树节点
 */
public class RegionTreeBean {
    private String id;
    private String name;
    private boolean leaf;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }
}
