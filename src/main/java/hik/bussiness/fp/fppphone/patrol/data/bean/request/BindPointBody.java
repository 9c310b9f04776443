package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 巡更点绑卡
 */
public class BindPointBody {
    private String pointId;
    private String cardNo;

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
