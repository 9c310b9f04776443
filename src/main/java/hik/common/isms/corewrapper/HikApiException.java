/*
 * Unchecked exception that carries an int error code, plus an optional map of extra error details,
 * alongside its message. The message-only constructor sets the code to -1, the same value as
 * HikApiResponse.UNKNOWN_EXCEPTION.
 */
package hik.common.isms.corewrapper;

import java.util.Map;

/** 异常类 */
public class HikApiException extends RuntimeException {
  private int mErrorCode = -1;
  private Map<String, Object> mErrorInfoMap;

  public HikApiException(int errorCode, String msg) {
    super(msg);
    mErrorCode = errorCode;
  }

  public HikApiException(int errorCode, String msg, Map<String, Object> errorInfoMap) {
    super(msg);
    mErrorCode = errorCode;
    mErrorInfoMap = errorInfoMap;
  }

  public HikApiException(String msg) {
    this(-1, msg);
  }

  public int getErrorCode() {
    return mErrorCode;
  }

  public Map<String, Object> getErrorInfoMap() {
    return mErrorInfoMap;
  }
}
