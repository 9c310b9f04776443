/*
 * Exception carrying a code and a display message, both passed straight to BaseException.
 */
package hik.business.fp.fpbphone.main.common.exception;

import hik.common.fp.basekit.exception.BaseException;

public class ApiException extends BaseException {
    public ApiException(String code, String display_message) {
        super(code, display_message);
    }
}
