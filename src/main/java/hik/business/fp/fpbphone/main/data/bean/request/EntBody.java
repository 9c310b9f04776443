/*
 * Request body with no fields of its own beyond BaseRequest.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class EntBody extends BaseRequest {
}
