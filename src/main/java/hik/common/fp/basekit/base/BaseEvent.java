/*
 * Carries an integer code and an optional message as an event value; code defaults to 0 and only
 * it can change after construction.
 */
package hik.common.fp.basekit.base;

public class BaseEvent {

  private String messgae;
  private int code = 0;

  public BaseEvent(int code) {
    this.code = code;
  }

  public BaseEvent(String messgae, int code) {
    this.messgae = messgae;
    this.code = code;
  }

  public String getMessgae() {
    return messgae;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }
}
