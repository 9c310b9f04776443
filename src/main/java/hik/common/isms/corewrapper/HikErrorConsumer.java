/*
 * Turns any error an RxJava stream delivers into a HikApiException stored in apiException, then
 * logs it. A HikApiException is kept as it is. Socket timeouts, refused connections and SSL
 * handshake failures map to the negative codes defined in HikApiResponse, and anything else gets
 * -1. A subclass that overrides accept must call this one first to have apiException filled.
 */
package hik.common.isms.corewrapper;

import com.altelor.GLog;

import hik.common.isms.corewrapper.core.HikApiResponse;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

/** 异常的抽象类 */
public abstract class HikErrorConsumer<T> implements Consumer<T> {
  /** 接口异常 */
  protected HikApiException apiException;

  @Override
  public void accept(T t) throws Exception {
    if (t instanceof HikApiException) {
      this.apiException = (HikApiException) t;
      // The code is logged in hex, so 255 logs as ff and the default -1 logs as ffffffff.
      GLog.e("ISMSErrorConsumer", "ApiException ErrorCode:"+Integer.toHexString(this.apiException.getErrorCode())+"，ErrorMessage:"+ this.apiException.getMessage());
    }else if(t instanceof SocketTimeoutException){
      // The original exception's message is kept, and it may be null.
      this.apiException = new HikApiException(HikApiResponse.SOCKET_TIMEOUT_EXCEPTION,((Throwable)t).getMessage());
      GLog.e("ISMSErrorConsumer", "SocketTimeoutException ErrorCode:"+this.apiException.getErrorCode()+"，ErrorMessage:"+ this.apiException.getMessage());
    }else if(t instanceof ConnectException){
      this.apiException = new HikApiException(HikApiResponse.CONNECT_EXCEPTION,((Throwable)t).getMessage());
      GLog.e("ISMSErrorConsumer", "ConnectException ErrorCode:"+this.apiException.getErrorCode()+"，ErrorMessage:"+ this.apiException.getMessage());
    }else if(t instanceof SSLHandshakeException){
      this.apiException = new HikApiException(HikApiResponse.SSL_HANDSHAKE_EXCEPTION,((Throwable)t).getMessage());
      GLog.e("ISMSErrorConsumer", "SSLHandshakeException ErrorCode:"+this.apiException.getErrorCode()+"，ErrorMessage:"+ this.apiException.getMessage());
    }else {
      // Every branch but the first casts t to Throwable, so T must be a Throwable in practice. Any
      // other value fails here with a ClassCastException.
      this.apiException = new HikApiException(((Throwable)t).getMessage());
      GLog.e("ISMSErrorConsumer", "UnknownException ErrorMessage:"+ this.apiException.getMessage());
    }
  }
}
