/*
 * Request body that binds a patrol point, by its id, to a card number.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 巡更点绑卡
 */
public class BindPointBody {
    private String pointId;
    private String cardNo;

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
