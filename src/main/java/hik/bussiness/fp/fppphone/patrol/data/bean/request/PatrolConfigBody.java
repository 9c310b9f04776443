/*
 * Request body type with no fields.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

public class PatrolConfigBody {
}
